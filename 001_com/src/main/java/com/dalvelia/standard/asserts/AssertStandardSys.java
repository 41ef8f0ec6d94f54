/*
 * Static guard checks for system-level conditions: each method returns silently when its condition
 * holds and otherwise throws StandardSysException with the given message.
 */
package com.dalvelia.standard.asserts;

import com.dalvelia.standard.exception.StandardSysException;

import org.springframework.util.ObjectUtils;

/**
 * 系统断言，不满足时抛出 StandardSysException，message 为异常信息
 */
public final class AssertStandardSys {

	private AssertStandardSys() {
	}

	/**
	 * null、空字符串、空集合、空Map、空数组均为空
	 */
	public static void isNotEmpty(Object obj, String message) {
		if (ObjectUtils.isEmpty(obj)) {
			throw new StandardSysException(message);
		}
	}

	public static void isNotNull(Object obj, String message) {
		if (obj == null) {
			throw new StandardSysException(message);
		}
	}

	/**
	 * Falls back to a fixed message meaning "object must not be null".
	 */
	public static void isNotNull(Object obj) {
		isNotNull(obj, "对象不能为空");
	}
}
