package com.dalvelia.platform.init.service;

import com.dalvelia.platform.base.service.GenericGetService;
import com.dalvelia.platform.init.domain.InitParams;

/**
 * 初始化参数服务
 */
public interface InitParamsService extends GenericGetService<InitParams, String> {
	/**
	 * 系统是否初始化过
	 * 
	 * @return 若系统初始化过，则返回true，否则返回false
	 */
	boolean isInit();

	/**
	 * 将系统标记为已初始化
	 */
	void updateInited();
}
