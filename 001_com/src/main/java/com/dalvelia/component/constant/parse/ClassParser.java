/*
 * Turns a fully qualified class name into a new instance on each call, via the no-argument
 * constructor; canParse is true whenever the name resolves with the default class loader.
 */
package com.dalvelia.component.constant.parse;

import org.springframework.beans.BeanUtils;
import org.springframework.util.ClassUtils;

/**
 * 全类名解析为该类的新实例
 */
public class ClassParser implements Parser {

	public boolean canParse(String expr) {
		return ClassUtils.isPresent(expr, null);
	}

	public Object parse(String expr) {
		return BeanUtils.instantiateClass(ClassUtils.resolveClassName(expr, null));
	}
}
