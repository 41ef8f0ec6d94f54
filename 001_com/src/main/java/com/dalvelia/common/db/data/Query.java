/*
 * Immutable pair of SQL text and its positional parameters for one export query.
 */
package com.dalvelia.common.db.data;

/**
 * 导出用的查询：sql 及其位置参数
 */
public class Query {

	private final String sql;

	private final Object[] params;

	public Query(String sql, Object[] params) {
		this.sql = sql;
		// The array is kept as passed, so later changes to it show through getParams.
		this.params = params;
	}

	public String getSql() {
		return sql;
	}

	public Object[] getParams() {
		return params;
	}
}
