/*
 * Service contract for ComplexStatCfg records with String ids. It extends GenericBasicService with
 * a listing of open configs, a listing that takes a PageSortModel and a ComplexStatCfg, and a
 * view-enabling update.
 */
package com.dalvelia.platform.stat.service;

import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.stat.model.ComplexStatCfg;

import ec.common.PageSortModel;

import java.util.List;

public interface ComplexStatCfgService extends
		GenericBasicService<ComplexStatCfg, String> {
	
	/**
	 * 查找所有打开的Model
	 * 
	 * @return 所有打开的Model
	 */
	public List<ComplexStatCfg> listOpenAll();


	/**
	 * 查找所有Model
	 */
	public List<ComplexStatCfg> listAll(PageSortModel pageSortModel, ComplexStatCfg modelModel);
	/**
	 * 
	 * 激活operation
	 * @param complexStatCfg
	 */
	public void updateViewEnable(ComplexStatCfg complexStatCfg);
	
}
