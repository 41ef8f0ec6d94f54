/*
 * Template-method base for FreeMarker views. getHtml builds a model through createModel, lets the
 * subclass fill it in prepareModel, then processes the template into a string. The template path
 * is derived from the runtime subclass, so each subclass looks in its own package directory.
 */
package com.dalvelia.view.web;

import com.dalvelia.common.lang.ClassUtils;
import com.dalvelia.component.easytag.core.FreemarkerStringLoaderManager;
import com.dalvelia.standard.exception.StandardSysException;

import java.io.IOException;
import java.io.StringWriter;

import freemarker.template.SimpleHash;
import freemarker.template.Template;
import freemarker.template.TemplateException;

/**
 * FreeMarker模板视图，模板缺省为类路径下"包目录/类名.ftl"
 */
public abstract class WebViewTemplateImpl implements WebView {

	protected FreemarkerStringLoaderManager freemarkerManager = FreemarkerStringLoaderManager.getDefault();

	/** 填充模板数据模型 */
	public abstract void prepareModel(WebEnv env, SimpleHash model);

	public Template getTemplate() {
		// For a subclass FooView this resolves to its package directory followed by
		// "/FooView.ftl".
		return freemarkerManager.getTemplate(ClassUtils.packageToDir(getClass().getPackage().getName()) + "/"
				+ getClass().getSimpleName() + ".ftl");
	}

	public String getHtml(WebEnv env) {
		SimpleHash model = createModel(env);
		prepareModel(env, model);
		StringWriter writer = new StringWriter();
		try {
			// Both failure kinds are wrapped in the unchecked StandardSysException, so getHtml
			// keeps the checked-exception-free WebView signature.
			getTemplate().process(model, writer);
		} catch (IOException e) {
			throw new StandardSysException(e);
		} catch (TemplateException e) {
			throw new StandardSysException(e);
		}
		return writer.toString();
	}

	/** 创建数据模型，prepareModel之前调用 */
	protected SimpleHash createModel(WebEnv env) {
		// Uses the configuration's object wrapper, so values put into the model are wrapped the
		// same way the templates expect.
		return new SimpleHash(freemarkerManager.getConfiguration().getObjectWrapper());
	}
}
