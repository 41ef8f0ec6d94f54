/*
 * Handles the web requests for data dictionary field records: paged listing, add and edit forms,
 * saving new or changed records and deleting one. Each request method works on the dictionaryField
 * property, which must already hold the submitted values through setDictionaryField, and hands
 * storage to the injected DictionaryFieldService. Methods that change data add a user message with
 * addActionMessage and then redirect to the list result. The list and form methods return the
 * result names list, add and edit to pick the view.
 */
package com.dalvelia.platform.dictionary.action;

import com.dalvelia.component.mc.MessageCode;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.dictionary.domain.DictionaryField;
import com.dalvelia.platform.dictionary.service.DictionaryFieldService;
import com.dalvelia.standard.exception.StandardException;

import ec.common.PageSortModel;

import org.apache.commons.lang.exception.ExceptionUtils;

/**
 * @see 数据字典表字段Action层
 */
public class DictionaryFieldAction extends PlatformAction {
	private static final long serialVersionUID = 415531020936938742L;
	/**
	 * 数据字典表字段的service
	 */
	private DictionaryFieldService dictionaryFieldService;
	
	/**
	 * Serves as the list filter, the submitted form values, or the carrier of the fieldId for edit
	 * and delete; edit replaces it with the stored record.
	 */
	private DictionaryField dictionaryField;

	/**
	 * 列表
	 * @return
	 */
	public String list(){
		// Paging and sorting settings are read from the current request for the list identified by
		// getListId().
		PageSortModel model=new PageSortModel(getRequest(),getListId());
		// dictionaryField is the search filter, and the result reaches the view as the request
		// attribute dictionaryFieldList.
		putToRequest("dictionaryFieldList", dictionaryFieldService.findList(dictionaryField, model));
		return "list";
	}
	
	/**
	 * 增加页面
	 * @return
	 */
	public String add(){
		return "add";
	}
	
	/**
	 * 增加保存
	 * @return
	 */
	public String adding(){
		try {
			dictionaryFieldService.save(dictionaryField);
			this.addActionMessage(MessageCode.getMessage("Message_ADD_SUCCESS"));
		} catch (StandardException e) {
			// Only StandardException is caught, and its message replaces the success message; any
			// other exception propagates out of the action.
			this.addActionMessage(e.getMessage());
		}
		// Redirecting to the list means a browser refresh reloads the list instead of resubmitting
		// the form.
		return this.redirectActionResult("list");
	}
	
	/**
	 * 修改页面
	 * @return
	 */
	public String edit(){
		// Needs dictionaryField with a fieldId; the loaded record replaces the submitted object,
		// so the edit view shows the stored values.
		dictionaryField=dictionaryFieldService.get(dictionaryField.getFieldId(), DictionaryField.class);
		return "edit";
	}
	
	/**
	 * 修改保存
	 * @return
	 */
	public String editing(){
		try {
			dictionaryFieldService.update(dictionaryField);
			this.addActionMessage(MessageCode.getMessage("Message_ADD_SUCCESS"));
		} catch (StandardException e) {
			this.addActionMessage(e.getMessage());
			// The stack trace goes only to the debug log, while the user sees just the exception
			// message.
			log.debug(ExceptionUtils.getStackTrace(e));
		}
		return this.redirectActionResult("list");
	}
	
	/**
	 * 删除
	 * @return
	 */
	public String delete(){
		// Nothing is caught here, so if the delete throws, the success message is never added and
		// the exception propagates.
		dictionaryFieldService.delete(dictionaryField.getFieldId());
		this.addActionMessage(MessageCode.getMessage("Message_DELETE_SUCCESS"));
		return this.redirectActionResult("list");
	}
	
	public DictionaryFieldService getDictionaryFieldService() {
		return dictionaryFieldService;
	}
	public void setDictionaryFieldService(
			DictionaryFieldService dictionaryFieldService) {
		this.dictionaryFieldService = dictionaryFieldService;
	}
	public DictionaryField getDictionaryField() {
		return dictionaryField;
	}
	public void setDictionaryField(DictionaryField dictionaryField) {
		this.dictionaryField = dictionaryField;
	}
	
	
}
