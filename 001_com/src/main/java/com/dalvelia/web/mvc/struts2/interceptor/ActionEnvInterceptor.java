/*
 * Struts2 interceptor that stores the action's full request URI, context path included, as a
 * request attribute before the action runs, so page tags can still read it after forwarding.
 */
package com.dalvelia.web.mvc.struts2.interceptor;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.ServletActionContext;

/**
 * 保存Action的请求地址（含项目路径），转向页面后标签仍可读取
 */
public class ActionEnvInterceptor extends AbstractInterceptor {

	private static final long serialVersionUID = 2190542736311581447L;

	public static final String ACTION_REQUEST_URI = "actionEnv.actionRequestURI";

	@Override
	public String intercept(ActionInvocation invocation) throws Exception {
		HttpServletRequest request = ServletActionContext.getRequest();
		// Stored before invoke so the attribute exists while the result renders; after a servlet
		// forward, getRequestURI reports the forward target instead.
		request.setAttribute(ACTION_REQUEST_URI, request.getRequestURI());
		return invocation.invoke();
	}
}
