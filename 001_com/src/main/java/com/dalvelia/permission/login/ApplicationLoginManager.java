package com.dalvelia.permission.login;

import com.dalvelia.permission.core.PermissionActor;

/**
 * 应用登录管理器
 * 
 * @param <E> 登录环境（web中为HttpServletRequest）
 * @param <I> 登录信息
 */
public interface ApplicationLoginManager<E, I extends LoginInfo> {

	/** 当前登录信息，未登录时返回null */
	I getLoginInfo(E env);

	/** 认证并登录，认证失败抛出AuthenticationException */
	void login(PermissionActor actor, E env);

	void logout(E env);
}
