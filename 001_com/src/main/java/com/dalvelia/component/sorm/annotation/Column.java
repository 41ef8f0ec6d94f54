/*
 * Runtime-retained field annotation, so it can be read by reflection. name is required, while
 * innerProperty may be left out.
 */
package com.dalvelia.component.sorm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段对应的列；innerProperty不为空时，列中存放该字段对象的此属性
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
	String name();

	String innerProperty() default "";
}
