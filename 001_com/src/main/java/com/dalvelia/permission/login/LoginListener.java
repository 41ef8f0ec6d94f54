/*
 * Receives the login and logout events that carry the affected login info.
 */
package com.dalvelia.permission.login;

/**
 * 登录监听器，onLogin中抛出AuthenticationException可拒绝登录
 */
public interface LoginListener<I extends LoginInfo> {

	void onLogin(LoginEvent<I> event);

	void onLogout(LoginEvent<I> event);
}
