/*
 * Stores components by bean id. registComponent returns a Visitor, so registrations can be
 * chained.
 */
package com.dalvelia.component.visitor.core;

import java.util.Collection;
import java.util.Map;

/**
 * 组件访问器
 */
public interface Visitor {
	Object getComponent(String beanId);

	Visitor registComponent(String beanId, Object component);

	Map<String, Object> getComponentMap();

	Collection<Object> getComponents();
}
