/*
 * Reads and writes the system-initialized flag as the InitParams row keyed IS_SYSTEM_INIT, using
 * the inherited get, save and update.
 */
package com.dalvelia.platform.init.service.impl;

import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.init.domain.InitParams;
import com.dalvelia.platform.init.service.InitParamsService;

/**
 * 初始化参数服务
 */
public class InitParamsServiceImpl extends GenericServiceTemplate<InitParams, String> implements InitParamsService {
	@Override
	public boolean isInit() {
		InitParams param = get(InitParams.IS_SYSTEM_INIT);

		// A missing row, or any value other than "true" (case ignored), counts as not initialized.
		if (param != null && Boolean.parseBoolean(param.getValue()))
			return true;
		return false;
	}

	@Override
	public void updateInited() {
		InitParams param = get(InitParams.IS_SYSTEM_INIT);
		// Inserts a new row when none exists; otherwise overwrites the existing row's value.
		if (param == null) {
			param = new InitParams();
			param.setId(InitParams.IS_SYSTEM_INIT);
			param.setValue(Boolean.toString(true));
			save(param);
		} else {
			param.setValue(Boolean.toString(true));
			update(param);
		}
	}
}
