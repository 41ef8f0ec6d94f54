/*
 * Builds a query condition string and its positional parameters from a list of items, where each
 * item is a connector, a condition, or a nested group builder. Calls only append to items, and
 * nothing is rendered until build or getParams. Both walk the same items through buildConditions,
 * so the parameter order always matches the ? order. Groups are child builders that keep a link
 * back to their parent. Sorting lives in a separate OrderBuilderImpl that build appends after the
 * conditions.
 */
package com.dalvelia.common.db.builder;

import com.dalvelia.common.db.operator.LogicOperator;
import com.dalvelia.common.db.operator.QueryOperator;

import java.util.ArrayList;
import java.util.List;

import org.springframework.util.ObjectUtils;

/**
 * HQL/SQL 条件构造器（按例查询），HqlQuery/SqlQuery 也用它：
 * <ul>
 * <li>条件：eq/co/sw/gt/lt(prop, value)、inn(prop)，其余用 add(prop, value, QueryOperator)（含 ne/ge/le/ew/isn）；
 * 值为 null 或空（ObjectUtils.isEmpty）的条件被忽略，inn/isn 不看值。co/sw/ew 为 like，参数值已加 %。</li>
 * <li>连接：and()/or() 写在条件之前或之间，两个条件间取最后写的那个，缺省 and；悬空的连接被丢弃。
 * group() 开一个括号分组并返回它，getParent() 回到外层；空分组被忽略。</li>
 * <li>排序：asc/desc/clearOrders。</li>
 * <li>build()：["where "]条件[" order by p asc, q desc"]，参数一律为位置参数 ?；
 * setBuildWithWhere(true) 时仅在有条件时加 "where "；什么都没有时为 ""。</li>
 * <li>getParams()：与 build() 中 ? 顺序一致的参数值。</li>
 * </ul>
 * 例：eq("a", 1).and().co("b", null).and().group().gt("c", 2).or().inn("d").getParent().asc("e")
 * build() = "where a = ? and (c > ? or d is not null) order by e asc"，getParams() = [1, 2]。
 */
public class ConditionBuilder {

	/**
	 * The root builder has null here, so getParent on the root returns null.
	 */
	private final ConditionBuilder parent;

	/** LogicOperator 连接符、Condition 条件或 ConditionBuilder 分组 */
	private final List<Object> items = new ArrayList<Object>();

	/**
	 * Groups get their own OrderBuilderImpl, but buildConditions never renders it, so asc or desc
	 * called on a group is dropped. Only the root's orders appear in build.
	 */
	private OrderBuilderImpl orders = new OrderBuilderImpl();

	private boolean buildWithWhere;

	public ConditionBuilder() {
		this(null);
	}

	private ConditionBuilder(ConditionBuilder parent) {
		this.parent = parent;
	}

	public ConditionBuilder eq(String prop, Object value) {
		return add(prop, value, QueryOperator.eq);
	}

	public ConditionBuilder co(String prop, Object value) {
		return add(prop, value, QueryOperator.co);
	}

	public ConditionBuilder sw(String prop, Object value) {
		return add(prop, value, QueryOperator.sw);
	}

	public ConditionBuilder gt(String prop, Object value) {
		return add(prop, value, QueryOperator.gt);
	}

	public ConditionBuilder lt(String prop, Object value) {
		return add(prop, value, QueryOperator.lt);
	}

	public ConditionBuilder inn(String prop) {
		return add(prop, null, QueryOperator.inn);
	}

	public ConditionBuilder isn(String prop) {
		return add(prop, null, QueryOperator.isn);
	}

	public ConditionBuilder add(String prop, Object value, QueryOperator operator) {
		// inn and isn become fixed text with no placeholder and no parameter, whatever value is
		// passed.
		if (operator == QueryOperator.inn || operator == QueryOperator.isn) {
			items.add(new Condition(prop + (operator == QueryOperator.inn ? " is not null" : " is null"), null));
			return this;
		}
		// Empty values are skipped before any text is made, so a missing filter field leaves no
		// condition and no parameter. This keeps every stored Condition with a null param free of
		// ?.
		if (ObjectUtils.isEmpty(value)) {
			return this;
		}
		String symbol;
		Object param = value;
		switch (operator) {
		case ne:
			symbol = "<>";
			break;
		case gt:
			symbol = ">";
			break;
		case ge:
			symbol = ">=";
			break;
		case lt:
			symbol = "<";
			break;
		case le:
			symbol = "<=";
			break;
		case co:
			symbol = "like";
			// The % wildcards go into the parameter, not the text. co("name", "ab") gives "name
			// like ?" with parameter "%ab%".
			param = "%" + value + "%";
			break;
		case sw:
			symbol = "like";
			param = value + "%";
			break;
		case ew:
			symbol = "like";
			param = "%" + value;
			break;
		// eq and any operator without its own case compare with "=".
		default:
			symbol = "=";
		}
		items.add(new Condition(prop + " " + symbol + " ?", param));
		return this;
	}

	public ConditionBuilder and() {
		items.add(LogicOperator.AND);
		return this;
	}

	public ConditionBuilder or() {
		items.add(LogicOperator.OR);
		return this;
	}

	/**
	 * 开一个括号分组，返回分组的构造器
	 */
	public ConditionBuilder group() {
		// The group shares no state with this builder except the parent link. Chains continue on
		// the group until getParent is called.
		ConditionBuilder group = new ConditionBuilder(this);
		items.add(group);
		return group;
	}

	public ConditionBuilder getParent() {
		return parent;
	}

	public ConditionBuilder asc(String prop) {
		orders.asc(prop);
		return this;
	}

	public ConditionBuilder desc(String prop) {
		orders.desc(prop);
		return this;
	}

	public ConditionBuilder clearOrders() {
		orders = new OrderBuilderImpl();
		return this;
	}

	public void setBuildWithWhere(boolean buildWithWhere) {
		this.buildWithWhere = buildWithWhere;
	}

	public String build() {
		// A fresh params list is passed only because buildConditions needs one. The values are
		// collected separately by getParams.
		StringBuilder result = new StringBuilder(buildConditions(new ArrayList<Object>()));
		if (buildWithWhere && result.length() > 0) {
			result.insert(0, "where ");
		}
		String order = orders.build();
		if (order.length() > 0) {
			// The separating space is added only when conditions exist, so an orders-only builder
			// yields "order by e asc" without a leading space.
			result.append(result.length() > 0 ? " " : "").append(order);
		}
		return result.toString();
	}

	public List<Object> getParams() {
		List<Object> params = new ArrayList<Object>();
		buildConditions(params);
		return params;
	}

	private String buildConditions(List<Object> params) {
		StringBuilder result = new StringBuilder();
		// The connector defaults to AND, so eq("a",1).eq("b",2) renders as "a = ? and b = ?".
		LogicOperator logic = LogicOperator.AND;
		for (Object item : items) {
			String part;
			if (item instanceof LogicOperator) {
				// Only the last connector before a part counts. eq("a",1).or().and().gt("b",2)
				// gives "a = ? and b > ?".
				logic = (LogicOperator) item;
				continue;
			} else if (item instanceof ConditionBuilder) {
				// The child appends its parameters to the same list at this point, so group values
				// sit between the parent's values before and after it.
				part = ((ConditionBuilder) item).buildConditions(params);
				if (part.length() == 0) {
					continue;
				}
				part = "(" + part + ")";
			} else {
				Condition condition = (Condition) item;
				part = condition.text;
				if (condition.param != null) {
					params.add(condition.param);
				}
			}
			// A connector that comes before the first rendered part is never written, because the
			// result is still empty.
			if (result.length() > 0) {
				result.append(' ').append(logic.name().toLowerCase()).append(' ');
			}
			result.append(part);
			// The connector is reset after each part, so a dangling or earlier connector cannot
			// carry over to a later pair.
			logic = LogicOperator.AND;
		}
		return result.toString();
	}

	private static class Condition {

		private final String text;

		/** 为null时没有参数 */
		private final Object param;

		Condition(String text, Object param) {
			this.text = text;
			this.param = param;
		}
	}
}
