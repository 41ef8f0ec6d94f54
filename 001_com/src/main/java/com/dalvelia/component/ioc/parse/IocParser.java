/*
 * Resolves an expression as a bean name in the shared container: canParse checks whether the name
 * is registered, and parse returns that bean.
 */
package com.dalvelia.component.ioc.parse;

import com.dalvelia.component.constant.parse.Parser;
import com.dalvelia.component.ioc.ContextUtils;

/**
 * bean名称解析为IoC容器中的bean
 */
public class IocParser implements Parser {

	public boolean canParse(String expr) {
		return ContextUtils.getDefaultContext().containsBean(expr);
	}

	public Object parse(String expr) {
		return ContextUtils.getDefaultContext().getBean(expr);
	}
}
