/*
 * Checks the SQL condition builder. Conditions with null or empty values vanish together with
 * their connectors, and each operator renders its SQL and parameter. Nested groups and orderings
 * assemble into one clause, with positional parameters in reading order.
 */
package com.dalvelia.common.db.builder;

import static org.junit.Assert.assertEquals;

import com.dalvelia.common.db.operator.QueryOperator;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class ConditionBuilderTest {

	@Test
	public void emptyValuesAreSkippedWithTheirConnectors() {
		ConditionBuilder cb = new ConditionBuilder();
		cb.eq("code", null).and().co("name", "").and().eq("layer", "001").and().add("sex", null, QueryOperator.eq);
		cb.setBuildWithWhere(true);
		// Three of the four conditions are empty, so only layer survives and no dangling "and"
		// remains.
		assertEquals("where layer = ?", cb.build());
		assertEquals(Collections.<Object>singletonList("001"), cb.getParams());

		ConditionBuilder none = new ConditionBuilder();
		none.co("name", null).and().eq("id", "");
		none.setBuildWithWhere(true);
		assertEquals("", none.build());
		none.asc("sort");
		// With no conditions, the output is empty even with buildWithWhere set, and an ordering
		// alone renders without a where.
		assertEquals("order by sort asc", none.build());
	}

	@Test
	public void operatorsAndPositionalParameters() {
		ConditionBuilder cb = new ConditionBuilder();
		cb.co("a", "x").and().sw("b", "y").and().add("c", "z", QueryOperator.ew).and().gt("d", 1).and().lt("e", 2)
				.and().add("f", 3, QueryOperator.ne).and().add("g", 4, QueryOperator.ge).and().add("h", 5, QueryOperator.le)
				.and().inn("i").and().add("j", null, QueryOperator.isn);
		assertEquals("a like ? and b like ? and c like ? and d > ? and e < ? and f <> ? and g >= ? and h <= ?"
				+ " and i is not null and j is null", cb.build());
		// Like operators wrap the value in %: co on both sides, sw only at the end and ew only at
		// the start; inn and isn add no parameter.
		assertEquals(Arrays.<Object>asList("%x%", "y%", "%z", 1, 2, 3, 4, 5), cb.getParams());
	}

	@Test
	public void logicGroupsAndOrders() {
		ConditionBuilder cb = new ConditionBuilder();
		cb.eq("a", 1).or().eq("b", 2).and()
				.group().gt("c", 3).or().inn("d").getParent()
				.and().group().eq("e", null).getParent()
				.or().lt("f", 4);
		cb.setBuildWithWhere(true);
		cb.desc("x");
		// clearOrders drops the earlier desc on x, so only y and z are rendered.
		cb.clearOrders();
		cb.asc("y").desc("z");
		// The group holding only eq("e", null) disappears along with the "and" before it.
		assertEquals("where a = ? or b = ? and (c > ? or d is not null) or f < ? order by y asc, z desc", cb.build());
		assertEquals(Arrays.<Object>asList(1, 2, 3, 4), cb.getParams());
	}
}
