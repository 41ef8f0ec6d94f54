/*
 * Checks a login against stored users: authenticate looks the user up by username and password,
 * and authenticateUser rejects the login when no user matches, the user is disabled, or the user's
 * organ is disabled. It then forces Hibernate to load the organ and user-info associations and
 * copies the found user, its display name and its domain tree onto the login user. Subclasses
 * reuse authenticateUser with their own lookup. Both services are injected through setters and
 * must be set before authenticate is called.
 */
package com.dalvelia.platform.permission.login.authentication;

import com.dalvelia.code.enums.Useable;
import com.dalvelia.common.lang.LogUtils;
import com.dalvelia.permission.authentication.AuthenticationException;
import com.dalvelia.permission.web.authentication.WebAuthenticator;
import com.dalvelia.platform.permission.domain.service.DomainService;
import com.dalvelia.platform.permission.model.SysUser;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.platform.permission.user.service.UserSearchService;
import com.dalvelia.standard.asserts.AssertStandardSys;

import javax.servlet.http.HttpServletRequest;

import org.hibernate.Hibernate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserAuthenticator implements WebAuthenticator<SysUser> {
    /**
     * Used only to log the NullPointerException raised when a required association is missing.
     */
    protected Logger         logger = LoggerFactory.getLogger(getClass());
    private UserSearchService userSearchService;
    private DomainService     domainService;

    @Override
    public void authenticate(SysUser user, HttpServletRequest request) {
        AssertStandardSys.isNotNull(user);
        authenticateUser(user, userSearchService.findByUserNamePassword(user.getUsername(),
                user.getPassword()));
    }

    /**
     * 登录认证
     *
     * @param user 登录用户信息
     * @param realUser 系统用户信息
     */
    protected void authenticateUser(SysUser user, User realUser) {
        if (realUser == null) {
            throw new AuthenticationException("用户名或密码错误！");
        }
        if (realUser.getStatus() == Useable.DISABLE) {
            throw new AuthenticationException("用户已注销！");
        }
        // A null organ passes this check but then fails when the organ's department is loaded, so
        // such users get the data-error message, not this one.
        if (realUser.getOrgan() != null && realUser.getOrgan().getLogoutStatus() == Useable.DISABLE) {
            throw new AuthenticationException("单位已注销！");
        }
        // 判空处理，为了防止其中某个外键信息为空报空引用异常
        try {
            Hibernate.initialize(realUser.getOrgan());
            // Each step dereferences the one before it, so a missing organ or user info throws
            // NullPointerException here or on the user-info lines.
            Hibernate.initialize(realUser.getOrgan().getDepartment());
            Hibernate.initialize(realUser.getOrgan().getDistrict());
            Hibernate.initialize(realUser.getOrgan().getIndustry());
            Hibernate.initialize(realUser.getUserInfo());
            Hibernate.initialize(realUser.getUserInfo().getDepartment());
        } catch (NullPointerException e) {
            LogUtils.warn(e, logger);
            throw new AuthenticationException("数据异常，请联系管理员！");
        }
        // The login user is changed only after every check has passed, so a rejected login leaves
        // it untouched.
        user.setUser(realUser);
        user.setName(realUser.getUserInfo().getName());
        // Needs domainService to be set; the domain tree is built from the stored user, not from
        // the login input.
        user.setDomainTree(domainService.getDomainTree(realUser));
    }

    public void setDomainService(DomainService domainService) {
        this.domainService = domainService;
    }

    public UserSearchService getUserSearchService() {
        return userSearchService;
    }

    public void setUserSearchService(UserSearchService userSearchService) {
        this.userSearchService = userSearchService;
    }

    public DomainService getDomainService() {
        return domainService;
    }

}
