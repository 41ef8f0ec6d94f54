/*
 * Handles the web requests for data dictionary options, each of which belongs to a dictionary
 * field: paged and unpaged listing, add and edit forms, saving, toggling the enabled status and
 * deleting. Each request method reads the dictionaryOption property and hands the work to the
 * injected DictionaryOptionService. Before their form view is shown, add and edit load the stored
 * records through the service's get. adding and editing catch any exception, log its stack trace
 * at debug level and show its message; every data-changing method ends by redirecting to the list
 * result.
 */
package com.dalvelia.platform.dictionary.action;

import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.component.mc.MessageCode;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.dictionary.domain.DictionaryField;
import com.dalvelia.platform.dictionary.domain.DictionaryOption;
import com.dalvelia.platform.dictionary.service.DictionaryOptionService;

import ec.common.PageSortModel;

import org.apache.commons.lang.exception.ExceptionUtils;

/**
 * @see 数据字典选项Action层
 */
public class DictionaryOptionAction extends PlatformAction {
	private static final long serialVersionUID = 415531020936938742L;
	/**
	 * 数据字典选项的service
	 */
	private DictionaryOptionService dictionaryOptionService;
	
	/**
	 * Holds the filter, the submitted form values or just an id; add expects its dictionaryField
	 * to carry at least a fieldId.
	 */
	private DictionaryOption dictionaryOption;

	/**
	 * 列表
	 * @return
	 */
	public String list(){
		// Paging and sorting settings come from the request for the list identified by
		// getListId().
		PageSortModel model=new PageSortModel(getRequest(),getListId());
		putToRequest("dictionaryOptionList", dictionaryOptionService.findList(dictionaryOption, model));
		return "list";
	}

	
	/**
	 * 列表
	 * @return
	 */
	public String subList(){
		// Renders the same list view, but passes null instead of a PageSortModel, so no paging
		// settings from the request are applied.
		putToRequest("dictionaryOptionList", dictionaryOptionService.findList(dictionaryOption,null));
		return "list";
	}
	
	/**
	 * 增加页面
	 * @return
	 */
	public String add(){
		// Replaces the bare field reference with the stored DictionaryField so the new option
		// starts linked to the full record; throws NullPointerException if dictionaryOption or its
		// field is null.
		dictionaryOption.setDictionaryField(dictionaryOptionService.get(dictionaryOption.getDictionaryField().getFieldId(),DictionaryField.class));
		return "add";
	}
	
	/**
	 * 增加保存
	 * @return
	 */
	public String adding(){
		try {
			dictionaryOptionService.save(dictionaryOption);
			this.addActionMessage(MessageCode.getMessage("Message_ADD_SUCCESS"));
		} catch (Exception e) {
			log.debug(ExceptionUtils.getStackTrace(e));
			// Any exception is caught here, and its raw message becomes the user message in place
			// of the success text.
			this.addActionMessage(e.getMessage());
		}
		return this.redirectActionResult("list");
	}
	
	/**
	 * 修改页面
	 * @return
	 */
	public String edit(){
		// Needs an optionId; the stored option replaces the submitted object so the edit form
		// shows saved values.
		dictionaryOption=dictionaryOptionService.get(dictionaryOption.getOptionId(), DictionaryOption.class);
		return "edit";
	}
	
	/**
	 * 切换选项的启用状态
	 * @return
	 */
	public String toggleing(){
		// Toggles only when an option is present and its id passes LangUtils.isNotEmpty; otherwise
		// it just redirects, and no user message is added either way.
		if(dictionaryOption!=null && LangUtils.isNotEmpty(dictionaryOption.getOptionId())){
			dictionaryOptionService.toggleStatus(dictionaryOption);
		}
		return this.redirectActionResult("list");
	}
	
	/**
	 * 修改保存
	 * @return
	 */
	public String editing(){
		try {
			dictionaryOptionService.update(dictionaryOption);
			this.addActionMessage(MessageCode.getMessage("Message_ADD_SUCCESS"));
		} catch (Exception e) {
			log.debug(ExceptionUtils.getStackTrace(e));
			this.addActionMessage(e.getMessage());
		}
		return this.redirectActionResult("list");
	}
	
	/**
	 * 删除
	 * @return
	 */
	public String delete(){
		// Nothing is caught, so a failing delete propagates and no success message is shown.
		dictionaryOptionService.delete(dictionaryOption.getOptionId());
		this.addActionMessage(MessageCode.getMessage("Message_DELETE_SUCCESS"));
		return this.redirectActionResult("list");
	}

	public DictionaryOptionService getDictionaryOptionService() {
		return dictionaryOptionService;
	}

	public void setDictionaryOptionService(
			DictionaryOptionService dictionaryOptionService) {
		this.dictionaryOptionService = dictionaryOptionService;
	}

	public DictionaryOption getDictionaryOption() {
		return dictionaryOption;
	}

	public void setDictionaryOption(DictionaryOption dictionaryOption) {
		this.dictionaryOption = dictionaryOption;
	}
	
	
	
}
