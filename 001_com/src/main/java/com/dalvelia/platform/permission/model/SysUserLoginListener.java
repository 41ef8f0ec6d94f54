package com.dalvelia.platform.permission.model;

import com.dalvelia.permission.login.LoginEvent;
import com.dalvelia.permission.login.LoginListener;
import com.dalvelia.permission.web.login.WebLoginInfo;

/**
 * 扩展自身用户登陆感知
 * 
 */
public class SysUserLoginListener implements LoginListener<WebLoginInfo> {

    /**
     * （非 Javadoc ）
     * 
     * @param loginEvent
     * @see com.dalvelia.permission.login.LoginListener#onLogin(com.dalvelia.permission.login.LoginEvent)
     */
    public void onLogin(LoginEvent<WebLoginInfo> loginEvent) {
    }

    /**
     * （非 Javadoc ）
     * 
     * @param loginEvent
     * @see com.dalvelia.permission.login.LoginListener#onLogout(com.dalvelia.permission.login.LoginEvent)
     */
    public void onLogout(LoginEvent<WebLoginInfo> loginEvent) {
    }

}
