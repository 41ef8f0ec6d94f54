/*
 * Static guard for configuration values: isNotEmpty throws StandardSysException with the given
 * message when Spring's ObjectUtils.isEmpty reports the value as empty.
 */
package com.dalvelia.standard.asserts;

import com.dalvelia.standard.exception.StandardSysException;

import org.springframework.util.ObjectUtils;

/**
 * 配置断言，配置错误时抛出 StandardSysException
 */
public final class AssertStandardConfig {

	private AssertStandardConfig() {
	}

	/**
	 * null、空字符串、空集合、空Map、空数组均为空
	 */
	public static void isNotEmpty(Object obj, String message) {
		if (ObjectUtils.isEmpty(obj)) {
			throw new StandardSysException(message);
		}
	}
}
