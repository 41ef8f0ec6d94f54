package com.dalvelia.platform.dictionary.annotation;

import com.dalvelia.platform.dictionary.domain.DictionaryTable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字典注解类 如果对象的属性需要显示字典值，需要对属性掉用此注解
 * 属性的类型应该为整型
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Dictionary {
	/**
	 * 表字典编号
	 */
	String table() default DictionaryTable.GLOBAL_TABLE_CODE;
	/**
	 * 字段编号
	 */
	String field();
}
