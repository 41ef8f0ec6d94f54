/*
 * Checks login on each action call. It asks the application login manager for the current
 * request's login info and hands that info to actions that accept it. When the info is null, it
 * returns the "login" result instead of running the action, unless the namespace or
 * namespace/action pair is in excludes.
 */
package com.dalvelia.web.mvc.struts2.interceptor;

import com.dalvelia.permission.factory.ApplicationLoginManagerFactory;
import com.dalvelia.permission.login.LoginInfo;
import com.dalvelia.permission.web.login.WebLoginInfo;
import com.dalvelia.permission.web.login.action.WebLoginInfoSupport;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.ActionProxy;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;
import com.opensymphony.xwork2.util.TextParseUtil;

import java.util.Collections;
import java.util.Set;

import org.apache.struts2.ServletActionContext;

/**
 * 登录检查：向WebLoginInfoSupport的Action注入当前登录信息；未登录时返回"login"（excludes中的除外）
 */
public class LoginInterceptor extends AbstractInterceptor {

	private static final long serialVersionUID = -3190427342517322148L;

	public static final String LOGIN = "login";

	/** 无需登录的命名空间或"命名空间/动作名" */
	private Set<String> excludes = Collections.emptySet();

	@Override
	public String intercept(ActionInvocation invocation) throws Exception {
		LoginInfo loginInfo = ApplicationLoginManagerFactory.getLoginManager().getLoginInfo(ServletActionContext.getRequest());
		Object action = invocation.getAction();
		// Injection happens before the login check, and only when both types match, so a LoginInfo
		// that is not a WebLoginInfo is never injected.
		if (loginInfo instanceof WebLoginInfo && action instanceof WebLoginInfoSupport) {
			((WebLoginInfoSupport) action).setLoginInfo((WebLoginInfo) loginInfo);
		}
		if (loginInfo == null && !isExcluded(invocation.getProxy())) {
			return LOGIN;
		}
		return invocation.invoke();
	}

	private boolean isExcluded(ActionProxy proxy) {
		// Example: with excludes "/public,/sys/login", namespace "/sys" and action "login" match
		// through "/sys/login", while a namespace of "/public/x" matches neither entry, since both
		// checks need an exact match.
		return excludes.contains(proxy.getNamespace()) || excludes.contains(proxy.getNamespace() + "/" + proxy.getActionName());
	}

	public void setExcludes(String excludes) {
		// Replaces the whole set; until this is called, no action is excluded.
		this.excludes = TextParseUtil.commaDelimitedStringToSet(excludes);
	}
}
