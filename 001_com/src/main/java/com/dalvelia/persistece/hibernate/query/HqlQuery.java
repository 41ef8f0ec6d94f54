/*
 * Abstract query builder over HibernatePersistence. Subclasses add conditions through the
 * protected operator helpers, each of which passes a QueryOperator to the inherited add. The
 * inherited getQueryString and getQueryParams supply the HQL and its positional values, which
 * list, unique and count then execute. Builder methods return self(), so calls chain.
 */
package com.dalvelia.persistece.hibernate.query;

import com.dalvelia.common.db.operator.LogicOperator;
import com.dalvelia.common.db.operator.QueryOperator;
import com.dalvelia.persistece.hibernate.HibernatePersistence;
import com.dalvelia.persistece.hibernate.utils.HqlUtils;
import com.dalvelia.persistence.query.ConditionQuery;

import java.util.List;

/**
 * HQL查询对象：getSelectAndFrom() + where条件(位置参数) + order by。<br>
 * 条件值为null或空时忽略该条件；属性名按原样使用，不自动加别名。
 *
 * @param <Q> 查询对象自身
 * @param <T> 实体
 */
public abstract class HqlQuery<Q extends HqlQuery<Q, T>, T> extends ConditionQuery<Q, T> {

	private HibernatePersistence persistence;

	public HqlQuery(Class<T> type, HibernatePersistence persistence) {
		super(type);
		this.persistence = persistence;
	}

	/** 默认 "FROM 实体名 as 别名" */
	@Override
	protected StringBuilder getSelectAndFrom() {
		// For entity User with alias u this yields "FROM User as u", so the simple class name must
		// equal the mapped entity name.
		return new StringBuilder("FROM ").append(type.getSimpleName()).append(" as ").append(getAlias());
	}

	protected Q eq(String property, Object value, LogicOperator operator) {
		return add(property, value, QueryOperator.eq, operator);
	}

	protected Q ne(String property, Object value, LogicOperator operator) {
		return add(property, value, QueryOperator.ne, operator);
	}

	/** 包含 */
	protected Q co(String property, Object value, LogicOperator operator) {
		return add(property, value, QueryOperator.co, operator);
	}

	/** 以value开头 */
	protected Q sw(String property, Object value, LogicOperator operator) {
		return add(property, value, QueryOperator.sw, operator);
	}

	/** is not null */
	protected Q inn(String property, LogicOperator operator) {
		// Passes null as the value because this operator takes none.
		return add(property, null, QueryOperator.inn, operator);
	}

	/** is null */
	protected Q isn(String property, LogicOperator operator) {
		return add(property, null, QueryOperator.isn, operator);
	}

	/**
	 * Hands each property to the condition builder in argument order.
	 */
	public Q asc(String... properties) {
		for (String property : properties) {
			conditionBuilder.asc(property);
		}
		return self();
	}

	public Q desc(String... properties) {
		for (String property : properties) {
			conditionBuilder.desc(property);
		}
		return self();
	}

	@SuppressWarnings("unchecked")
	public List<T> list() {
		// With a pagination model, the total is counted into the model and only that page is
		// fetched. Otherwise first -1 means starting from the first row and maxResult caps the
		// rows, where 0 or less means no cap.
		if (pagination != null) {
			return persistence.findList(getQueryString(), pagination, getQueryParams());
		}
		return persistence.findList(getQueryString(), -1, maxResult, getQueryParams());
	}

	@SuppressWarnings("unchecked")
	public T unique() {
		// Single-result query: returns null when nothing matches and throws when several rows do.
		return (T) persistence.find(getQueryString(), getQueryParams());
	}

	public long count() {
		// Counts with the same parameters after the select is turned into a count and a trailing
		// order by is dropped.
		return ((Number) persistence.find(HqlUtils.convertSelectToCount(getQueryString()), getQueryParams())).longValue();
	}
}
