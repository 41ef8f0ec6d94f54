/*
 * Sort direction, rendered in lowercase by OrderBuilderImpl.
 */
package com.dalvelia.common.db.operator;

/**
 * 排序方向
 */
public enum OrderOperator {
	ASC, DESC
}
