/*
 * Marks a field that ConstantParser resolves from an expression of class name, dot and field name;
 * the class must also carry ConstantClass.
 */
package com.dalvelia.component.constant.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 常量项，value为常量名称
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Constant {
	String value();
}
