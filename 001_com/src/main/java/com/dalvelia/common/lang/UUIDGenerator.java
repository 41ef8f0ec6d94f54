/*
 * Random UUID strings, with or without hyphens.
 */
package com.dalvelia.common.lang;

import java.util.UUID;

/**
 * UUID 生成器
 */
public class UUIDGenerator {

	/**
	 * 36 位 UUID（带 -）
	 */
	public static String generateUUID() {
		return UUID.randomUUID().toString();
	}

	/**
	 * 32 位 UUID（不带 -）
	 */
	public static String generateUUID32() {
		// Removing the four hyphens from the 36-character form leaves 32 hex characters.
		return generateUUID().replace("-", "");
	}
}
