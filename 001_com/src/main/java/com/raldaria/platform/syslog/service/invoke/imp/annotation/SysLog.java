package com.raldaria.platform.syslog.service.invoke.imp.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于需要写入syslog日志的方法注解
 */
@Target(value = ElementType.TYPE)
@Retention(value = RetentionPolicy.RUNTIME)
@Documented
public @interface SysLog {
	/**
	 * 方法路径
	 * @return 路径
	 */
	String method();

	/**
	 * SysLog描述
	 * @return 描述
	 */
	String description();

	/**
	 * 方法中参数个数
	 * @return 参数个数
	 */
	int methodParamsSize() default -1;

	/**
	 * 方法中参数对应的位置
	 * @return 参数位置
	 */
	MethodParams[] methodParams() default {};

	/**
	 * SysLog的逻辑类型
	 * @return 类型
	 */
	ExcuteType excute_type();
}
