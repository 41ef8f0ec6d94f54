/*
 * Static helpers for the current Struts2 request: paths, URIs, session and request attributes, and
 * an IPv4-to-number conversion. Each request helper first fetches the request from
 * ServletActionContext. When no request exists, it returns an empty string or null, or does
 * nothing, so these helpers also work outside web calls. getRealPath has no such check.
 */
package com.raldaria.platform.util;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.ServletActionContext;

/**
 * Web工具类
 */
public class WebUtil {
	/**
	 * 获取当前请求的项目路径
	 */
	public static String getContextPath() {
		HttpServletRequest request = ServletActionContext.getRequest();
		return request == null ? "" : request.getContextPath();
	}

	/**
	 * 获取当前请求去掉项目路径后的地址
	 */
	public static String getSimpleRequestURI() {
		HttpServletRequest request = ServletActionContext.getRequest();
		// Removes the context path by its length. With context /app and URI /app/user/list.do, the
		// result is /user/list.do.
		return request == null ? "" : (request.getRequestURI().toString().substring(getContextPath().length()));
	}

	public static String getRequestURI() {
		HttpServletRequest request = ServletActionContext.getRequest();
		return request == null ? "" : (request.getRequestURI().toString());
	}

	/**
	 * 快速存储数据至session
	 */
	public static void setSessionAttribute(String key, Object attribute) {
		HttpServletRequest request = ServletActionContext.getRequest();
		if (request == null) {
			return;
		}
		// getSession() creates a session if none exists yet.
		request.getSession().setAttribute(key, attribute);
	}

	/**
	 * 快速获取session中数据
	 */
	public static Object getSessionAttribute(String key) {
		HttpServletRequest request = ServletActionContext.getRequest();
		if (request == null) {
			return null;
		}
		// Even a read creates a session when none exists, because getSession() is called without
		// false.
		return request.getSession().getAttribute(key);
	}

	/**
	 * 快速获取session中数据并将其移除
	 */
	public static Object getSessionAttributeAndRemove(String key) {
		HttpServletRequest request = ServletActionContext.getRequest();
		if (request == null) {
			return null;
		}
		Object obj = request.getSession().getAttribute(key);
		// The value is read before it is removed, so the caller gets it exactly once.
		request.getSession().removeAttribute(key);
		return obj;
	}

	/**
	 * 向Request中存储属性值
	 */
	public static void setRequestAttribute(String name, Object value) {
		final HttpServletRequest req = ServletActionContext.getRequest();
		if (req == null) {
			// 当前有可能不是web访问
			return;
		}
		req.setAttribute(name, value);
	}

	/**
	 * 从Request中获取相应属性值
	 */
	public static Object getRequestAttribute(String name) {
		final HttpServletRequest req = ServletActionContext.getRequest();
		if (req == null) {
			// 当前有可能不是web访问
			return null;
		}
		return req.getAttribute(name);
	}

	/**
	 * 从Request中获取相应属性值并将其移除
	 */
	public static Object getRequestAttributeAndRemove(String name) {
		final HttpServletRequest req = ServletActionContext.getRequest();
		if (req == null) {
			// 当前有可能不是web访问
			return null;
		}
		Object obj = req.getAttribute(name);
		req.removeAttribute(name);
		return obj;
	}

	public static String getRealPath() {
		return ServletActionContext.getServletContext().getRealPath("/");
	}

	/**
	 * @description ip转换成long 
	 * @param ipString 如 203.0.113.118 
	 * @return long 转换后长整型数值
	 */
	public static Long ipConversionLong(String ipString) {
		Long longIp = Long.valueOf(0);

		// The dot is escaped because a bare "." in a regex matches any character.
		String[] ipArray = ipString.split("\\.");

		for (int i = 0, j = ipArray.length; i < ipArray.length; i++, j--) {
			if (i + 1 != ipArray.length) {
				longIp += Long.valueOf(ipArray[i]) * numberSquare(256, j - 1);
			} else {
				// The last part has weight 1, which equals 256^0.
				longIp += Long.valueOf(ipArray[i]);
			}
		}
		
		return longIp;
	}
	
	//求数的指定次方
	private static long numberSquare(long number, int square) {
		// Computes the power by repeated multiplication; an exponent of 0 returns 1.
		long total = 1L;
		for (int i = 0; i < square; i++) {
			total *= number;
		}
		return total;
	}


}
