/*
 * Formats dates as "yyyy-MM-dd HH:mm:ss" in the JVM's default time zone.
 */
package com.dalvelia.common.lang;

import java.util.Date;

import org.apache.commons.lang.time.DateFormatUtils;

/**
 * 日期工具
 */
public class DateUtils {

	/**
	 * 格式化为 yyyy-MM-dd HH:mm:ss
	 */
	public static String formartTime(Date date) {
		return DateFormatUtils.format(date, "yyyy-MM-dd HH:mm:ss");
	}
}
