/*
 * Boots a Struts dispatcher from struts-default.xml and struts.xml with Struts' own object
 * factory, so no Spring context is needed. Servlet objects are dynamic proxies that answer each
 * method by name from a map. Each test maps a URI through the container's ActionMapper, which must
 * be a RegistorActionMapper, and then looks up the action config by the mapping's namespace and
 * name. The dispatcher is built once for the class and cleaned up after all tests.
 */
package com.dalvelia.web.mvc.struts2.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.opensymphony.xwork2.config.ConfigurationManager;
import com.opensymphony.xwork2.config.entities.ActionConfig;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.dispatcher.Dispatcher;
import org.apache.struts2.dispatcher.mapper.ActionMapper;
import org.apache.struts2.dispatcher.mapper.ActionMapping;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 由真实的struts.xml（不用Spring）检查ActionMapper
 */
public class RegistorActionMapperTest {

	/**
	 * Shared by all tests: init creates it before any test and destroy cleans it up after the
	 * last.
	 */
	private static Dispatcher dispatcher;

	@BeforeClass
	public static void init() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("config", "struts-default.xml,struts.xml");
		params.put("struts.objectFactory", "struts");
		// With an empty map, every servlet context method returns null. A method with a primitive
		// return type would make the proxy throw on unboxing.
		dispatcher = new Dispatcher(mock(ServletContext.class, Collections.<String, Object>emptyMap()), params);
		dispatcher.init();
	}

	@AfterClass
	public static void destroy() {
		dispatcher.cleanup();
	}

	@Test
	public void component() {
		ActionMapping mapping = map("/platform/permission/user/multy_select_by_organ.component");
		assertEquals("/platform/web/component", mapping.getNamespace());
		assertEquals("webComponent", mapping.getName());
		// A .component URI is routed to the component action's namespace and class, whatever its
		// own path.
		assertEquals("com.dalvelia.platform.web.component.action.WebComponentAction", config(mapping).getClassName());
	}

	@Test
	public void snakeCase() {
		ActionMapping mapping = map("/platform/permission/user/autocomplete_by_organ.action");
		// Underscores in the last path segment become camel case: autocomplete_by_organ gives the
		// method autocompleteByOrgan.
		assertEquals("autocompleteByOrgan", mapping.getMethod());
		assertEquals("com.dalvelia.platform.permission.user.action.UserSearchAction", config(mapping).getClassName());
		assertEquals("multySelectListByOrgan", map("/platform/permission/user/multy_select_list_by_organ.action").getMethod());
		// The derived method must also be allowed by the action config, or Struts would refuse to
		// call it.
		assertTrue(config(mapping).isAllowedMethod(mapping.getMethod()));
	}

	@Test
	public void district() {
		ActionMapping mapping = map("/platform/district/district_singleSelect.action");
		// Two URIs in the same namespace reach different action classes. district_tree goes to
		// DistrictAction with the method tree.
		assertEquals("com.dalvelia.platform.district.action.DistrictSearchAction", config(mapping).getClassName());
		mapping = map("/platform/district/district_tree.action");
		assertEquals("com.dalvelia.platform.district.action.DistrictAction", config(mapping).getClassName());
		assertEquals("tree", config(mapping).getMethodName());
	}

	private ActionMapping map(String uri) {
		ActionMapper mapper = dispatcher.getContainer().getInstance(ActionMapper.class);
		assertTrue(mapper instanceof RegistorActionMapper);
		// Mapping needs both the request and the configuration manager, because action names are
		// resolved against the loaded configuration.
		return mapper.getMapping(request(uri), dispatcher.getConfigurationManager());
	}

	private ActionConfig config(ActionMapping mapping) {
		ConfigurationManager configurationManager = dispatcher.getConfigurationManager();
		return configurationManager.getConfiguration().getRuntimeConfiguration()
				.getActionConfig(mapping.getNamespace(), mapping.getName());
	}

	/**
	 * Supplies only what mapping reads: the path as both servlet path and request URI, an empty
	 * context path and no parameters.
	 */
	private static HttpServletRequest request(String uri) {
		Map<String, Object> values = new HashMap<String, Object>();
		values.put("getServletPath", uri);
		values.put("getRequestURI", uri);
		values.put("getContextPath", "");
		values.put("getParameterMap", Collections.emptyMap());
		return mock(HttpServletRequest.class, values);
	}

	/** 方法返回values中按方法名给出的值，其余返回null */
	private static <T> T mock(Class<T> type, final Map<String, Object> values) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				return values.get(method.getName());
			}
		}));
	}
}
