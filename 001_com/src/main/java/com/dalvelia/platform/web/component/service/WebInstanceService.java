package com.dalvelia.platform.web.component.service;

import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.web.component.domain.Instance;

import ec.common.PageSortModel;

import java.util.List;

/**
 * 组件实例配置服务
 */
public interface WebInstanceService extends GenericBasicService<Instance, String> {
	/**
	 * 根据URI获取实例配置
	 * @param uri 实例URI
	 * @return
	 */
	public Instance getInstanceByUri(String uri);
	
	/**
	 * 查询Instance
	 * @param entity 
	 * @param pageSortModel
	 * @return
	 */
	public List<Instance> findInstances(Instance entity , final PageSortModel<Instance> pageSortModel);
}
