package com.dalvelia.platform.tag.compositePanel.service;

import com.dalvelia.platform.base.service.GenericService;
import com.dalvelia.platform.tag.compositePanel.domain.FormCfg;

/**
 * 表单配置-业务逻辑层
 */
public interface FormCfgService extends GenericService<FormCfg, String> {
	
	
}
