/*
 * Maps requests to actions. A URI ending in a registered extension gets that registor's mapping,
 * with registors checked in registration order and the first match winning. Every other request
 * goes through the default Struts mapper. For a default mapping without a method, a configured
 * method name whose first underscore is past index 0 becomes camelCase, unless the action class
 * has a public no-arg method with that exact name.
 */
package com.dalvelia.web.mvc.struts2.mapper;

import com.opensymphony.xwork2.config.ConfigurationException;
import com.opensymphony.xwork2.config.ConfigurationManager;
import com.opensymphony.xwork2.config.entities.ActionConfig;
import com.opensymphony.xwork2.inject.Inject;
import com.opensymphony.xwork2.util.ClassLoaderUtil;
import com.opensymphony.xwork2.util.TextParseUtil;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.RequestUtils;
import org.apache.struts2.dispatcher.mapper.ActionMapping;
import org.apache.struts2.dispatcher.mapper.DefaultActionMapper;

/**
 * ActionMapper：扩展名为注册器（WebComponentActionMappingRegistor）扩展名的请求由注册器映射，
 * 其余同DefaultActionMapper；配置的方法名为下划线形式时转为驼峰形式（autocomplete_by_organ -> autocompleteByOrgan）
 */
public class RegistorActionMapper extends DefaultActionMapper {

	private final List<WebComponentActionMappingRegistor> registors = new ArrayList<WebComponentActionMappingRegistor>();

	/** 注册器类名，逗号分隔 */
	@Inject(value = "dalvelia.mapper.registors", required = false)
	public void setRegistors(String classNames) {
		for (String className : TextParseUtil.commaDelimitedStringToSet(classNames)) {
			try {
				// Each registor is built by its no-arg constructor when the constant is injected;
				// any load, instantiation or cast failure stops configuration with a
				// ConfigurationException naming the class.
				registors.add((WebComponentActionMappingRegistor) ClassLoaderUtil.loadClass(className, getClass()).newInstance());
			} catch (Exception e) {
				throw new ConfigurationException("无法创建ActionMapping注册器：" + className, e);
			}
		}
	}

	@Override
	public ActionMapping getMapping(HttpServletRequest request, ConfigurationManager configManager) {
		String uri = RequestUtils.getUri(request);
		for (WebComponentActionMappingRegistor registor : registors) {
			ActionMapping mapping = registor.getActionMapping();
			// Example: a registor with extension "json" catches "/a/b.json" but not "/a/bjson",
			// because the dot is part of the suffix tested.
			if (uri.endsWith("." + mapping.getExtension())) {
				return mapping;
			}
		}
		ActionMapping mapping = super.getMapping(request, configManager);
		if (mapping != null && mapping.getMethod() == null) {
			ActionConfig config = configManager.getConfiguration().getRuntimeConfiguration()
					.getActionConfig(mapping.getNamespace(), mapping.getName());
			// indexOf > 0 leaves names with no underscore, or with one only at the start,
			// unchanged.
			if (config != null && config.getMethodName() != null && config.getMethodName().indexOf('_') > 0
					&& !hasMethod(config.getClassName(), config.getMethodName())) {
				mapping.setMethod(toCamelCase(config.getMethodName()));
			}
		}
		return mapping;
	}

	/** 方法名本身存在（如export_Organ）时不转换 */
	private boolean hasMethod(String className, String methodName) {
		try {
			ClassLoaderUtil.loadClass(className, getClass()).getMethod(methodName);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Example: "autocomplete_by_organ" gives "autocompleteByOrgan"; "_x" gives "x" because nothing
	 * was appended yet; "a__b" gives "aB" because repeated underscores only keep the flag set; a
	 * trailing "_" is dropped.
	 */
	static String toCamelCase(String name) {
		StringBuilder sb = new StringBuilder(name.length());
		boolean upper = false;
		for (char c : name.toCharArray()) {
			if (c == '_') {
				upper = sb.length() > 0;
			} else {
				sb.append(upper ? Character.toUpperCase(c) : c);
				upper = false;
			}
		}
		return sb.toString();
	}
}
