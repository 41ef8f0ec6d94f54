package com.dalvelia.platform.tag.commonPageComponents.service;

import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.tag.commonPageComponents.vo.ConfigTextInfo;

import ec.common.PageSortModel;

import java.util.List;

/**
 * 常见页面组件-可配置文本信息维护表业务逻辑层
 */
public interface ConfigTextInfoModuleService extends ConfigTextInfoService, GenericBasicService<ConfigTextInfo, String> {
	
	/**
	 * 获取常见页面组件-可配置文本信息维护表列表(分页显示).
	 * @param pageSortModel
	 * @param configTextInfo
	 * @return List<ConfigTextInfo>
	 */
	public List<ConfigTextInfo> findPageList(PageSortModel<ConfigTextInfo> pageSortModel, ConfigTextInfo configTextInfo);
	
	/**
	 * 根据url获取ConfigTextInfo对象.
	 * 
	 * @param url
	 * @return ConfigTextInfo
	 */
	public ConfigTextInfo getByUrl(String url);
}
