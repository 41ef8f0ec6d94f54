/*
 * Lets puts be chained: put stores the entry in the HashMap and returns this map instead of the
 * previous value.
 */
package com.dalvelia.common.structure.map;

import java.util.HashMap;

/**
 * 可链式 put 的 Map
 */
public class HashChainMap extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;

	@Override
	public HashChainMap put(String key, Object value) {
		super.put(key, value);
		return this;
	}
}
