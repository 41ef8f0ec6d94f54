/*
 * Chains parsers in registration order: the first parser whose canParse accepts an expression
 * parses it, so earlier registrations take priority.
 */
package com.dalvelia.component.constant.parse;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析器链：由第一个能解析的解析器解析
 */
public class ParsePolity {
	private final List<Parser> parsers = new ArrayList<Parser>();

	public void register(Parser parser) {
		parsers.add(parser);
	}

	public boolean canParse(String expr) {
		return getParser(expr) != null;
	}

	/** 没有能解析的解析器时返回null */
	public Object parse(String expr) {
		Parser parser = getParser(expr);
		// canParse runs again here, so each parse call scans the chain anew.
		return parser == null ? null : parser.parse(expr);
	}

	private Parser getParser(String expr) {
		for (Parser parser : parsers) {
			if (parser.canParse(expr)) {
				return parser;
			}
		}
		return null;
	}
}
