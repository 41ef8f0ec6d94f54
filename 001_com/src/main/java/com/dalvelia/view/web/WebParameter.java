/*
 * Read access to web request parameters and server details, extending Parameter with multi-value,
 * whole-map and typed lookups.
 */
package com.dalvelia.view.web;

import com.dalvelia.model.form.Parameter;

import java.util.Collection;
import java.util.Map;

/**
 * Web请求参数
 */
public interface WebParameter extends Parameter {

	String getParameter(String name);

	String[] getParameters(String name);

	Collection<String> getParameterNames();

	Map<String, String[]> getParameterMap();

	/** 取参数并转换为type类型，参数不存在时返回null */
	<T> T get(String name, Class<T> type);

	String getServerName();

	int getServerPort();

	String getContextPath();
}
