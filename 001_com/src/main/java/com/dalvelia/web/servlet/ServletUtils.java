/*
 * Static helpers for servlet requests: an Ajax header check, a flattened parameter map and the URI
 * without its context path.
 */
package com.dalvelia.web.servlet;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Servlet工具
 */
public final class ServletUtils {

	private ServletUtils() {
	}

	/** 是否Ajax请求 */
	public static boolean isXMLHttpRequest(HttpServletRequest request) {
		return "XMLHttpRequest".equalsIgnoreCase(request.getHeader("X-Requested-With"));
	}

	/** 请求参数：单值参数为String，多值参数为String[] */
	public static Map<String, Object> getParameters(HttpServletRequest request) {
		Map<String, Object> parameters = new HashMap<String, Object>();
		for (Map.Entry<String, String[]> entry : request.getParameterMap().entrySet()) {
			String[] values = entry.getValue();
			// Example: ?a=1&b=2&b=3 gives a -> "1" and b -> ["2", "3"].
			parameters.put(entry.getKey(), values.length == 1 ? values[0] : values);
		}
		return parameters;
	}

	/** 去掉项目路径后的请求地址 */
	public static String getRequestURI(HttpServletRequest request) {
		// Example: URI "/app/x/y.action" with context path "/app" gives "/x/y.action"; under the
		// root context the path is empty and the URI stays whole.
		return request.getRequestURI().substring(request.getContextPath().length());
	}
}
