/*
 * Marks a field that ConfigurationPool reads and persists; the file key is the class name plus the
 * field name, and value is not part of it.
 */
package com.dalvelia.component.configuration.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 配置项，value为配置项名称
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Configuration {
	String value();
}
