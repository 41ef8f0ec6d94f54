/*
 * Handles the web requests for data dictionary tables: paged listing, add and edit forms, saving,
 * updating and deleting. Each request method reads the dictionaryTable property and calls the
 * injected DictionaryTableService. Adding, editing and deleting each catch any exception, log its
 * stack trace at debug level and show a fixed failure message from MessageCode rather than the
 * exception text. Each of the three then redirects to the list result, so the list is reloaded
 * after the change.
 */
package com.dalvelia.platform.dictionary.action;

import com.dalvelia.common.bean.BeanUtils;
import com.dalvelia.common.bean.rule.CopyRuleEnum;
import com.dalvelia.component.mc.MessageCode;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.dictionary.domain.DictionaryTable;
import com.dalvelia.platform.dictionary.service.DictionaryTableService;

import ec.common.PageSortModel;

import org.apache.commons.lang.exception.ExceptionUtils;

/**
 * @see 数据字典表Action层
 */
public class DictionaryTableAction extends PlatformAction {
	private static final long serialVersionUID = 415531020936938742L;
	/**
	 * 数据字典表的service
	 */
	private DictionaryTableService dictionaryTableService;
	
	/**
	 * Holds the list filter, the submitted form values, or the tableId used by edit, editing and
	 * delete.
	 */
	private DictionaryTable dictionaryTable;

	/**
	 * 列表
	 * @return
	 */
	public String list(){
		PageSortModel model=new PageSortModel(getRequest(),getListId());
		// dictionaryTable filters the query, and the results reach the view as the request
		// attribute dictionaryTableList.
		putToRequest("dictionaryTableList", dictionaryTableService.findList(dictionaryTable, model));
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
			dictionaryTableService.save(dictionaryTable);
			this.addActionMessage(MessageCode.getMessage("Message_ADD_SUCCESS"));
		} catch (Exception e) {
			log.debug(ExceptionUtils.getStackTrace(e));
			// The fixed failure text keeps the exception's own message out of the page; details
			// appear only in the debug log.
			this.addActionMessage(MessageCode.getMessage("Message_ADD_FAILURE"));
		}
		return this.redirectActionResult("list");
	}
	
	/**
	 * 修改页面
	 * @return
	 */
	public String edit(){
		// Needs a tableId; the stored record replaces the submitted object so the edit form shows
		// saved values.
		dictionaryTable=dictionaryTableService.get(dictionaryTable.getTableId(), DictionaryTable.class);
		return "edit";
	}
	
	/**
	 * 修改保存
	 * @return
	 */
	public String editing(){
		try {
			// The edit is merged into the stored record rather than saved as submitted: the record
			// is reloaded by id first.
			DictionaryTable table = dictionaryTableService.get(dictionaryTable.getTableId(), DictionaryTable.class);
			// The submitted values are copied onto the loaded record following the ignoreCaseEmpty
			// rule, so whatever that rule skips keeps its stored value.
			BeanUtils.copyProperties(table,dictionaryTable,CopyRuleEnum.ignoreCaseEmpty);
			// The merged, reloaded record is saved, not the submitted object.
			dictionaryTableService.update(table);
			this.addActionMessage(MessageCode.getMessage("Message_ADD_SUCCESS"));
		} catch (Exception e) {
			log.debug(ExceptionUtils.getStackTrace(e));
			this.addActionMessage(MessageCode.getMessage("Message_ADD_FAILURE"));
		}
		return this.redirectActionResult("list");
	}
	
	/**
	 * 删除
	 * @return
	 */
	public String delete(){
		try {
			// Failures here are caught and reported with Message_DELETE_FAILURE rather than
			// propagated.
			dictionaryTableService.delete(dictionaryTable.getTableId());
			this.addActionMessage(MessageCode.getMessage("Message_DELETE_SUCCESS"));
		} catch (Exception e) {
			log.debug(ExceptionUtils.getStackTrace(e));
			this.addActionMessage(MessageCode.getMessage("Message_DELETE_FAILURE"));
		}
		return this.redirectActionResult("list");
	}
	
	public DictionaryTableService getDictionaryTableService() {
		return dictionaryTableService;
	}
	public void setDictionaryTableService(
			DictionaryTableService dictionaryTableService) {
		this.dictionaryTableService = dictionaryTableService;
	}
	public DictionaryTable getDictionaryTable() {
		return dictionaryTable;
	}
	public void setDictionaryTable(DictionaryTable dictionaryTable) {
		this.dictionaryTable = dictionaryTable;
	}
	
	
}
