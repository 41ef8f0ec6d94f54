/*
 * Random string helpers built on commons-lang RandomStringUtils.
 */
package com.dalvelia.common.lang;

import org.apache.commons.lang.RandomStringUtils;

/**
 * 随机字符串工具
 */
public class RandomUtils {

	/**
	 * 字符类型
	 */
	public enum CharType {
		/** 小写字母 */
		lowerCase("abcdefghijklmnopqrstuvwxyz");

		/**
		 * The characters that random strings of this type are drawn from.
		 */
		private final String chars;

		CharType(String chars) {
			this.chars = chars;
		}
	}

	/**
	 * 由字母和数字组成的随机字符串
	 */
	public static String getRandomString(int length) {
		// Characters come from ASCII letters of both cases and digits.
		return RandomStringUtils.randomAlphanumeric(length);
	}

	public static String getRandomString(int length, CharType type) {
		return RandomStringUtils.random(length, type.chars);
	}
}
