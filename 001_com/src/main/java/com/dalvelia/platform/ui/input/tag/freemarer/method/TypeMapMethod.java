/*
 * Picks the FreeMarker input template for a property type. The template passes a class name or a
 * primitive name, such as "int". exec resolves it to a Class and tests it against String, Date,
 * Boolean and Collection in that order, falling back to ObjectInput.ftl.
 */
package com.dalvelia.platform.ui.input.tag.freemarer.method;

import com.dalvelia.common.lang.ClassUtils;
import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.standard.exception.StandardSysException;

import freemarker.template.TemplateMethodModel;
import freemarker.template.TemplateModelException;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 该扩展方法用于freemarker中，即根据属性值的类型，获取对应的ftl文件
 * 返回值为相应的ftl文件名
 */
public class TypeMapMethod implements TemplateMethodModel {

	/**
	 * Primitive names are looked up here first because Class.forName cannot load names like "int"
	 * and throws ClassNotFoundException for them.
	 */
	private static final Map<String, Class<?>> PRIMITIVE_CLASS = new HashMap<String, Class<?>>();
	
	static{
		PRIMITIVE_CLASS.put(boolean.class.getName(), boolean.class);
		PRIMITIVE_CLASS.put(int.class.getName(), int.class);
		PRIMITIVE_CLASS.put(long.class.getName(), long.class);
		PRIMITIVE_CLASS.put(byte.class.getName(), byte.class);
		PRIMITIVE_CLASS.put(short.class.getName(), short.class);
		PRIMITIVE_CLASS.put(double.class.getName(), double.class);
		PRIMITIVE_CLASS.put(float.class.getName(), float.class);
		PRIMITIVE_CLASS.put(char.class.getName(), char.class);
	}
	@Override
	public Object exec(List list) throws TemplateModelException {
		// When LangUtils.isNotEmpty rejects the argument list, no template is chosen and null is
		// returned.
		if(LangUtils.isNotEmpty(list)){
			try {
				// The TemplateMethodModel interface passes its arguments as strings, and only the
				// first one is read.
				String className = (String)list.get(0);
				Class<?> clazz = PRIMITIVE_CLASS.get(className);
				if(clazz==null){
					clazz = Class.forName(className);
				}
				// This is true for String and for any supertype of String, so "java.lang.Object"
				// also gets the text input.
				if(clazz.isAssignableFrom(String.class)){
					return "TextInput.ftl";
				}
				if(ClassUtils.isParent(Date.class, clazz)){
					return "DateInput.ftl";
				}
				// This covers both the wrapper and the primitive "boolean", which was resolved
				// through PRIMITIVE_CLASS.
				if(clazz==Boolean.class || clazz == Boolean.TYPE){
					return "BooleanInput.ftl";
				}
				if(ClassUtils.isParent(Collection.class, clazz)){
					return "CollectionInput.ftl";
				}
				return "ObjectInput.ftl";
			} catch (Exception e) {
				// An unknown class name or a non-string argument ends up here, wrapped in
				// StandardSysException.
				throw new StandardSysException(e);
			}
		}
		return null;
	}

}
