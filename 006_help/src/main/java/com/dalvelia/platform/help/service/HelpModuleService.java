package com.dalvelia.platform.help.service;

import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.help.vo.Help;

import ec.common.PageSortModel;

import java.util.List;

/**
 * 帮助信息Service接口<br>
 */
public interface HelpModuleService extends HelpService, GenericBasicService<Help, String> {

	/**
	 * 获取分页信息
	 * @param pageSortModel 分页信息
	 * @param h 查询参数
	 * @return 帮助信息列表
	 */
	List<Help> getPageAllList(PageSortModel<Help> pageSortModel, Help h);
	
}
