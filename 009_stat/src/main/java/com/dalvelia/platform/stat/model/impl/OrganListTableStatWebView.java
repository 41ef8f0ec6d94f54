/*
 * Statistics view whose DataView data is a list of OrganListTable rows.
 */
package com.dalvelia.platform.stat.model.impl;

import com.dalvelia.platform.stat.model.StatWebView;
import com.dalvelia.view.web.WebEnv;
import com.dalvelia.view.web.components.DataView;

import freemarker.template.SimpleHash;

import java.util.List;

/**
 * 机构列表统计表
 * 
 */
public class OrganListTableStatWebView extends DataView<List<OrganListTable>> implements StatWebView {

	@Override
	public void prepareModel(WebEnv env, SimpleHash params) {
		// Exposes the environment's districtCode variable to the template under the same key.
		params.put("districtCode", env.getVariable("districtCode"));		
	}

}
