/*
 * Snapshot of one web login. The actor, client and server addresses, port, context path and login
 * time are taken from the request at creation, alongside a logout time and a synchronized
 * attribute map. As an HttpSessionBindingListener, it tells its manager whenever the container
 * unbinds it from a session: when it is replaced, removed, logged out or the session expires.
 */
package com.dalvelia.permission.web.login;

import com.dalvelia.permission.core.PermissionActor;
import com.dalvelia.permission.login.LoginInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

/**
 * Web登录信息，保存在HttpSession中；从session移除（登出、session失效）时通知登录管理器
 */
public class WebLoginInfo implements LoginInfo, HttpSessionBindingListener {

	private final PermissionActor actor;
	private final String clientIp;
	private final String serverIp;
	private final int port;
	private final String contextPath;
	private final Date loginTime = new Date();
	private Date logoutTime;
	private final Map<String, Object> attributes = new HashMap<String, Object>();
	private final transient WebApplicationLoginManager loginManager;

	/**
	 * Package-private, so only the manager in this package creates instances. The request must be
	 * live, because its addresses are read immediately.
	 */
	WebLoginInfo(PermissionActor actor, HttpServletRequest request, WebApplicationLoginManager loginManager) {
		this.actor = actor;
		this.clientIp = request.getRemoteAddr();
		this.serverIp = request.getLocalAddr();
		this.port = request.getLocalPort();
		this.contextPath = request.getContextPath();
		this.loginManager = loginManager;
	}

	/**
	 * Binding needs no action, because the manager records the info itself before setting the
	 * attribute.
	 */
	public void valueBound(HttpSessionBindingEvent event) {
	}

	public void valueUnbound(HttpSessionBindingEvent event) {
		loginManager.loggedOut(this);
	}

	void setLogoutTime(Date logoutTime) {
		this.logoutTime = logoutTime;
	}

	/**
	 * Synchronized on the instance because requests in the same session can read and write
	 * attributes at the same time.
	 */
	public synchronized Object get(String key) {
		return attributes.get(key);
	}

	public synchronized void set(String key, Object value) {
		attributes.put(key, value);
	}

	public PermissionActor getActor() {
		return actor;
	}

	public String getClientIp() {
		return clientIp;
	}

	public String getServerIp() {
		return serverIp;
	}

	public int getPort() {
		return port;
	}

	public String getContextPath() {
		return contextPath;
	}

	public Date getLoginTime() {
		return loginTime;
	}

	public Date getLogoutTime() {
		return logoutTime;
	}
}
