/*
 * Authenticates an inner-system login whose username field holds a token made by
 * UsernameEncryptor.encrypt. It decrypts the real name from the token, then accepts the token only
 * if its 13-digit timestamp is within 30 minutes of now and the next 32 characters equal the MD5
 * of the decrypted name. The user is then found by name alone, without a password, and the
 * inherited status checks run.
 */
package com.dalvelia.platform.permission.login.authentication;

import com.dalvelia.common.algorithm.MD5;
import com.dalvelia.common.lang.LogUtils;
import com.dalvelia.permission.authentication.AuthenticationException;
import com.dalvelia.platform.permission.model.SysUser;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.platform.permission.user.service.UserSearchService;
import com.dalvelia.standard.asserts.AssertStandardSys;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 内部系统登录认证
 *
 */
public class UserInnerSystemAuthenticator extends UserAuthenticator {
    private static final Logger LOGGER = LoggerFactory
            .getLogger(UserInnerSystemAuthenticator.class);
    /** 加密用户名的有效时间（毫秒） */
    private static final long   TOKEN_TIMEOUT = 30 * 60 * 1000L;
    /**
     * The overridden getter and setter store the service here, and authenticate reads it from this
     * field.
     */
    private UserSearchService   userSearchService;

    @Override
    public void authenticate(SysUser user, HttpServletRequest request) {
        AssertStandardSys.isNotNull(user);
        String username = user.getUsername();
        User realUser = null;
        try {
            username = new UsernameEncryptor().decrypt(username);
            // 校验加密用户名中的时间戳未过期、摘要与用户名相符
            String token = user.getUsername();
            // TOKEN_TIMEOUT is 1,800,000 ms, and abs also rejects timestamps more than 30 minutes
            // ahead of this server's clock.
            if (Math.abs(System.currentTimeMillis() - Long.parseLong(token.substring(0, 13))) > TOKEN_TIMEOUT
                    || !token.substring(13, 45).equals(MD5.encode(username))) {
                throw new AuthenticationException("登录失败，非法参数");
            }
        } catch (Exception e) {
            LogUtils.error(e, LOGGER);
            throw new AuthenticationException("登录失败，非法参数");
        }
        // 用户名加密,所以此处根据用户名登录，不验证密码
        realUser = userSearchService.findByUserName(username);
        super.authenticateUser(user, realUser);
    }

    @Override
    public UserSearchService getUserSearchService() {
        return userSearchService;
    }

    @Override
    public void setUserSearchService(UserSearchService userSearchService) {
        this.userSearchService = userSearchService;
    }
}
