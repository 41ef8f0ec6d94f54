package com.dalvelia.platform.web.component.service;

import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.web.component.domain.WebComponent;

import ec.common.PageSortModel;

import java.util.List;

/**
 * 组件服务
 */
public interface WebComponentService extends com.dalvelia.platform.web.component.spi.WebComponentService,GenericBasicService<WebComponent, String> {
	/**
	 * 查询WebComponent
	 * @param entity
	 * @param pageSortModel
	 * @return
	 */
	public List<WebComponent> findWebComponents(WebComponent entity, final PageSortModel<WebComponent> pageSortModel);
}
