/*
 * Appends an optional clause to a query being built, separated by one space.
 */
package com.dalvelia.common.db.builder;

import org.apache.commons.lang.StringUtils;

/**
 * 条件拼接工具
 */
public final class ConditionBuildUtils {

	private ConditionBuildUtils() {
	}

	/**
	 * 在hql后追加 " " + condition，condition为空时不追加
	 */
	public static void appendCondition(StringBuilder hql, String condition) {
		// Null, empty or whitespace-only conditions add nothing, not even the space.
		if (StringUtils.isNotBlank(condition)) {
			hql.append(' ').append(condition);
		}
	}
}
