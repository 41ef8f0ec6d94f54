/*
 * Keeps one lazily created instance per constant class, built by ConfigurationPool.create so that
 * @Constant fields can take values from the same properties file.
 */
package com.dalvelia.component.constant;

import com.dalvelia.component.configuration.ConfigurationPool;
import com.dalvelia.component.constant.annotation.Constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 常量池：每个常量类（@ConstantClass）一个实例，由无参构造方法创建，常量值即字段的初始值，
 * 安装可在ConfigurationPool的配置文件中以"全类名.字段名"设置@Constant字段的值
 */
public class ConstantPool {
	private static final Map<Class<?>, Object> POOL = new HashMap<Class<?>, Object>();

	@SuppressWarnings("unchecked")
	public static synchronized <T> T getConstant(Class<T> cls) {
		Object constant = POOL.get(cls);
		if (constant == null) {
			// The file is read only here, so a later change to it is not seen by the cached
			// instance.
			constant = ConfigurationPool.create(cls, Constant.class);
			POOL.put(cls, constant);
		}
		return (T) constant;
	}
}
