/*
 * Logs an exception at the chosen SLF4J level, with its message as the text and its stack trace
 * attached.
 */
package com.dalvelia.common.lang;

import org.slf4j.Logger;

/**
 * 异常日志工具：记录异常信息及堆栈
 */
public class LogUtils {

	public static void error(Throwable e, Logger log) {
		log.error(e.getMessage(), e);
	}

	public static void warn(Throwable e, Logger log) {
		log.warn(e.getMessage(), e);
	}

	public static void info(Throwable e, Logger log) {
		log.info(e.getMessage(), e);
	}

	public static void debug(Throwable e, Logger log) {
		log.debug(e.getMessage(), e);
	}
}
