/*
 * Thin wrappers over commons-codec Base64. The String overloads encode the text's UTF-8 bytes, and
 * decode turns the decoded bytes back into a UTF-8 string.
 */
package com.dalvelia.common.algorithm;

import java.nio.charset.StandardCharsets;

/**
 * Base64 编码（字符串按 UTF-8）
 */
public class Base64 {

	public static String encode(String str) {
		return org.apache.commons.codec.binary.Base64.encodeBase64String(str.getBytes(StandardCharsets.UTF_8));
	}

	public static String decode(String str) {
		// Non-UTF-8 decoded bytes become replacement characters rather than an exception.
		return new String(org.apache.commons.codec.binary.Base64.decodeBase64(str), StandardCharsets.UTF_8);
	}

	public static byte[] encode(byte[] data) {
		return org.apache.commons.codec.binary.Base64.encodeBase64(data);
	}

	public static byte[] decode(byte[] data) {
		return org.apache.commons.codec.binary.Base64.decodeBase64(data);
	}
}
