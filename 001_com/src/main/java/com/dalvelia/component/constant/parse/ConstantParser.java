/*
 * Resolves an expression made of a class name, a dot and a field name to that field's value in the
 * pooled constant instance. canParse and parse both go through getField, which accepts the
 * expression only if the class loads, is marked ConstantClass and has a field marked Constant.
 */
package com.dalvelia.component.constant.parse;

import com.dalvelia.component.constant.ConstantPool;
import com.dalvelia.component.constant.annotation.Constant;
import com.dalvelia.component.constant.annotation.ConstantClass;

import java.lang.reflect.Field;

import org.springframework.util.ClassUtils;
import org.springframework.util.ReflectionUtils;

/**
 * "常量类全类名.常量字段名"解析为常量池中该常量的值
 */
public class ConstantParser implements Parser {

	public boolean canParse(String expr) {
		return getField(expr) != null;
	}

	public Object parse(String expr) {
		Field field = getField(expr);
		ReflectionUtils.makeAccessible(field);
		// The instance comes from the field's declaring class, which for an inherited field is the
		// superclass, not the class named in the expression.
		return ReflectionUtils.getField(field, ConstantPool.getConstant(field.getDeclaringClass()));
	}

	private Field getField(String expr) {
		// Splits at the last dot: a.b.Colors.RED gives class a.b.Colors and field RED; a null or
		// dotless expression is rejected.
		int index = expr == null ? -1 : expr.lastIndexOf('.');
		if (index < 0 || !ClassUtils.isPresent(expr.substring(0, index), null)) {
			return null;
		}
		Class<?> cls = ClassUtils.resolveClassName(expr.substring(0, index), null);
		Field field = ReflectionUtils.findField(cls, expr.substring(index + 1));
		return cls.isAnnotationPresent(ConstantClass.class) && field != null
				&& field.isAnnotationPresent(Constant.class) ? field : null;
	}
}
