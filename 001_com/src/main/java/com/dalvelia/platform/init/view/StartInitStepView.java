/*
 * Opening step of the initialization guide: the model stays empty, the module is null, and submit
 * only checks the server name the request used.
 */
package com.dalvelia.platform.init.view;

import com.dalvelia.platform.guide.view.StepView;
import com.dalvelia.standard.exception.StandardAppException;
import com.dalvelia.view.web.WebEnv;
import com.dalvelia.view.web.WebParameter;

import freemarker.template.SimpleHash;

/**
 * 开始初始化步骤
 */
public class StartInitStepView extends StepView {
	public void prepareModel(WebEnv env, SimpleHash model) {
	}

	@Override
	public void submit(WebParameter params) {
		// A null name skips the check, and "LOCALHOST" is still caught because that comparison
		// ignores case.
		String host = params.getServerName();
		// 不允许通过本机回环地址进行初始化
		if (host != null && ("localhost".equalsIgnoreCase(host) || "127.0.0.1".equals(host))) {
			throw new StandardAppException("请使用真实IP登录程序！");
		}
	}

	protected String getModule() {
		return null;
	}

}
