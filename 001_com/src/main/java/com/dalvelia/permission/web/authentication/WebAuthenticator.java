/*
 * One step in web login authentication, given the actor and the request. The login manager runs
 * several of these in sequence.
 */
package com.dalvelia.permission.web.authentication;

import com.dalvelia.permission.core.PermissionActor;

import javax.servlet.http.HttpServletRequest;

/**
 * Web登录认证器：认证失败抛出AuthenticationException，成功时可补全参与者信息
 */
public interface WebAuthenticator<A extends PermissionActor> {

	void authenticate(A actor, HttpServletRequest request);
}
