/*
 * Struts action for the login flow. validateCode streams a captcha image and stores its text in
 * the session. logining and innerSystemLogining copy the request parameters into the bound user
 * and hand it to a login manager, and logouting ends the login through the factory's manager.
 * login and logout only return their result names, so the framework renders the matching views.
 * The user field is filled by parameter binding before the logining methods run.
 */
package com.dalvelia.platform.permission.login.action;

import com.dalvelia.component.configuration.ConfigurationPool;
import com.dalvelia.component.ioc.ContextUtils;
import com.dalvelia.permission.factory.ApplicationLoginManagerFactory;
import com.dalvelia.permission.web.login.WebApplicationLoginManager;
import com.dalvelia.platform.configuration.ApplicationConfiguration;
import com.dalvelia.platform.constants.Constants;
import com.dalvelia.platform.permission.model.SysUser;
import com.dalvelia.standard.exception.StandardSysException;
import com.dalvelia.web.mvc.struts2.action.Action;
import com.raldaria.platform.util.ValidateUtil;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * 登录Action,包括登陆、登陆中、退出中
 */
public class LoginAction extends Action {

	private static final long serialVersionUID = 1112547871995118259L;

	private SysUser user;

	// --------------------用于生成验证码-----------------------//
	public String validateCode() {
		// No-cache headers and an expiry of 0 make the browser fetch a new image each time, so the
		// code in the session matches the image shown.
		getResponse().setHeader("Pragma", "No-cache");
		getResponse().setHeader("Cache-Control", "no-cache");
		getResponse().setDateHeader("Expires", 0);
		ValidateUtil val = new ValidateUtil();
		BufferedImage image = val.creatImage();
		String sRand = val.getSRand();
		// The code is stored in the session before the image is written, replacing any earlier
		// code.
		this.putToSession(Constants.VALIDATE_CODE_KEY_IN_SESSION, sRand);
		try {
			ImageIO.write(image, "JPEG", getResponse().getOutputStream());
		} catch (IOException e) {
			throw new StandardSysException(e);
		}
		return "success";
	}

	public String login() {
		return "success";
	}

	public String logining() {
		// A null user means no user fields were bound from the request, so the login view is
		// returned with a message.
		if (user == null) {
			this.addActionMessage("登录失败，非法参数");
			return "login";
		}
		// 将request中额外的参数放入user的属性中去
		for (Map.Entry entry : (Set<Map.Entry>) (Set) getRequest().getParameterMap().entrySet()) {
			((Map) user.getAttrs()).put(entry.getKey(), entry.getValue());
		}
		// The default manager from the factory receives the user with every request parameter in
		// its attrs, stored under the parameter name with the servlet's array of values.
		ApplicationLoginManagerFactory.getLoginManager().login(user, getRequest());
		return "home";
	}

	public String innerSystemLogining() {
		if (user == null) {
			this.addActionMessage("登录失败，非法参数");
			return "login";
		}
		String actionName = getActionName();
		// 将request中额外的参数放入user的属性中去
		for (Map.Entry entry : (Set<Map.Entry>) (Set) getRequest().getParameterMap().entrySet()) {
			((Map) user.getAttrs()).put(entry.getKey(), entry.getValue());
		}
		// The manager bean is chosen by action name, e.g. action "oa" looks up
		// "permission.innerSystem.loginManager.oa". The cast requires that bean to be a
		// WebApplicationLoginManager.
		WebApplicationLoginManager loginManager = (WebApplicationLoginManager) ContextUtils.getDefaultContext().getBean(
				"permission.innerSystem.loginManager." + actionName);
		loginManager.login(user, getRequest());
		return "home";
	}

	public String logouting() {
		ApplicationLoginManagerFactory.getLoginManager().logout(getRequest());
		return "login";
	}

	public String logout() {
		return "success";
	}

	// --------------------------------------------------------------------------------
	public SysUser getUser() {
		return user;
	}

	public void setUser(SysUser user) {
		this.user = user;
	}

	public String getLoginView() {
		// The login view is read from configuration on every call.
		ApplicationConfiguration applicationConfiguration = ConfigurationPool.getConfiguration(ApplicationConfiguration.class);
		return applicationConfiguration.getLoginView();
	}

}
