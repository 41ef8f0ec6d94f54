/*
 * Runs the query that ConditionQuery assembles as plain SQL through the JdbcTemplate of a
 * JdbcPersistence, and maps result columns onto the bean type. Subclasses supply the select and
 * from part and add conditions through the helpers here. list() runs count() before it adds a
 * MySQL limit, so the pagination total reflects the unpaged query.
 */
package com.dalvelia.persistece.jdbc.query;

import com.dalvelia.common.db.operator.LogicOperator;
import com.dalvelia.common.db.operator.QueryOperator;
import com.dalvelia.persistece.jdbc.JdbcPersistence;
import com.dalvelia.persistence.query.ConditionQuery;

import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;

/**
 * SQL查询对象：getSelectAndFrom() + where条件(位置参数) + order by，
 * 结果按列别名映射到bean属性；分页用MySQL的limit。条件值为null或空时忽略该条件。
 *
 * @param <Q> 查询对象自身
 * @param <T> 结果bean
 */
public abstract class SqlQuery<Q extends SqlQuery<Q, T>, T> extends ConditionQuery<Q, T> {

	private JdbcPersistence persistence;

	public SqlQuery(Class<T> type, JdbcPersistence persistence) {
		super(type);
		this.persistence = persistence;
	}

	/** "select 别名.列 as 属性, ... from 表 别名" */
	@Override
	protected abstract StringBuilder getSelectAndFrom();

	/** 包含 */
	protected Q co(String column, Object value, LogicOperator operator) {
		// These helpers only pick the QueryOperator; ConditionBuilder turns the column and value
		// into SQL.
		return add(column, value, QueryOperator.co, operator);
	}

	protected Q le(String column, Object value, LogicOperator operator) {
		return add(column, value, QueryOperator.le, operator);
	}

	protected Q ge(String column, Object value, LogicOperator operator) {
		return add(column, value, QueryOperator.ge, operator);
	}

	/** is null */
	protected Q isn(String column, LogicOperator operator) {
		return add(column, null, QueryOperator.isn, operator);
	}

	/** 有分页时先统计总数写入分页对象，非全部时按页取 */
	public List<T> list() {
		StringBuilder sql = new StringBuilder(getQueryString());
		if (pagination != null) {
			pagination.setTotalRows((int) count());
			if (!pagination.isAll()) {
				// MySQL limit offset, size: rowStart 20 and pageSize 10 give limit 20, 10. An
				// all-rows pagination only gets its total.
				sql.append(" limit ").append(pagination.getRowStart()).append(", ").append(pagination.getPageSize());
			}
		} else if (maxResult > 0) {
			sql.append(" limit ").append(maxResult);
		}
		return persistence.getJdbcTemplate().query(sql.toString(), getQueryParams(),
				BeanPropertyRowMapper.newInstance(type));
	}

	/** 第一条结果，没有时为null */
	public T unique() {
		List<T> list = list();
		return list.isEmpty() ? null : list.get(0);
	}

	public long count() {
		// Wraps the full query as a derived table named c, which MySQL requires, and binds the
		// same parameters again.
		return persistence.getJdbcTemplate().queryForObject("select count(*) from (" + getQueryString() + ") c",
				getQueryParams(), Long.class);
	}
}
