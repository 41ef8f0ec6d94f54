/*
 * Statistics view that binds a single FashionTable row as its DataView data. Its prepareModel is
 * empty, so it sets no extra template parameters.
 */
package com.dalvelia.platform.stat.model.impl;

import com.dalvelia.platform.stat.model.StatWebView;
import com.dalvelia.view.web.WebEnv;
import com.dalvelia.view.web.components.DataView;

import freemarker.template.SimpleHash;

/**
 * 风格调研表格
 * 
 */
public class FashionTableStatWebView extends DataView<FashionTable> implements StatWebView {

	@Override
	public void prepareModel(WebEnv env, SimpleHash params) {
	}

}
