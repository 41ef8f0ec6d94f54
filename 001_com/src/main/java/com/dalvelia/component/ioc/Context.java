/*
 * Looks up container beans by name or by type, and checks whether a name is registered.
 */
package com.dalvelia.component.ioc;

import java.util.Map;

/**
 * IoC容器
 */
public interface Context {
	Object getBean(String name);

	/** 指定类型的全部bean，键为bean名称 */
	<T> Map<String, T> getBeansMap(Class<T> type);

	boolean containsBean(String name);
}
