/*
 * Statistics view that binds a single SimpleTable row as its DataView data. Its prepareModel is
 * empty, so it sets no extra template parameters.
 */
package com.dalvelia.platform.stat.model.impl;

import com.dalvelia.platform.stat.model.StatWebView;
import com.dalvelia.view.web.WebEnv;
import com.dalvelia.view.web.components.DataView;

import freemarker.template.SimpleHash;

/**
 * 简表
 * 
 */
public class SimpleTable01StatWebView extends DataView<SimpleTable> implements StatWebView {

	@Override
	public void prepareModel(WebEnv env, SimpleHash params) {
	}

}
