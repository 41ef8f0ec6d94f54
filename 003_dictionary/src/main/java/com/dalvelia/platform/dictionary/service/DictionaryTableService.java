/*
 * Declares one contract that joins generic CRUD over dictionary tables keyed by a String id, the
 * option lookups of DictionaryService, and a filtered, paged table search.
 */
package com.dalvelia.platform.dictionary.service;

import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.dictionary.domain.DictionaryTable;
import com.dalvelia.platform.dictionary.spi.DictionaryService;

import ec.common.PageSortModel;

import java.util.List;

public interface DictionaryTableService extends
		GenericBasicService<DictionaryTable, String>, DictionaryService {

	/**
	 * 字典表的分页与条件查询
	 * 
	 * @param dictionaryTable
	 * @param psm
	 * @return
	 */
	List<DictionaryTable> findList(DictionaryTable dictionaryTable,
			PageSortModel<DictionaryTable> psm);

}
