/*
 * Converts between Integer and String for a bean property. Null maps to "" one way, and blank text
 * maps to null the other way.
 */
package com.dalvelia.common.conversion.format;

import com.dalvelia.common.bean.BeanProperty;

/**
 * Integer 与字符串的互相转换
 */
public class IntegerFormatConversion {

	public String toString(Integer source, BeanProperty beanProperty) {
		return source == null ? "" : source.toString();
	}

	/**
	 * 空白字符串转为 null
	 */
	public Integer toObject(String source, BeanProperty beanProperty) {
		// Surrounding blanks are trimmed, so " 12 " gives 12. Non-numeric text throws
		// NumberFormatException.
		return source == null || source.trim().isEmpty() ? null : Integer.valueOf(source.trim());
	}
}
