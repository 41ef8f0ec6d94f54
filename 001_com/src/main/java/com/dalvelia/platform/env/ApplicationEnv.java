/*
 * Describes an application by its name, login page and logo.
 */
package com.dalvelia.platform.env;

public interface ApplicationEnv {

	/**
	 * 应用名称
	 *
	 * @return
	 */
	public String getName();

	public String getLoginPage();

	public String getLogo();

}
