/*
 * Struts type converter for enums: input may be an ordinal or a constant name, and output is
 * always the ordinal, so the value round-trips through the numeric branch.
 */
package com.dalvelia.web.mvc.struts2.conversion;

import java.util.Map;

import org.apache.struts2.util.StrutsTypeConverter;

/**
 * 枚举类型转换：字符串为序号（ordinal）或名称，输出为序号
 */
public class EnumConverter extends StrutsTypeConverter {

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public Object convertFromString(Map context, String[] values, Class toClass) {
		// A null or empty array, or a blank first value, converts to null.
		String value = values == null || values.length == 0 ? null : values[0];
		if (value == null || value.trim().length() == 0) {
			return null;
		}
		value = value.trim();
		// After trimming, " 2 " selects the third constant by ordinal, while "RED" goes to
		// Enum.valueOf, which needs the exact constant name and throws IllegalArgumentException
		// otherwise.
		if (value.matches("\\d+")) {
			return toClass.getEnumConstants()[Integer.parseInt(value)];
		}
		return Enum.valueOf(toClass, value);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public String convertToString(Map context, Object o) {
		return o == null ? null : String.valueOf(((Enum) o).ordinal());
	}
}
