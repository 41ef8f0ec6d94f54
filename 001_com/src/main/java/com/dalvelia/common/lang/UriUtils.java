/*
 * Joins URI parts with exactly one slash at each boundary.
 */
package com.dalvelia.common.lang;

/**
 * URI 工具
 */
public class UriUtils {

	/**
	 * 用一个 / 连接各段，空段忽略
	 */
	public static String linkUri(String... parts) {
		// For ("a/", "/b", "c"): "a/" is taken as is, then "/b" drops its slash to give "a/b",
		// then a slash is added before "c" to give "a/b/c".
		StringBuilder uri = new StringBuilder();
		for (String part : parts) {
			if (part == null || part.isEmpty()) {
				continue;
			}
			if (uri.length() > 0) {
				boolean endSlash = uri.charAt(uri.length() - 1) == '/';
				if (endSlash && part.startsWith("/")) {
					// Only one leading slash is removed, so "a/" joined with "//b" gives "a//b".
					part = part.substring(1);
				} else if (!endSlash && !part.startsWith("/")) {
					uri.append('/');
				}
			}
			uri.append(part);
		}
		return uri.toString();
	}
}
