/*
 * Bean helpers built on Spring's BeanUtils, BeanWrapper and PropertyAccessorFactory.
 * copyProperties takes the destination first, unlike Spring, which takes the source first. The
 * rule overload works out which source values to skip, then lets Spring copy the rest. getProperty
 * reads nested paths and turns a null link in the path into a null result.
 */
package com.dalvelia.common.bean;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.NullValueInNestedPathException;
import org.springframework.beans.PropertyAccessorFactory;

import com.dalvelia.common.bean.rule.CopyRuleEnum;
import com.dalvelia.common.lang.LangUtils;

/**
 * Bean 工具
 */
public class BeanUtils {

	/**
	 * 按属性名将 orig 的属性复制到 dest（目标在前）
	 */
	public static void copyProperties(Object dest, Object orig) {
		// The arguments are swapped into Spring's (source, target) order.
		org.springframework.beans.BeanUtils.copyProperties(orig, dest);
	}

	/**
	 * 按规则复制，跳过 null（或空）的源属性
	 */
	public static void copyProperties(Object dest, Object orig, CopyRuleEnum rule) {
		BeanWrapper source = PropertyAccessorFactory.forBeanPropertyAccess(orig);
		BeanWrapper target = PropertyAccessorFactory.forBeanPropertyAccess(dest);
		List<String> ignores = new ArrayList<String>();
		// Only names in the ignore list are excluded from Spring's copy, so every other readable
		// and writable property is copied as usual.
		for (PropertyDescriptor pd : source.getPropertyDescriptors()) {
			String name = pd.getName();
			// Properties the source cannot read or the target cannot write are left out of the
			// null check. The "class" property, for example, has no setter on the target.
			if (pd.getReadMethod() == null || !target.isWritableProperty(name)) {
				continue;
			}
			Object value = source.getPropertyValue(name);
			// With ignoreCaseEmpty, a source value of "" or an empty list is skipped, so the
			// target keeps its value. With ignoreCaseNull only null is skipped, and "" is copied.
			if (value == null || (rule == CopyRuleEnum.ignoreCaseEmpty && LangUtils.isEmpty(value))) {
				ignores.add(name);
			}
		}
		org.springframework.beans.BeanUtils.copyProperties(orig, dest, ignores.toArray(new String[ignores.size()]));
	}

	/**
	 * 取属性值，支持 a.b 形式的嵌套属性；中间属性为 null 时返回 null
	 */
	public static Object getProperty(Object bean, String property) {
		try {
			// For "a.b" with a null, Spring throws NullValueInNestedPathException, which becomes
			// null. An unknown property name still throws.
			return PropertyAccessorFactory.forBeanPropertyAccess(bean).getPropertyValue(property);
		} catch (NullValueInNestedPathException e) {
			return null;
		}
	}

	public static <T> T instantiateClass(Class<T> clazz) {
		// Spring instantiates through the class's no-arg constructor and wraps failures in its own
		// runtime exception.
		return org.springframework.beans.BeanUtils.instantiateClass(clazz);
	}
}
