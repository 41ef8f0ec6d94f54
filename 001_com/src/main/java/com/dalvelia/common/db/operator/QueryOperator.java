/*
 * Comparison kinds that ConditionBuilder translates into SQL operators.
 */
package com.dalvelia.common.db.operator;

/**
 * 条件比较方式：等于、不等、大于、大于等于、小于、小于等于、包含、开头是、结尾是、非空、为空
 */
public enum QueryOperator {
	eq, ne, gt, ge, lt, le, co, sw, ew, inn, isn
}
