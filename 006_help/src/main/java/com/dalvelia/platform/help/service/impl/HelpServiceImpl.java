/*
 * Builds a query over `Help` records with optional substring filters on title and keyword, newest
 * modification first. The query and its named parameters go to the inherited `findList` together
 * with the paging model.
 */
package com.dalvelia.platform.help.service.impl;

import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.help.service.HelpModuleService;
import com.dalvelia.platform.help.vo.Help;

import ec.common.PageSortModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 帮助信息Service实现类<br>
 */
public class HelpServiceImpl extends GenericServiceTemplate<Help, String> implements HelpModuleService {

	HelpServiceImpl() {
	}
	
	@Override
	public List<Help> getPageAllList(PageSortModel<Help> pageSortModel, Help h) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		// "1=1" lets each filter be appended as " and …". For example, a title of "faq" adds
		// "h.helpTitle like :helpTitle" bound to "%faq%".
		StringBuilder queryString = new StringBuilder("from Help h where 1=1 ");
		if(h != null){
			//标题
			if(h.getHelpTitle() != null && !"".equals(h.getHelpTitle())){
				queryString.append(" and h.helpTitle like :helpTitle");
				paramMap.put("helpTitle", "%"+h.getHelpTitle()+"%");
			}
			//关键字
			if(h.getHelpKeyword() != null && !"".equals(h.getHelpKeyword())){
				queryString.append(" and h.helpKeyword like :helpKeyword");
				paramMap.put("helpKeyword", "%"+h.getHelpKeyword()+"%");
			}
		}
		queryString.append(" order by h.modifyTime desc");
		return this.findList(queryString.toString(), paramMap, pageSortModel);
	}

	
}
