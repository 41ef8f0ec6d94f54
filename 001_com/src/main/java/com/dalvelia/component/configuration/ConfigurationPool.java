/*
 * Keeps one shared instance per configuration class and backs its annotated fields with a
 * properties file. create builds an instance with the no-arg constructor, so field initializers
 * supply defaults, then overwrites each annotated field that has a saved value; getConfiguration
 * caches that instance, and persist writes the fields back and caches the given object. The
 * directory is read from the system property on every load and store.
 */
package com.dalvelia.component.configuration;

import com.dalvelia.component.configuration.annotation.Configuration;
import com.dalvelia.standard.exception.StandardSysException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.SimpleTypeConverter;
import org.springframework.util.ReflectionUtils;

/**
 * 配置池：每个配置类（@ConfigurationClass）一个实例。字段初始值为缺省值，
 * 已保存的@Configuration字段值取自配置文件：系统属性platform.configuration.dir所指目录
 * （缺省为~/.platform）下的configuration.properties，键为"全类名.字段名"；常量类的@Constant字段也可在此设置
 */
public class ConfigurationPool {
	public static final String DIR_PROPERTY = "platform.configuration.dir";
	/**
	 * Guarded by the class lock taken in getConfiguration and persist; create does not touch it.
	 */
	private static final Map<Class<?>, Object> POOL = new HashMap<Class<?>, Object>();

	@SuppressWarnings("unchecked")
	public static synchronized <T> T getConfiguration(Class<T> cls) {
		Object configuration = POOL.get(cls);
		if (configuration == null) {
			configuration = create(cls, Configuration.class);
			POOL.put(cls, configuration);
		}
		return (T) configuration;
	}

	/** 创建cls的实例，带annotation的字段取配置文件中已保存的值（常量池以@Constant取常量值） */
	public static <T> T create(Class<T> cls, Class<? extends Annotation> annotation) {
		T created = BeanUtils.instantiateClass(cls);
		Properties properties = load();
		SimpleTypeConverter converter = new SimpleTypeConverter();
		// doWithFields also walks superclass fields; only fields carrying the given annotation are
		// set, and a missing key leaves the field's initial value.
		ReflectionUtils.doWithFields(cls, field -> {
			String value = properties.getProperty(key(field));
			if (value != null) {
				ReflectionUtils.makeAccessible(field);
				// Text is converted to the field type, e.g. "8080" to Integer 8080 or "true" to
				// boolean true; text that cannot be converted makes the converter throw, and
				// create fails.
				ReflectionUtils.setField(field, created, converter.convertIfNecessary(value, field.getType()));
			}
		}, field -> field.isAnnotationPresent(annotation));
		return created;
	}

	/** 保存配置的全部@Configuration字段值，值为null的恢复为缺省值 */
	public static synchronized void persist(Object configuration) {
		Properties properties = load();
		ReflectionUtils.doWithFields(configuration.getClass(), field -> {
			ReflectionUtils.makeAccessible(field);
			Object value = ReflectionUtils.getField(field, configuration);
			if (value == null) {
				// Removing the key and copying the field from a fresh instance restores the
				// initializer value, e.g. a nulled host goes back to "localhost".
				properties.remove(key(field));
				ReflectionUtils.setField(field, configuration, ReflectionUtils.getField(field, BeanUtils.instantiateClass(configuration.getClass())));
			} else {
				properties.setProperty(key(field), value.toString());
			}
		}, field -> field.isAnnotationPresent(Configuration.class));
		File file = getFile();
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			// The whole file is rewritten, and keys of other classes survive because the file was
			// loaded first.
			properties.store(out, null);
		} catch (IOException e) {
			throw new StandardSysException(e);
		}
		// The persisted object replaces any cached instance for its class.
		POOL.put(configuration.getClass(), configuration);
	}

	private static String key(Field field) {
		// Keys use the declaring class, so an inherited field is stored under the superclass name.
		return field.getDeclaringClass().getName() + "." + field.getName();
	}

	private static File getFile() {
		String dir = System.getProperty(DIR_PROPERTY,
				System.getProperty("user.home") + File.separator + ".platform");
		return new File(dir, "configuration.properties");
	}

	private static Properties load() {
		Properties properties = new Properties();
		File file = getFile();
		if (file.isFile()) {
			try (InputStream in = new FileInputStream(file)) {
				properties.load(in);
			} catch (IOException e) {
				throw new StandardSysException(e);
			}
		}
		return properties;
	}
}
