package com.raldaria.platform.syslog.service.invoke.imp.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解集合
 */
@Target(value = ElementType.TYPE)
@Retention(value = RetentionPolicy.RUNTIME)
@Documented
public @interface SysLogs {
	/**
	 * 值
	 * @return 参数
	 */
	SysLog[] value();
}
