/*
 * Supplies the page title and login page for the user given to setLoginUser. That call must come
 * before getName or getLoginPage, because both read the user's organ and district. Values come
 * from ApplicationConfiguration in the ConfigurationPool and are prefixed with the district name
 * of the user's organ.
 */
package com.dalvelia.platform.permission.env;

import com.dalvelia.code.enums.OrganType;
import com.dalvelia.component.configuration.ConfigurationPool;
import com.dalvelia.platform.configuration.ApplicationConfiguration;
import com.dalvelia.platform.env.ApplicationLoginedEnv;
import com.dalvelia.platform.permission.model.SysUser;

/**
 * 用来控制界面中，一些公共的元素，如title,logo等
 */
public class ApplicationEnvOrganizationImpl implements ApplicationLoginedEnv {

	private SysUser sysUser;

	@Override
	public String getName() {
		ApplicationConfiguration applicationConfiguration = ConfigurationPool.getConfiguration(ApplicationConfiguration.class);
		String name = applicationConfiguration.getName();
		// Only a SECRECY_OFFICE organ gets the title without the "----BMS---" suffix. E.g.
		// district "North" and name "Portal" give "NorthPortal" there and "NorthPortal----BMS---"
		// otherwise.
		if (sysUser.getUser().getOrgan().getOrganType() == OrganType.SECRECY_OFFICE) {// 如果是保密局用户，title不带----BMS---后缀
			return sysUser.getUser().getOrgan().getDistrict().getName() + name;
		} else {
			return sysUser.getUser().getOrgan().getDistrict().getName() + name + "----BMS---";// 名字
		}
	}

	@Override
	public String getLoginPage() {
		ApplicationConfiguration applicationConfiguration = ConfigurationPool.getConfiguration(ApplicationConfiguration.class);
		// The district name is prefixed to the configured login view for every organ type.
		String defaultLoginPage = applicationConfiguration.getLoginView();
		if (sysUser.getUser().getOrgan().getOrganType() == OrganType.SECRECY_OFFICE) {
			return sysUser.getUser().getOrgan().getDistrict().getName() + defaultLoginPage;
		} else {
			return sysUser.getUser().getOrgan().getDistrict().getName() + defaultLoginPage;
		}
	}

	@Override
	public String getLogo() {
		return null;
	}

	@Override
	public SysUser getLoginUser() {
		return sysUser;
	}

	@Override
	public void setLoginUser(SysUser sysUser) {
		this.sysUser = sysUser;
	}

}
