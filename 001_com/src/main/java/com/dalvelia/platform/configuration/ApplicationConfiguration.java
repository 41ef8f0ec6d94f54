/*
 * Holds application settings: display name, version name and login view path. Each is marked with
 * @Configuration and keeps its default until its setter replaces it, and the class annotation
 * groups them under one configuration heading.
 */
package com.dalvelia.platform.configuration;

import com.dalvelia.component.configuration.annotation.Configuration;
import com.dalvelia.component.configuration.annotation.ConfigurationClass;

@ConfigurationClass("应用程序配置")
public class ApplicationConfiguration {

	@Configuration("应用程序名称")
	private String name = "请设置应用程序名称";
	@Configuration("版本名称")
	private String versionName = "标准版";

	/**
	 * By default the login page is a JSP under the border-layout login view.
	 */
	@Configuration("登录视图")
	private String loginView = "/platform/login/borderlayout/view/login.jsp";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLoginView() {
		return loginView;
	}

	public void setLoginView(String loginView) {
		this.loginView = loginView;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

}
