/*
 * Logs actors into a web application: login checks an optional one-time code, runs every
 * authenticator, notifies listeners, then records the login info in a shared set and in the
 * session. loggedOut takes the reverse path, removing the info from the set and notifying
 * listeners once. getLoginActors reads the shared set, so it reflects logins from all sessions.
 */
package com.dalvelia.permission.web.login;

import com.dalvelia.component.constant.ConstantPool;
import com.dalvelia.permission.authentication.AuthenticationException;
import com.dalvelia.permission.constant.PermissionConstant;
import com.dalvelia.permission.core.PermissionActor;
import com.dalvelia.permission.login.ApplicationLoginManager;
import com.dalvelia.permission.login.LoginEvent;
import com.dalvelia.permission.login.LoginListener;
import com.dalvelia.permission.web.authentication.WebAuthenticator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Web应用登录管理器：依次执行认证器，通知登录监听器，将WebLoginInfo保存在HttpSession中。
 * 认证器和监听器由Spring配置注入。
 */
public class WebApplicationLoginManager implements ApplicationLoginManager<HttpServletRequest, WebLoginInfo> {

	private static final String SESSION_KEY = WebLoginInfo.class.getName();

	private List<WebAuthenticator<?>> authenticators = new ArrayList<WebAuthenticator<?>>();
	private List<LoginListener<?>> listeners = new ArrayList<LoginListener<?>>();
	/** 是否校验验证码 */
	private boolean validateCode;
	/** 当前所有登录信息 */
	private final Set<WebLoginInfo> loginInfos = Collections.newSetFromMap(new ConcurrentHashMap<WebLoginInfo, Boolean>());

	public WebLoginInfo getLoginInfo(HttpServletRequest request) {
		// getSession(false) never creates a session, so a request without one reads as not logged
		// in.
		HttpSession session = request.getSession(false);
		return session == null ? null : (WebLoginInfo) session.getAttribute(SESSION_KEY);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void login(PermissionActor actor, HttpServletRequest request) {
		// The code is checked before any authenticator runs.
		if (validateCode) {
			checkValidateCode(request);
		}
		// An authenticator rejects by throwing; the exception leaves login with nothing recorded.
		for (WebAuthenticator authenticator : authenticators) {
			authenticator.authenticate(actor, request);
		}
		WebLoginInfo loginInfo = new WebLoginInfo(actor, request, this);
		LoginEvent<WebLoginInfo> event = new LoginEvent<WebLoginInfo>(loginInfo);
		// Listeners run before the info is stored, so an exception from a listener also leaves no
		// login recorded.
		for (LoginListener listener : listeners) {
			listener.onLogin(event);
		}
		loginInfos.add(loginInfo);
		// 同一session中原有的登录信息被替换时即登出
		request.getSession().setAttribute(SESSION_KEY, loginInfo);
		// 登录后更换session id，登录前的id不能用于已登录的session
		request.changeSessionId();
	}

	public void logout(HttpServletRequest request) {
		HttpSession session = request.getSession(false);
		if (session != null) {
			// Invalidating drops every session attribute, including the stored login info; without
			// a session there is nothing to do.
			session.invalidate();
		}
	}

	/** 在线的参与者 */
	public Collection<PermissionActor> getLoginActors() {
		List<PermissionActor> actors = new ArrayList<PermissionActor>();
		for (WebLoginInfo loginInfo : loginInfos) {
			actors.add(loginInfo.getActor());
		}
		return actors;
	}

	/** 登录信息从session中移除（登出、session失效）时调用 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	void loggedOut(WebLoginInfo loginInfo) {
		// The removal result makes repeated calls for the same info notify listeners only once.
		if (!loginInfos.remove(loginInfo)) {
			return;
		}
		loginInfo.setLogoutTime(new Date());
		LoginEvent<WebLoginInfo> event = new LoginEvent<WebLoginInfo>(loginInfo);
		for (LoginListener listener : listeners) {
			listener.onLogout(event);
		}
	}

	/** 比较请求中的验证码与session中的验证码（一次有效） */
	private void checkValidateCode(HttpServletRequest request) {
		String name = ConstantPool.getConstant(PermissionConstant.class).getValidateCodeName();
		HttpSession session = request.getSession(false);
		Object code = null;
		if (session != null) {
			code = session.getAttribute(name);
			// The code is removed before comparing, so each stored code allows one attempt even
			// when the input is wrong.
			session.removeAttribute(name);
		}
		String input = request.getParameter(name);
		// The comparison ignores case and trims the input, e.g. a stored aB3x accepts " AB3X "; a
		// missing session, stored code or parameter fails.
		if (code == null || input == null || !code.toString().equalsIgnoreCase(input.trim())) {
			throw new AuthenticationException("验证码错误！");
		}
	}

	public void setAuthenticators(List<WebAuthenticator<?>> authenticators) {
		this.authenticators = authenticators;
	}

	public void setListeners(List<LoginListener<?>> listeners) {
		this.listeners = listeners;
	}

	public void setValidateCode(boolean validateCode) {
		this.validateCode = validateCode;
	}
}
