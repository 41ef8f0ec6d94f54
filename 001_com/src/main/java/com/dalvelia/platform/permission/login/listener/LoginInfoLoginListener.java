/*
 * Records logins and logouts. onLogin builds a LoginInfo from request data, the project info and
 * the authenticated user, saves it, copies it into an OnlineInfo saved as online state, and stores
 * the new record id in the login info under a fixed key. onLogout reads that id back; if it is
 * present, it merges the logout time into the record and deletes the online entry. Both services
 * must be injected before any event arrives.
 */
package com.dalvelia.platform.permission.login.listener;

import com.dalvelia.authorization.ProjectInfo;
import com.dalvelia.common.bean.BeanUtils;
import com.dalvelia.common.lang.UUIDGenerator;
import com.dalvelia.permission.login.LoginEvent;
import com.dalvelia.permission.login.LoginListener;
import com.dalvelia.permission.web.login.WebLoginInfo;
import com.dalvelia.platform.constants.Constants;
import com.dalvelia.platform.permission.login.domain.LoginInfo;
import com.dalvelia.platform.permission.login.domain.OnlineInfo;
import com.dalvelia.platform.permission.login.service.LoginInfoService;
import com.dalvelia.platform.permission.login.service.OnlineInfoService;
import com.dalvelia.platform.permission.model.SysUser;
import com.dalvelia.platform.permission.user.domain.User;

/**
 * 登录监听器 登录时记录登录和在线信息，登出时更新登录信息登出时间
 *
 */
public class LoginInfoLoginListener implements LoginListener<WebLoginInfo> {
    /**
     * Links onLogin to onLogout; a login info without this entry skips the logout update.
     */
    private static final String LOGININFO_ID_KEY   = "_loginInfo.id";
    private LoginInfoService loginInfoService;
    private OnlineInfoService onlineInfoService;

    @Override
    public void onLogin(LoginEvent<WebLoginInfo> event) {
        // 登录记录id
        String loginInfoId = UUIDGenerator.generateUUID();
        // 提取登录信息数据
        WebLoginInfo loginInfo = event.getLoginInfo();
        // 保存登录记录
        LoginInfo info = new LoginInfo();
        info.setId(loginInfoId);
        info.setClientIp(loginInfo.getClientIp());
        info.setServerIp(loginInfo.getServerIp());
        info.setServerPort(loginInfo.getPort());
        info.setContextPath(loginInfo.getContextPath());
        info.setLoginTime(loginInfo.getLoginTime());
        ProjectInfo projectInfo = Constants.PROJECT_INFO;
        info.setProjectCode(projectInfo.projectCode());
        info.setProjectName(projectInfo.projectName());
        info.setProjectVersion(projectInfo.projectVersion());
        // Expects the actor to be a SysUser whose user was set by UserAuthenticator, with user
        // info, its department and the organ all present; authenticateUser has already rejected
        // users missing these.
        User user = ((SysUser) loginInfo.getActor()).getUser();
        info.setUserId(user.getUserId());
        info.setUserName(user.getUserName());
        info.setPersonName(user.getUserInfo().getName());
        info.setDepartmentId(user.getUserInfo().getDepartment().getId());
        info.setDepartmentName(user.getUserInfo().getDepartment().getName());
        info.setOrganId(user.getOrgan().getId());
        info.setOrganName(user.getOrgan().getName());
        // The login record is saved before the online entry, which takes its values from it.
        loginInfoService.save(info);
        // 保存在线记录
        OnlineInfo onlineInfo = new OnlineInfo();
        // Fills the empty OnlineInfo from the record just built, so both carry the same fields.
        BeanUtils.copyProperties(onlineInfo, info);
        onlineInfoService.saveLogin(onlineInfo);
        // 将登录记录Id保存到登录信息
        loginInfo.set(LOGININFO_ID_KEY, loginInfoId);
    }

    @Override
    public void onLogout(LoginEvent<WebLoginInfo> event) {
        // 提取登录信息数据
        WebLoginInfo loginInfo = event.getLoginInfo();
        LoginInfo info = new LoginInfo();
        // 登录信息为空时直接返回
        if (loginInfo == null) {
            return;
        }
        // Holds the id stored by onLogin for this login.
        Object loginInfoId = loginInfo.get(LOGININFO_ID_KEY);
        // loginInfoId为空时不更新登录记录
        if (loginInfoId != null) {
            info.setId(loginInfoId.toString());
            // 设置登出时间
            info.setLogoutTime(loginInfo.getLogoutTime());
            // Updates the login record that onLogin saved, found by the stored id.
            loginInfoService.merge(info);
            // 删除在线信息
            OnlineInfo onlineInfo = new OnlineInfo();
            // Finds the online entry to delete by the user's id.
            onlineInfo.setId(((SysUser) loginInfo.getActor()).getUser().getUserId());
            onlineInfoService.delete(onlineInfo);
        }
    }

    public void setLoginInfoService(LoginInfoService loginInfoService) {
        this.loginInfoService = loginInfoService;
    }

    public void setOnlineInfoService(OnlineInfoService onlineInfoService) {
        this.onlineInfoService = onlineInfoService;
    }
}
