/*
 * Render environment passed to WebView.getHtml. It wraps the current request, whose parameters and
 * variables come from WebParameterConversionImpl, and keeps the response alongside.
 */
package com.dalvelia.view.web;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

/**
 * Web视图的渲染环境：请求、响应和附加变量
 */
public class WebEnv extends WebParameterConversionImpl {

	private final HttpServletResponse response;

	public WebEnv(HttpServletRequest request, HttpServletResponse response) {
		super(request);
		this.response = response;
	}

	public WebEnv(PageContext pageContext) {
		// The casts assume an HTTP page context; a non-HTTP request or response throws
		// ClassCastException.
		this((HttpServletRequest) pageContext.getRequest(), (HttpServletResponse) pageContext.getResponse());
	}

	public HttpServletRequest getRequest() {
		return request;
	}

	public HttpServletResponse getResponse() {
		return response;
	}
}
