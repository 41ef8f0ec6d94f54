package com.dalvelia.exchange.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 
 * <b>功能：</b>多数据标记注解，指定该注解表示该注解下的属性获取的值可能包含多个实例<br>
 * <b>用法：</b><br>
 * 
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MultiData {

}
