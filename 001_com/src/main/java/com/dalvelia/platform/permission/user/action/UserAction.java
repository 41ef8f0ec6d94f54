/*
 * Handles a password change for the signed-in user. passwordChange puts that user into the request
 * for the form. passwordChangeing saves the submitted password through UserService, copies it onto
 * the current user and reports the outcome as an action message.
 */
package com.dalvelia.platform.permission.user.action;

import com.dalvelia.common.lang.LogUtils;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.platform.permission.user.service.UserService;

/**
 * User管理器
 * 
 */
public class UserAction extends PlatformAction {

    private User user;

    /** 权限用户服务 */
    private UserService userService;

    public String passwordChange() {
        this.user = this.getCurrentUser();
        putToRequest("user", user);
        return "success";
    }

    /**
     * The password is saved first and only then copied onto the in-memory current user, so a
     * failed update leaves that user's password untouched. Any exception becomes a failure
     * message, and the same result name is returned either way.
     */
    public String passwordChangeing() {
        try {
            userService.updatePassword(this.getCurrentUser().getUserId(), user.getPassword());
            this.getCurrentUser().setPassword(user.getPassword());
            this.user = this.getCurrentUser();
            putToRequest("user", user);
            // 修改密码成功
            this.addActionMessage("密码修改成功");
        } catch (Exception e) {
            this.addActionMessage("修改密码失败");
            LogUtils.error(e, log);
        }
        return "success";
    }

    // ============================ GET ================================

    public User getUser() {
        return user;
    }

    public UserService getUserService() {
        return userService;
    }

    // ============================ SET ================================

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

}
