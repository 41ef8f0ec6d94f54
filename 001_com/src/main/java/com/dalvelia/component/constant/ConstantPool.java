/*
 * Caches one instance per class, created with its no-argument constructor on first request;
 * because the method is synchronized, concurrent first calls still create only one. Any class is
 * accepted; only ConstantParser checks the annotations.
 */
package com.dalvelia.component.constant;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.BeanUtils;

/**
 * 常量池：每个常量类（@ConstantClass）一个实例，由无参构造方法创建，常量值即字段的初始值
 */
public class ConstantPool {
	private static final Map<Class<?>, Object> POOL = new HashMap<Class<?>, Object>();

	@SuppressWarnings("unchecked")
	public static synchronized <T> T getConstant(Class<T> cls) {
		Object constant = POOL.get(cls);
		if (constant == null) {
			constant = BeanUtils.instantiateClass(cls);
			POOL.put(cls, constant);
		}
		return (T) constant;
	}
}
