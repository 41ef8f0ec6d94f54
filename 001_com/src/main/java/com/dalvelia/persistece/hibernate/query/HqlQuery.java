package com.dalvelia.persistece.hibernate.query;

import com.dalvelia.common.db.builder.ConditionBuildUtils;
import com.dalvelia.common.db.builder.ConditionBuilder;
import com.dalvelia.common.db.operator.LogicOperator;
import com.dalvelia.common.db.operator.QueryOperator;
import com.dalvelia.persistece.hibernate.HibernatePersistence;
import com.dalvelia.persistece.hibernate.utils.HqlUtils;
import com.dalvelia.persistence.query.Query;

import ec.common.PageSortModel;

import java.util.List;

/**
 * HQL查询对象：getSelectAndFrom() + where条件(位置参数) + order by。<br>
 * 条件值为null或空时忽略该条件；属性名按原样使用，不自动加别名。
 *
 * @param <Q> 查询对象自身
 * @param <T> 实体
 */
public abstract class HqlQuery<Q extends HqlQuery<Q, T>, T> implements Query<Q, T> {

	protected Class<T> type;
	protected ConditionBuilder conditionBuilder = new ConditionBuilder();
	private HibernatePersistence persistence;
	private int maxResult = -1;
	private PageSortModel<?> pagination;

	public HqlQuery(Class<T> type, HibernatePersistence persistence) {
		this.type = type;
		this.persistence = persistence;
	}

	/** 实体别名，默认为实体类名首字母小写 */
	protected String getAlias() {
		return type.getSimpleName().substring(0, 1).toLowerCase();
	}

	/** 默认 "FROM 实体名 as 别名" */
	protected StringBuilder getSelectAndFrom() {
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
		return add(property, null, QueryOperator.inn, operator);
	}

	/** is null */
	protected Q isn(String property, LogicOperator operator) {
		return add(property, null, QueryOperator.isn, operator);
	}

	/** 在下一个条件(如 conditionBuilder.group())前加 and */
	protected Q and() {
		conditionBuilder.and();
		return self();
	}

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

	public Q setMaxResult(int maxResult) {
		this.maxResult = maxResult;
		return self();
	}

	public Q setPagination(PageSortModel<?> pagination) {
		this.pagination = pagination;
		return self();
	}

	@SuppressWarnings("unchecked")
	public List<T> list() {
		if (pagination != null) {
			return persistence.findList(getHql(), pagination, getParams());
		}
		return persistence.findList(getHql(), -1, maxResult, getParams());
	}

	@SuppressWarnings("unchecked")
	public T unique() {
		return (T) persistence.find(getHql(), getParams());
	}

	public long count() {
		return ((Number) persistence.find(HqlUtils.convertSelectToCount(getHql()), getParams())).longValue();
	}

	private String getHql() {
		StringBuilder hql = getSelectAndFrom();
		conditionBuilder.setBuildWithWhere(true);
		ConditionBuildUtils.appendCondition(hql, conditionBuilder.build());
		return hql.toString();
	}

	private Object[] getParams() {
		return conditionBuilder.getParams().toArray();
	}

	private Q add(String property, Object value, QueryOperator queryOperator, LogicOperator operator) {
		(operator == LogicOperator.OR ? conditionBuilder.or() : conditionBuilder.and()).add(property, value,
				queryOperator);
		return self();
	}

	@SuppressWarnings("unchecked")
	private Q self() {
		return (Q) this;
	}
}
