package com.raldaria.platform.syslog.service.invoke.imp.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于SysLog方法参数
 */
@Target(value = ElementType.TYPE)
@Retention(value = RetentionPolicy.RUNTIME)
@Documented
public @interface MethodParams {
	/**
	 * 参数类型
	 * @return 参数类型
	 */
	Class<?> type();
	
	/**
	 * 在方法中对应的顺序位置
	 * @return 顺序位置
	 */
	int sequence() default 0;
}
