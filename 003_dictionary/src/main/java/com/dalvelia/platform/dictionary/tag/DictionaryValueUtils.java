/*
 * Converts raw tag attribute values into dictionary option integers. getIntegerValue handles a
 * single value: an Integer is kept as is, an Enum becomes its ordinal, a Boolean becomes 1 or 0
 * and a String is parsed. Any other type raises StandardAppException. getIntegerValues accepts an
 * Iterable, a comma-separated String or a single object, converts each element through
 * getIntegerValue and always returns a new list.
 */
package com.dalvelia.platform.dictionary.tag;

import com.dalvelia.common.lang.StringUtils;
import com.dalvelia.standard.exception.StandardAppException;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DictionaryValueUtils {
	protected static final Logger LOGGER = LoggerFactory.getLogger(DictionaryValueUtils.class);

	public static Integer getIntegerValue(Object optionValue) {
		if (optionValue == null) {
			return null;
		}
		Integer value = null;
		if (optionValue instanceof Integer || optionValue.getClass() == int.class) {
			value = (Integer) optionValue;
			LOGGER.debug("传入对象是Integer或int类型：{}", optionValue);
		} else if (optionValue instanceof Enum<?>) {
			LOGGER.debug("传入对象是枚举类型：{}", optionValue);
			// The ordinal is used rather than the name, so the second constant maps to 1 and
			// reordering the enum's constants changes the stored values.
			value = ((Enum<?>) optionValue).ordinal();
		} else if (optionValue instanceof Boolean || optionValue.getClass() == boolean.class) {
			boolean bValue = (Boolean) optionValue;
			if (bValue) {
				value = 1;
			} else {
				value = 0;
			}
			LOGGER.debug("传入对象是Boolean或boolean类型：{}", optionValue);
		} else if (optionValue instanceof String) {
			// An empty string yields null instead of an error, while a non-numeric string such as
			// "abc" raises StandardAppException.
			if (StringUtils.isNotEmpty((String) optionValue)) {
				try {
					LOGGER.debug("传入对象是字符串类型：{}", optionValue);
					value = Integer.parseInt(optionValue.toString());
				} catch (Exception e) {
					throw new StandardAppException("optionValue只能是Integer,int或者枚举类型或者是装有以上三者的集合类型");
				}
			}
		} else {
			throw new StandardAppException("optionValue只能是Integer,int或者枚举类型或者是装有以上三者的集合类型");
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	public static List<Integer> getIntegerValues(Object optionValues) {
		List<Integer> valueList = new ArrayList<Integer>();
		// A null input returns an empty list, not null.
		if (optionValues == null) {
			return valueList;
		}

		// Each element is converted on its own, so a nested collection is not an accepted type and
		// raises StandardAppException.
		if (optionValues instanceof Iterable<?>) {
			LOGGER.debug("传入对象是Iterable类型：{}", optionValues);
			for (Object value : (Iterable<Object>) optionValues) {
				valueList.add(getIntegerValue(value));
			}
		} else if (optionValues instanceof String) {
			LOGGER.debug("传入对象是String类型：{}", optionValues);
			// Splitting "1,2" gives 1 and 2. Segments are not trimmed, so " 2" fails
			// Integer.parseInt and raises StandardAppException, and an empty segment, as in
			// "1,,2", adds null.
			String[] vals = ((String) optionValues).split(",");
			for (String value : vals) {
				valueList.add(getIntegerValue(value));
			}
		} else {
			valueList.add(getIntegerValue(optionValues));
		}
		return valueList;
	}

}
