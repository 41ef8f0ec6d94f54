/*
 * WebParameter backed directly by an HttpServletRequest, plus a private map of named variables
 * that lives as long as this object. Parameter reads go straight to the request. get converts raw
 * values with Spring's SimpleTypeConverter.
 */
package com.dalvelia.view.web;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.SimpleTypeConverter;

/**
 * 以HttpServletRequest为来源的WebParameter，参数值用Spring的类型转换转为所需类型
 */
public class WebParameterConversionImpl implements WebParameter {

	protected final HttpServletRequest request;

	/**
	 * HashMap, so a repeated name replaces the earlier value and null values are allowed.
	 */
	private final Map<String, Object> variables = new HashMap<String, Object>();

	public WebParameterConversionImpl(HttpServletRequest request) {
		this.request = request;
	}

	public void addVariable(String name, Object value) {
		variables.put(name, value);
	}

	public Object getVariable(String name) {
		return variables.get(name);
	}

	public String getParameter(String name) {
		return request.getParameter(name);
	}

	public String[] getParameters(String name) {
		return request.getParameterValues(name);
	}

	public Collection<String> getParameterNames() {
		// Collections.list copies the enumeration into a new list, so the result is a snapshot of
		// the names.
		return Collections.list(request.getParameterNames());
	}

	public Map<String, String[]> getParameterMap() {
		return request.getParameterMap();
	}

	public <T> T get(String name, Class<T> type) {
		// An array target reads all values: for ?id=1&id=2, Integer[] gives [1, 2]. Any other type
		// reads only the first value.
		Object value = type.isArray() ? getParameters(name) : getParameter(name);
		// A new converter is made each call; a value that cannot be converted throws Spring's
		// TypeMismatchException.
		return new SimpleTypeConverter().convertIfNecessary(value, type);
	}

	public String getServerName() {
		return request.getServerName();
	}

	public int getServerPort() {
		return request.getServerPort();
	}

	public String getContextPath() {
		return request.getContextPath();
	}
}
