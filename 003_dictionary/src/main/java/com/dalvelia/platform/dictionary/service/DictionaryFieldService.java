/*
 * Declares the dictionary-field service contract: generic CRUD operations keyed by a String id,
 * plus one filtered, paged and sorted search over fields.
 */
package com.dalvelia.platform.dictionary.service;

import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.dictionary.domain.DictionaryField;

import ec.common.PageSortModel;

import java.util.List;

public interface DictionaryFieldService extends
		GenericBasicService<DictionaryField, String> {

	/**
	 * 字典字段的分页与条件查询
	 * 
	 * @param field
	 * @param psm
	 * @return
	 */
	List<DictionaryField> findList(DictionaryField field,
			PageSortModel<DictionaryField> psm);

}
