/*
 * Supplies one shared Context that fetches the current Spring web application context again on
 * every call and delegates to it. Lookups therefore work only once that context has started.
 */
package com.dalvelia.component.ioc;

import java.util.Map;

import org.springframework.context.ApplicationContext;
import org.springframework.util.Assert;
import org.springframework.web.context.ContextLoader;

/**
 * 取得应用程序的IoC容器（Spring的Web应用上下文）
 */
public class ContextUtils {
	private static final Context DEFAULT_CONTEXT = new Context() {
		public Object getBean(String name) {
			return getApplicationContext().getBean(name);
		}

		public <T> Map<String, T> getBeansMap(Class<T> type) {
			return getApplicationContext().getBeansOfType(type);
		}

		public boolean containsBean(String name) {
			return getApplicationContext().containsBean(name);
		}
	};

	public static Context getDefaultContext() {
		return DEFAULT_CONTEXT;
	}

	private static ApplicationContext getApplicationContext() {
		ApplicationContext context = ContextLoader.getCurrentWebApplicationContext();
		// Throws IllegalStateException when no web application context is current, for example
		// before startup has finished.
		Assert.state(context != null, "Spring Web应用上下文尚未启动");
		return context;
	}
}
