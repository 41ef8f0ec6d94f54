package com.dalvelia.common.algorithm;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * MD5 摘要
 */
public class MD5 {

	/**
	 * 返回 32 位小写十六进制摘要（字符串按 UTF-8）
	 */
	public static String encode(String str) {
		return DigestUtils.md5Hex(str);
	}
}
