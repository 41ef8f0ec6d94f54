/*
 * Declares the service contract for dictionary options, adding paged filtered lookup and enable,
 * disable and toggle status changes to the inherited generic operations.
 */
package com.dalvelia.platform.dictionary.service;

import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.dictionary.domain.DictionaryOption;

import ec.common.PageSortModel;

import java.util.List;

/**
 * Implementers must supply every inherited generic operation plus the four methods below, since
 * none has a default body.
 */
public interface DictionaryOptionService extends
		GenericBasicService<DictionaryOption, String> {

	/**
	 * 字典值分页按条件查询
	 * 
	 * @param dictionaryOption
	 * @param psm
	 * @return
	 */
	List<DictionaryOption> findList(DictionaryOption dictionaryOption,
			PageSortModel<DictionaryOption> psm);

	/**
	 * 启用字典值
	 * 
	 * @param dictionaryOption
	 */
	void enable(DictionaryOption dictionaryOption);

	/**
	 * 禁用字典值
	 * 
	 * @param dictionaryOption
	 */
	void disable(DictionaryOption dictionaryOption);

	/**
	 * 启用/禁用字典值
	 * 
	 * @param dictionaryOption
	 */
	void toggleStatus(DictionaryOption dictionaryOption);
}
