/*
 * Translates codes into display text through a two-level map: the outer key is the code type and
 * the inner key is the code. setCodeMap must run before any lookup. Until then each lookup throws
 * a NullPointerException, and an unknown type throws too, because its inner map is null.
 */
package com.raldaria.platform.core;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * java层代码表.类似于jsp页面的Code标签 用于java类里获取字段名
 */
@Deprecated
public class CodeMap {
	private static final Log log = LogFactory.getLog(CodeMap.class);
	public Map<String, Map<String, String>> codeMap;

	public Map<String, String> getMap(String type) {
		return this.codeMap.get(type);
	}

	public String getValue(String type, String code) {
		log.debug(String.format("getValue(String %s,String %s)", type, code));
		// A known type with an unknown code returns null.
		return this.codeMap.get(type).get(code);
	}

	public String getValue(String type, Object code) {
		// Any code becomes text through string concatenation, so Integer 5 looks up "5". A null
		// code throws on getClass() before the lookup.
		log.debug(String.format("getValue(String %s,Object %s) Object.type=%s", type, code, code.getClass().getName()));
		return this.getValue(type, code + "");
	}

	/**
	 * 返回单个字段
	 */
	public Map<String, String> getField(String type, String code) {
		// Builds a new one-entry map from the code to its text, e.g. {"1" -> text}. The value may
		// be null.
		Map<String, String> map = new HashMap<String, String>();
		map.put(code, getValue(type, code));
		return map;
	}

	public Map<String, Map<String, String>> getCodeMap() {
		return codeMap;
	}

	public void setCodeMap(Map<String, Map<String, String>> codeMap) {
		this.codeMap = codeMap;
	}
}
