/*
 * Static lookup of the configured login manager bean from the shared container.
 */
package com.dalvelia.permission.factory;

import com.dalvelia.component.ioc.ContextUtils;
import com.dalvelia.permission.login.ApplicationLoginManager;
import com.dalvelia.permission.login.LoginInfo;

/**
 * 取得应用配置的登录管理器（Spring bean "permission.loginManager"）
 */
public final class ApplicationLoginManagerFactory {

	private static final String LOGIN_MANAGER_BEAN = "permission.loginManager";

	private ApplicationLoginManagerFactory() {
	}

	@SuppressWarnings("unchecked")
	public static ApplicationLoginManager<Object, LoginInfo> getLoginManager() {
		// A bean that is not an ApplicationLoginManager fails here with ClassCastException, but
		// its type arguments are not checked.
		return (ApplicationLoginManager<Object, LoginInfo>) ContextUtils.getDefaultContext().getBean(LOGIN_MANAGER_BEAN);
	}
}
