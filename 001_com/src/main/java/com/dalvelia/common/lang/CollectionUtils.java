/*
 * Collection check where null and empty both count as empty.
 */
package com.dalvelia.common.lang;

import java.util.Collection;

/**
 * 集合工具
 */
public class CollectionUtils {

	@SuppressWarnings("rawtypes")
	public static boolean isNotEmpty(Collection collection) {
		return org.apache.commons.collections.CollectionUtils.isNotEmpty(collection);
	}
}
