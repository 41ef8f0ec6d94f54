/*
 * Holds one shared FreeMarker Configuration whose loader looks up names first among the string
 * templates added with putTemplate, then on the class path from its root. getDefault returns the
 * single instance, so all callers share both the string templates and the template cache.
 */
package com.dalvelia.component.easytag.core;

import com.dalvelia.standard.exception.StandardSysException;

import java.io.IOException;

import freemarker.cache.ClassTemplateLoader;
import freemarker.cache.MultiTemplateLoader;
import freemarker.cache.StringTemplateLoader;
import freemarker.cache.TemplateLoader;
import freemarker.template.Configuration;
import freemarker.template.Template;

/**
 * FreeMarker模板管理：模板先在putTemplate放入的字符串模板中查找，再按路径在类路径中查找
 */
public class FreemarkerStringLoaderManager {
	private static final FreemarkerStringLoaderManager DEFAULT = new FreemarkerStringLoaderManager();

	private final StringTemplateLoader stringLoader = new StringTemplateLoader();
	private final Configuration configuration = new Configuration(Configuration.VERSION_2_3_31);

	private FreemarkerStringLoaderManager() {
		// Order matters: a string template shadows a class-path template with the same name.
		configuration.setTemplateLoader(new MultiTemplateLoader(new TemplateLoader[] { stringLoader,
				new ClassTemplateLoader(FreemarkerStringLoaderManager.class.getClassLoader(), "") }));
		configuration.setDefaultEncoding("UTF-8");
		// 标签在其他标签体中时输出到BodyContent，不可flush
		configuration.setAutoFlush(false);
	}

	public static FreemarkerStringLoaderManager getDefault() {
		return DEFAULT;
	}

	/** 放入（或替换）名为name的字符串模板 */
	public void putTemplate(String name, String source) {
		stringLoader.putTemplate(name, source);
		try {
			// Evicting the cached copy makes a replaced source take effect on the next
			// getTemplate.
			configuration.removeTemplateFromCache(name);
		} catch (IOException e) {
			throw new StandardSysException(e);
		}
	}

	public Template getTemplate(String name) {
		try {
			return configuration.getTemplate(name);
		} catch (IOException e) {
			// FreeMarker also reports a missing template as an IOException, so that case ends up
			// wrapped here as well.
			throw new StandardSysException(e);
		}
	}

	public Configuration getConfiguration() {
		return configuration;
	}
}
