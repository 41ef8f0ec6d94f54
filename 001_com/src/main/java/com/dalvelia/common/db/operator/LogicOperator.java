/*
 * Connector that ConditionBuilder writes between two conditions.
 */
package com.dalvelia.common.db.operator;

/**
 * 条件间的逻辑连接
 */
public enum LogicOperator {
	AND, OR
}
