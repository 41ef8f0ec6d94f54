/*
 * Generic emptiness checks and value-to-enum conversion on top of Spring's ObjectUtils.
 */
package com.dalvelia.common.lang;

import org.springframework.util.ObjectUtils;

/**
 * 通用判断工具
 */
public class LangUtils {

	/**
	 * null、空字符串、空集合、空Map、空数组均为空
	 */
	public static boolean isEmpty(Object value) {
		return ObjectUtils.isEmpty(value);
	}

	public static boolean isNotEmpty(Object value) {
		return !isEmpty(value);
	}

	/**
	 * value 不为空时返回 value，否则返回默认值
	 */
	public static Object pick(Object value, Object defaultValue) {
		return isEmpty(value) ? defaultValue : value;
	}

	/**
	 * 转换为枚举：数字按序号，其余按枚举名
	 */
	public static <E extends Enum<E>> E toEnum(Class<E> enumClass, Object value) {
		// Null returns null, and a value already of the enum type is returned as is.
		if (value == null || enumClass.isInstance(value)) {
			return enumClass.cast(value);
		}
		if (value instanceof Number) {
			// intValue truncates, so 1.9 counts as 1. toEnum(Useable.class, 1) yields ENABLE.
			int ordinal = ((Number) value).intValue();
			E[] constants = enumClass.getEnumConstants();
			if (ordinal < 0 || ordinal >= constants.length) {
				throw new IllegalArgumentException("No enum " + enumClass.getName() + " with ordinal " + ordinal);
			}
			return constants[ordinal];
		}
		// Names must match exactly, and an unknown name makes Enum.valueOf throw
		// IllegalArgumentException.
		return Enum.valueOf(enumClass, value.toString());
	}
}
