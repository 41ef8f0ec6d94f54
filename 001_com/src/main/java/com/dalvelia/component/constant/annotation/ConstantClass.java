/*
 * Required on a class before ConstantParser accepts any of its fields; each field must also carry
 * Constant.
 */
package com.dalvelia.component.constant.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 常量类，value为常量类名称
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ConstantClass {
	String value();
}
