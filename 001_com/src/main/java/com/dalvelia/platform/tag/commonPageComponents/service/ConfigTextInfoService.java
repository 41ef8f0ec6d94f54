package com.dalvelia.platform.tag.commonPageComponents.service;

import com.dalvelia.platform.base.service.GenericService;
import com.dalvelia.platform.tag.commonPageComponents.vo.ConfigTextInfo;

/**
 * 常见页面组件-可配置文本信息维护表业务逻辑层
 */
public interface ConfigTextInfoService extends GenericService<ConfigTextInfo, String> {
	
}
