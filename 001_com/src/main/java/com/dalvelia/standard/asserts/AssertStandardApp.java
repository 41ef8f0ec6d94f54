/*
 * Static guard checks for business rules: each method returns silently when its condition holds
 * and otherwise throws StandardAppException carrying the caller's message. The private constructor
 * stops instantiation.
 */
package com.dalvelia.standard.asserts;

import com.dalvelia.standard.exception.StandardAppException;

import org.apache.commons.lang.StringUtils;
import org.springframework.util.ObjectUtils;

/**
 * 业务断言，不满足时抛出 StandardAppException，message 为异常信息
 */
public final class AssertStandardApp {

	private AssertStandardApp() {
	}

	/**
	 * null、空字符串、空集合、空Map、空数组均为空
	 */
	public static void isNotEmpty(Object obj, String message) {
		if (ObjectUtils.isEmpty(obj)) {
			throw new StandardAppException(message);
		}
	}

	public static void isNotNull(Object obj, String message) {
		if (obj == null) {
			throw new StandardAppException(message);
		}
	}

	/**
	 * StringUtils.isBlank treats null, the empty string and whitespace-only text such as "  " as
	 * blank.
	 */
	public static void isNotBlank(String str, String message) {
		if (StringUtils.isBlank(str)) {
			throw new StandardAppException(message);
		}
	}
}
