/*
 * Authenticates a web login for a SysUser by looking up the stored user by name and rejecting
 * unknown names. When the UKey switch is on and the user id is not "1", the configured validation
 * policy decides whether a UKey must be presented. If one is required, the request's "idFromToken"
 * value must be non-empty and must verify against the stored user's id. Both services are injected
 * through setters and must be set before authenticate runs.
 */
package com.dalvelia.platform.permission.ukey.authentication;

import com.dalvelia.component.configuration.ConfigurationPool;
import com.dalvelia.permission.authentication.AuthenticationException;
import com.dalvelia.permission.web.authentication.WebAuthenticator;
import com.dalvelia.platform.permission.model.SysUser;
import com.dalvelia.platform.permission.ukey.config.UKeyConfiguration;
import com.dalvelia.platform.permission.ukey.domain.ConfigUkey;
import com.dalvelia.platform.permission.ukey.service.UkeyAuthenticatiorService;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.platform.permission.user.service.UserSearchService;
import com.dalvelia.standard.asserts.AssertStandardSys;

import javax.servlet.http.HttpServletRequest;

/**
 * 用户登陆验证
 * 
 * @ClassName: UkeyAuthenticator
 */
public class UkeyAuthenticator implements WebAuthenticator<SysUser> {

	private UserSearchService userSearchService;
	private UkeyAuthenticatiorService ukeyAuthenticatiorService;

	@Override
	public void authenticate(SysUser user, HttpServletRequest request) {
		// Read up front; it is null when the request has no such parameter.
		String ukeyId = request.getParameter("idFromToken");
		AssertStandardSys.isNotNull(user);
		User dbUser = userSearchService.findByUserName(user.getUsername());
		if (dbUser == null) {
			throw new AuthenticationException("用户名错误。");
		}
		
		UKeyConfiguration config  =ConfigurationPool.getConfiguration(UKeyConfiguration.class);
		String validatePolicy = config.getValidatePolicy();
		
		// UKey开关（ConfigUkey.status，启动时载入）打开时才按验证策略校验
		if(!"1".equals(dbUser.getUserId()) && ConfigUkey.status == 1)
		{
			// A null or unrecognised policy leaves this false, so such users log in without a key.
			Boolean needVerify = false;
			if(validatePolicy != null && "force".equals(validatePolicy))
				needVerify = true;
			
			// Under "binding", a key is demanded only when the service reports one bound to this
			// user id.
			if(validatePolicy != null && "binding".equals(validatePolicy))
				needVerify = ukeyAuthenticatiorService.isBinding(dbUser.getUserId());
			
			if(validatePolicy != null && "noValidation".equals(validatePolicy))
				needVerify = false;
			
			if (needVerify) {
				// A missing parameter and an empty one are both rejected before any verification
				// call.
				if (ukeyId == null || "".equals(ukeyId)) {
					throw new AuthenticationException("用户登录，请先插入ukey。");
				}
				if (!ukeyAuthenticatiorService.verifyUKeyId(ukeyId, dbUser.getUserId())) {
					throw new AuthenticationException("用户信息与key信息不符，请重新输入。");
				}
			}
		}
	}

	/**
	 * Injected rather than constructed; authenticate dereferences it unconditionally.
	 */
	public void setUserSearchService(UserSearchService userSearchService) {
		this.userSearchService = userSearchService;
	}

	public void setUkeyAuthenticatiorService(UkeyAuthenticatiorService ukeyAuthenticatiorService) {
		this.ukeyAuthenticatiorService = ukeyAuthenticatiorService;
	}

}
