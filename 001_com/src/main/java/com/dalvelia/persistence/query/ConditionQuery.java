/*
 * Holds the state shared by query objects: the result type, a ConditionBuilder that collects
 * conditions and their parameters, a row cap and optional pagination. Fluent setters return self()
 * so calls can be chained on the subclass type. getQueryString and getQueryParams both read the
 * same builder, so they line up only when every condition has been added before either one is
 * called.
 */
package com.dalvelia.persistence.query;

import com.dalvelia.common.db.builder.ConditionBuildUtils;
import com.dalvelia.common.db.builder.ConditionBuilder;
import com.dalvelia.common.db.operator.LogicOperator;
import com.dalvelia.common.db.operator.QueryOperator;

import ec.common.PageSortModel;

/**
 * HqlQuery、SqlQuery 的共同部分：getSelectAndFrom() + where条件(位置参数) + order by，
 * 条件值为null或空时忽略该条件
 *
 * @param <Q> 查询对象自身
 * @param <T> 结果
 */
public abstract class ConditionQuery<Q extends ConditionQuery<Q, T>, T> implements Query<Q, T> {

	protected Class<T> type;
	protected ConditionBuilder conditionBuilder = new ConditionBuilder();
	/** -1 不限 */
	protected int maxResult = -1;
	protected PageSortModel<?> pagination;

	protected ConditionQuery(Class<T> type) {
		this.type = type;
	}

	/** 别名，默认为类名首字母小写 */
	protected String getAlias() {
		// Only the first letter of the simple name is used: SystemNotice gives s, and
		// UserInfoTarget gives u.
		return type.getSimpleName().substring(0, 1).toLowerCase();
	}

	protected abstract StringBuilder getSelectAndFrom();

	/** 在下一个条件(如 conditionBuilder.group())前加 and */
	protected Q and() {
		conditionBuilder.and();
		return self();
	}

	public Q setMaxResult(int maxResult) {
		this.maxResult = maxResult;
		return self();
	}

	public Q setPagination(PageSortModel<?> pagination) {
		this.pagination = pagination;
		return self();
	}

	/** getSelectAndFrom() 加上条件与排序 */
	protected String getQueryString() {
		// Appends to whatever getSelectAndFrom returns, and list() reaches here twice (once
		// through count), so each call needs a fresh builder.
		StringBuilder ql = getSelectAndFrom();
		conditionBuilder.setBuildWithWhere(true);
		ConditionBuildUtils.appendCondition(ql, conditionBuilder.build());
		return ql.toString();
	}

	/** 与 getQueryString() 中 ? 顺序一致的参数值 */
	protected Object[] getQueryParams() {
		return conditionBuilder.getParams().toArray();
	}

	protected Q add(String property, Object value, QueryOperator queryOperator, LogicOperator operator) {
		(operator == LogicOperator.OR ? conditionBuilder.or() : conditionBuilder.and()).add(property, value,
				queryOperator);
		return self();
	}

	@SuppressWarnings("unchecked")
	protected Q self() {
		// The cast holds as long as each subclass names itself as Q, as SystemNoticeQuery does.
		return (Q) this;
	}
}
