/*
 * Strategy used by ParsePolity, which calls parse only after canParse returned true for the same
 * expression.
 */
package com.dalvelia.component.constant.parse;

/**
 * 把字符串解析为对象
 */
public interface Parser {
	boolean canParse(String expr);

	Object parse(String expr);
}
