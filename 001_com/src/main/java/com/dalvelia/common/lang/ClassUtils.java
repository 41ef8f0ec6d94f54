/*
 * Reflection helpers for generic type casts, superclass type arguments, assignability checks and
 * package paths.
 */
package com.dalvelia.common.lang;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 类工具
 */
public class ClassUtils {

	/**
	 * 将 clazz 转为实例对应的泛型类型
	 */
	@SuppressWarnings("unchecked")
	public static <T> Class<T> castGenericType(Class<?> clazz, T instance) {
		// No check happens here; the instance only drives type inference for T.
		return (Class<T>) clazz;
	}

	/**
	 * 取父类声明的第一个泛型参数类型，取不到时返回 Object.class
	 */
	@SuppressWarnings("rawtypes")
	public static Class getSuperClassGenricType(Class clazz) {
		// For class Foo extends Base<User>, the generic superclass is Base<User>, so User.class is
		// returned.
		Type type = clazz.getGenericSuperclass();
		if (type instanceof ParameterizedType) {
			Type[] params = ((ParameterizedType) type).getActualTypeArguments();
			// An argument that is not a plain class, such as List<String> or a type variable T,
			// falls back to Object.class.
			if (params.length > 0 && params[0] instanceof Class) {
				return (Class) params[0];
			}
		}
		return Object.class;
	}

	/**
	 * parent 是否为 child 本身或其父类/接口
	 */
	public static boolean isParent(Class<?> parent, Class<?> child) {
		return parent.isAssignableFrom(child);
	}

	/**
	 * 包名转为目录路径，如 a.b.c 转为 a/b/c
	 */
	public static String packageToDir(String packageName) {
		return packageName.replace('.', '/');
	}
}
