/*
 * Names one property of a bean class and looks up annotations placed either on its field or on its
 * getter.
 */
package com.dalvelia.common.bean;

import java.beans.PropertyDescriptor;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

import org.springframework.util.ReflectionUtils;

/**
 * Bean 的一个属性
 */
public class BeanProperty {

	private final Class<?> beanClass;

	private final String name;

	public BeanProperty(Class<?> beanClass, String name) {
		this.beanClass = beanClass;
		this.name = name;
	}

	/**
	 * 取属性字段或 getter 上的注解，没有时返回 null
	 */
	public <A extends Annotation> A getAnnotation(Class<A> annotationType) {
		// ReflectionUtils.findField also searches superclasses, so inherited fields are found.
		Field field = ReflectionUtils.findField(beanClass, name);
		// A field that exists but lacks the annotation does not end the search. Lookup falls
		// through to the getter, so a field annotation wins over a getter annotation.
		if (field != null && field.isAnnotationPresent(annotationType)) {
			return field.getAnnotation(annotationType);
		}
		PropertyDescriptor pd = org.springframework.beans.BeanUtils.getPropertyDescriptor(beanClass, name);
		if (pd != null && pd.getReadMethod() != null) {
			return pd.getReadMethod().getAnnotation(annotationType);
		}
		return null;
	}
}
