/*
 * Base for JSP tags rendered by a FreeMarker template. doStartTag builds a ScopesHashModel and
 * fills it first from Parameter fields, then from addParameter values, then through
 * doBeforeMergeTemplate. It renders the template to the page output and returns
 * doAfterMergeTemplate's value. A later source overwrites an earlier one with the same name.
 */
package com.dalvelia.component.easytag.support;

import com.dalvelia.common.lang.ClassUtils;
import com.dalvelia.component.easytag.core.FreemarkerStringLoaderManager;
import com.dalvelia.component.easytag.core.Parameter;
import com.dalvelia.component.easytag.core.ScopesHashModel;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.springframework.util.ReflectionUtils;

import freemarker.template.Template;
import freemarker.template.TemplateException;

/**
 * 用FreeMarker模板输出的JSP标签。@Parameter字段（含父类的）和addParameter的值放入模板数据模型，
 * 模板缺省为类路径下"包目录/类名.ftl"
 */
public abstract class TemplateTagSupport extends TagSupport {
	private static final long serialVersionUID = -4613279135781650382L;

	protected transient FreemarkerStringLoaderManager freemarkerManager = FreemarkerStringLoaderManager.getDefault();
	/**
	 * Not cleared after output, unlike attributes, so values added earlier stay for later
	 * executions of the same tag instance.
	 */
	private final Map<String, Object> parameters = new HashMap<String, Object>();
	// 本次标签执行的属性，输出后清空
	private final Map<String, Object> attributes = new HashMap<String, Object>();

	/** 合并模板前填充数据模型 */
	public abstract void doBeforeMergeTemplate(ScopesHashModel model);

	/** 合并模板后，返回doStartTag的返回值 */
	public abstract int doAfterMergeTemplate();

	@Override
	public int doStartTag() throws JspException {
		try {
			ScopesHashModel model = new ScopesHashModel(freemarkerManager.getConfiguration().getObjectWrapper(),
					(HttpServletRequest) pageContext.getRequest(), (HttpServletResponse) pageContext.getResponse());
			// Walks from the runtime class up to, but not including, this class; the containsKey
			// check lets a subclass field shadow a superclass field of the same name.
			for (Class<?> cls = getClass(); cls != TemplateTagSupport.class; cls = cls.getSuperclass()) {
				for (Field field : cls.getDeclaredFields()) {
					if (field.isAnnotationPresent(Parameter.class) && !model.containsKey(field.getName())) {
						ReflectionUtils.makeAccessible(field);
						model.put(field.getName(), ReflectionUtils.getField(field, this));
					}
				}
			}
			for (Map.Entry<String, Object> entry : parameters.entrySet()) {
				model.put(entry.getKey(), entry.getValue());
			}
			// Runs last before rendering, so it can override both fields and parameters.
			doBeforeMergeTemplate(model);
			getTemplate().process(model, pageContext.getOut());
		} catch (IOException | TemplateException e) {
			throw new JspException(e);
		} finally {
			// Cleared even on failure and before doAfterMergeTemplate runs, so attributes are not
			// available there.
			attributes.clear();
		}
		return doAfterMergeTemplate();
	}

	public Template getTemplate() {
		// Resolved through the shared manager, so a string template put under the same name takes
		// precedence over the class-path file.
		return freemarkerManager.getTemplate(ClassUtils.packageToDir(getClass().getPackage().getName()) + "/"
				+ getClass().getSimpleName() + ".ftl");
	}

	protected void addParameter(String name, Object value) {
		parameters.put(name, value);
	}

	protected Object getAttribute(String key) {
		return attributes.get(key);
	}

	protected void setAttribute(String key, Object value) {
		attributes.put(key, value);
	}
}
