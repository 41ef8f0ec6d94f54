/*
 * Extends the application environment with getting and setting the logged-in user.
 */
package com.dalvelia.platform.env;

import com.dalvelia.platform.permission.model.SysUser;

public interface ApplicationLoginedEnv extends ApplicationEnv{

	public SysUser getLoginUser();
	public void setLoginUser(SysUser user);

}
