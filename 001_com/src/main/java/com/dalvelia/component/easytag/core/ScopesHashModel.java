/*
 * FreeMarker hash whose lookups fall back to servlet scopes. Entries put into the model win; after
 * them, request, session and application attributes are tried in that order and wrapped with the
 * model's object wrapper.
 */
package com.dalvelia.component.easytag.core;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import freemarker.template.ObjectWrapper;
import freemarker.template.SimpleHash;
import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelException;

/**
 * 模板数据模型：本模型中没有的变量依次从request、session、application范围中查找
 */
public class ScopesHashModel extends SimpleHash {
	private static final long serialVersionUID = 5209340981567447128L;
	/**
	 * Transient, so the request is not serialized with the hash.
	 */
	private final transient HttpServletRequest request;

	public ScopesHashModel(ObjectWrapper wrapper, HttpServletRequest request, HttpServletResponse response) {
		super(wrapper);
		this.request = request;
	}

	@Override
	public TemplateModel get(String key) throws TemplateModelException {
		TemplateModel model = super.get(key);
		if (model != null) {
			return model;
		}
		Object value = request.getAttribute(key);
		// The false argument avoids creating a session just to look up a variable.
		HttpSession session = request.getSession(false);
		if (value == null && session != null) {
			value = session.getAttribute(key);
		}
		if (value == null) {
			value = request.getServletContext().getAttribute(key);
		}
		// Returning null tells FreeMarker that the variable is undefined.
		return value == null ? null : wrap(value);
	}
}
