/*
 * Blocks login before initialization: on each login event it checks InitConstant's checkInit
 * switch, and when that is on while InitConfiguration still reports not initialized, it throws
 * InitException out of onLogin. Once InitParamsAction persists init as true, logins pass; logout
 * does nothing.
 */
package com.dalvelia.platform.init.authentication;

import com.dalvelia.component.configuration.ConfigurationPool;
import com.dalvelia.component.constant.ConstantPool;
import com.dalvelia.permission.login.LoginEvent;
import com.dalvelia.permission.login.LoginInfo;
import com.dalvelia.permission.login.LoginListener;
import com.dalvelia.platform.init.configuration.InitConfiguration;
import com.dalvelia.platform.init.constant.InitConstant;
import com.dalvelia.platform.init.exception.InitException;

/**
 * 登录未初始化判断
 */
public class InitLoginListener implements LoginListener<LoginInfo>{

	@Override
	public void onLogin(LoginEvent<LoginInfo> loginInfo) {
		// With checkInit off, the initialization flag is never read.
		if(ConstantPool.getConstant(InitConstant.class).isCheckInit() && !ConfigurationPool.getConfiguration(InitConfiguration.class).isInit()){
			throw new InitException();
		}
	}

	@Override
	public void onLogout(LoginEvent<LoginInfo> loginInfo) {
	}
	
}
