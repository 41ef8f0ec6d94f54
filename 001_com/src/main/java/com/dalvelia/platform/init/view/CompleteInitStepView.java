/*
 * Final step of the initialization guide: it adds nothing to the model, accepts every submit
 * without checks and returns a null module.
 */
package com.dalvelia.platform.init.view;

import com.dalvelia.platform.guide.view.StepView;
import com.dalvelia.view.web.WebEnv;
import com.dalvelia.view.web.WebParameter;

import freemarker.template.SimpleHash;

/**
 * 完成初始化步骤
 */
public class CompleteInitStepView extends StepView {

	public void prepareModel(WebEnv env, SimpleHash model) {
	}

	@Override
	public void submit(WebParameter params) {
	}

	protected String getModule() {
		return null;
	}

}
