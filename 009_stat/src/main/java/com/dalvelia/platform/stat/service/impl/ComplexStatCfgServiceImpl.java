/*
 * Reads and updates ComplexStatCfg records through the inherited generic service. listOpenAll
 * returns records whose enable is 1, ordered by sort. listAll builds an HQL query with optional
 * title and enable filters and applies the paging model. updateViewEnable flips a stored record's
 * enable flag between 1 and 0.
 */
package com.dalvelia.platform.stat.service.impl;

import com.dalvelia.common.lang.StringUtils;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.stat.model.ComplexStatCfg;
import com.dalvelia.platform.stat.service.ComplexStatCfgService;

import ec.common.PageSortModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComplexStatCfgServiceImpl extends GenericServiceTemplate<ComplexStatCfg,String> implements ComplexStatCfgService {

	@Override
	public List<ComplexStatCfg> listOpenAll(){
		String hql = "from ComplexStatCfg c where c.enable = 1 order by c.sort";
		List<ComplexStatCfg> dataList = this.findList(hql, null);
		return dataList;
	}
	
	@Override
	public List<ComplexStatCfg> listAll(PageSortModel pageSortModel,
			ComplexStatCfg cfg) {
		Map<String,Object> paramsMap= new HashMap<String, Object>();
		// Starting with "1 = 1" lets each optional filter be appended as " and ..." without
		// tracking whether it is the first condition.
		StringBuilder buffer = new StringBuilder("from ComplexStatCfg c where 1 = 1");
		if(cfg != null) {
			if(!StringUtils.isEmpty(cfg.getTitle())) {
				buffer.append(" and c.title like :title");
				// The title is wrapped in % so the search matches it anywhere in the stored title.
				paramsMap.put("title", "%"+cfg.getTitle()+"%");
			}
			if(cfg.getEnable() != null) {
				buffer.append(" and c.enable = :enable");
				paramsMap.put("enable", cfg.getEnable());
			}
		}
		buffer.append(" order by c.sort");
		
		List<ComplexStatCfg> datalist = this.findList(buffer.toString(), paramsMap, pageSortModel);
		return datalist;
	}

	@Override
	public void updateViewEnable(ComplexStatCfg cfg) {
		// Only the viewId of the argument is used; the stored record is loaded and its current
		// flag decides the new value.
		ComplexStatCfg view = this.get(cfg.getViewId());
		// Only a value of exactly 1 becomes 0; any other value, such as 0, becomes 1.
		if(view.getEnable() == 1) {
			view.setEnable(0);
		}else {
			view.setEnable(1);
		}
		
		this.update(view);
	}

}
