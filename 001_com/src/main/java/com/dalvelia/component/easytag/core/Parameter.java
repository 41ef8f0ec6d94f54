/*
 * Marks a tag field that TemplateTagSupport copies into the template model under the field name;
 * desc is not read there.
 */
package com.dalvelia.component.easytag.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标签字段作为模板参数放入模板数据模型，名称为字段名
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Parameter {
	String desc() default "";
}
