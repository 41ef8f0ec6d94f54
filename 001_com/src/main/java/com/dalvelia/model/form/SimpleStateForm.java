/*
 * Binds one WebForm to one WebParameter at construction, so submit needs no argument and every
 * call passes the same parameter object.
 */
package com.dalvelia.model.form;

import com.dalvelia.view.web.WebForm;
import com.dalvelia.view.web.WebParameter;

/**
 * 持有表单和参数，submit 时以该参数提交表单
 */
public class SimpleStateForm implements StateForm<WebParameter> {

	private final WebForm form;

	private final WebParameter parameter;

	public SimpleStateForm(WebForm form, WebParameter parameter) {
		this.form = form;
		this.parameter = parameter;
	}

	@Override
	public void submit() {
		form.submit(parameter);
	}
}
