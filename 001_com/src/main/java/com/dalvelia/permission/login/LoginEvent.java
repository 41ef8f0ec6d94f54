/*
 * Immutable wrapper that hands one login info to listeners on login and on logout.
 */
package com.dalvelia.permission.login;

/**
 * 登录事件（登录、登出）
 */
public class LoginEvent<I extends LoginInfo> {

	private final I loginInfo;

	public LoginEvent(I loginInfo) {
		this.loginInfo = loginInfo;
	}

	public I getLoginInfo() {
		return loginInfo;
	}
}
