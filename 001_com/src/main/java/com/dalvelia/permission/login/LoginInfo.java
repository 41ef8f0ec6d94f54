package com.dalvelia.permission.login;

import com.dalvelia.permission.core.PermissionActor;

/**
 * 登录信息
 */
public interface LoginInfo {

	/** 登录的参与者 */
	PermissionActor getActor();
}
