/*
 * One autocomplete entry: fixed display text and value, plus extra key/value data.
 */
package com.dalvelia.model.structure.autocomplete;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 自动完成的一项：显示文本、值和附加数据
 */
public class Result {

	private final String text;

	private final Object value;

	/**
	 * LinkedHashMap keeps keys in insertion order, and adding an existing key overwrites its value
	 * in place.
	 */
	private final Map<String, Object> data = new LinkedHashMap<String, Object>();

	public Result(String text, Object value) {
		this.text = text;
		this.value = value;
	}

	public void addData(String key, Object value) {
		data.put(key, value);
	}

	public String getText() {
		return text;
	}

	public Object getValue() {
		return value;
	}

	public Map<String, Object> getData() {
		return data;
	}
}
