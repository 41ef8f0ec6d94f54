/*
 * Accumulates "prop direction" pairs in call order and renders them as a single order by clause.
 */
package com.dalvelia.common.db.builder;

import com.dalvelia.common.db.operator.OrderOperator;

/**
 * 排序子句构造器
 */
public class OrderBuilderImpl {

	private final StringBuilder orders = new StringBuilder();

	public OrderBuilderImpl asc(String prop) {
		return add(prop, OrderOperator.ASC);
	}

	public OrderBuilderImpl desc(String prop) {
		return add(prop, OrderOperator.DESC);
	}

	private OrderBuilderImpl add(String prop, OrderOperator operator) {
		// asc("a") then desc("b") leaves "a asc, b desc"; the comma is added only from the second
		// pair on.
		orders.append(orders.length() == 0 ? "" : ", ").append(prop).append(' ').append(operator.name().toLowerCase());
		return this;
	}

	/**
	 * 完整的 "order by p asc, q desc"，没有排序时为空串
	 */
	public String build() {
		// The "order by" prefix is added only at build time, so an empty builder yields "".
		return orders.length() == 0 ? "" : "order by " + orders;
	}
}
