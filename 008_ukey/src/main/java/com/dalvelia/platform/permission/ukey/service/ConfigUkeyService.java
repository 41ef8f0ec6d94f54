/*
 * Service for UKey switch records: the generic base operations plus listing all records and
 * fetching one by id.
 */
package com.dalvelia.platform.permission.ukey.service;

import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.permission.ukey.domain.ConfigUkey;

import java.util.List;

public interface ConfigUkeyService extends GenericBasicService<ConfigUkey, String> {
	
	/**
	 * ukey配置接口
	 * 其中：configId，configStatus 必须进入配置列表
	 */
	public List<ConfigUkey> findAll();
	
	public ConfigUkey getConfigUkey(String configId);
}
