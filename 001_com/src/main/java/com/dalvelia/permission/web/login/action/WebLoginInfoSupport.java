/*
 * Lets an action receive the current web login info through a setter and expose it through a
 * getter.
 */
package com.dalvelia.permission.web.login.action;

import com.dalvelia.permission.web.login.WebLoginInfo;

/**
 * 需要注入当前登录信息的Action
 */
public interface WebLoginInfoSupport {

	WebLoginInfo getLoginInfo();

	void setLoginInfo(WebLoginInfo loginInfo);
}
