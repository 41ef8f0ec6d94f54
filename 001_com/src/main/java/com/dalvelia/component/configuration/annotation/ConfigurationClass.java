/*
 * Marks an editable runtime configuration class; ConfigurationPool does not check this annotation
 * and accepts any class.
 */
package com.dalvelia.component.configuration.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 可编辑的运行时配置类，value为配置名称
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigurationClass {
	String value();
}
