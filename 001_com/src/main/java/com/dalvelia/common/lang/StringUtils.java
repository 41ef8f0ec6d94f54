/*
 * String helpers mostly delegating to commons-lang, plus a "null"-aware blank check and numbered
 * placeholder substitution.
 */
package com.dalvelia.common.lang;

/**
 * 字符串工具
 */
public class StringUtils {

	public static boolean isEmpty(String str) {
		return org.apache.commons.lang.StringUtils.isEmpty(str);
	}

	public static boolean isNotEmpty(String str) {
		return org.apache.commons.lang.StringUtils.isNotEmpty(str);
	}

	public static boolean isBlank(String str) {
		return org.apache.commons.lang.StringUtils.isBlank(str);
	}

	public static boolean isNotBlank(String str) {
		return org.apache.commons.lang.StringUtils.isNotBlank(str);
	}

	/**
	 * null、空白字符串或 "null" 均视为空
	 */
	public static boolean isNull(String str) {
		// isBlank short-circuits on null, so trim is never called on null. " NULL " also counts as
		// empty.
		return isBlank(str) || "null".equalsIgnoreCase(str.trim());
	}

	public static String trim(String str) {
		return org.apache.commons.lang.StringUtils.trim(str);
	}

	/**
	 * 去掉所有空白字符
	 */
	public static String removeSpaces(String str) {
		return org.apache.commons.lang.StringUtils.deleteWhitespace(str);
	}

	/**
	 * 按分隔符（非正则）拆分
	 */
	public static String[] split(String str, String separator) {
		// The separator is matched as whole literal text. split("a::b", "::") gives ["a", "b"].
		return org.apache.commons.lang.StringUtils.splitByWholeSeparator(str, separator);
	}

	/**
	 * 返回从 index 开始的子串
	 */
	public static String substringAfter(String str, int index) {
		// A negative index counts from the end, and an index past the end gives "".
		return org.apache.commons.lang.StringUtils.substring(str, index);
	}

	/**
	 * null 转为空字符串
	 */
	public static String getString(String str) {
		return org.apache.commons.lang.StringUtils.defaultString(str);
	}

	/**
	 * 用 args 依次替换 pattern 中的 #1、#2 ...
	 */
	public static String format(String pattern, String[] args) {
		String result = pattern;
		// Replacing from the highest index down keeps #1 from breaking #10. With ten args,
		// replacing #1 first would turn "#10" into the first arg followed by "0".
		for (int i = args.length; i > 0; i--) {
			// A null arg is written as "null".
			result = result.replace("#" + i, String.valueOf(args[i - 1]));
		}
		return result;
	}
}
