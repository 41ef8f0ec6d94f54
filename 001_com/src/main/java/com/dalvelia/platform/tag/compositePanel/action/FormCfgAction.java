/*
 * Handles the form-configuration pages: listing, loading a record for editing, saving edits, batch
 * deleting and showing details. Each action returns a result name that is mapped to a view. Input
 * arrives in formCfg and formCfgIds through their setters, and the injected FormCfgModuleService
 * does all lookups and writes. Results such as formCfgList, the loaded formCfg and the needReload
 * flag are left in fields for the view to read.
 */
package com.dalvelia.platform.tag.compositePanel.action;

import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.tag.compositePanel.domain.FormCfg;
import com.dalvelia.platform.tag.compositePanel.service.FormCfgModuleService;

import ec.common.PageSortModel;

import java.util.Date;
import java.util.List;

/**
 * 表单配置-请求处理层
 */
public class FormCfgAction extends PlatformAction {
	
	private static final long serialVersionUID = -2561934305983981072L;
	private FormCfgModuleService formCfgModuleService;
    private FormCfg formCfg;
    private List<FormCfg> formCfgList;
    private String formCfgIds;
    // 修改成功后，是否需要重新加载父类的值.
    private Boolean needReload = false;
    
    /**
     * 获取表单配置表列表(表单配置-列表查询接口).
     * @return java.lang.String
     */
    public String list() {
    	// The page model is built from the current request under the key formCfgList. formCfg,
    	// which may be null, serves as the search filter.
    	PageSortModel<FormCfg> pageSortModel = new PageSortModel<FormCfg>(getRequest(), "formCfgList");
    	this.formCfgList = this.formCfgModuleService.findFormCfgList(pageSortModel, this.formCfg);
        return "list";
    }
    
    /**
     * 表单配置表-编辑进页面(表单配置-表单加载接口).
     * @return java.lang.String
     */
    public String edit() {
    	// Without a non-empty formCfgId, the user is sent back to the list with a message instead
    	// of opening the edit page.
    	if(this.formCfg != null && this.formCfg.getFormCfgId() != null && !this.formCfg.getFormCfgId().equals("")) {
    		this.formCfg = formCfgModuleService.get(formCfg.getFormCfgId());
    	} else {
    		this.addActionMessage("您所访问的资源Id不存在，请确认后重试。");
            return this.redirectActionResult("list");
    	}
        return "edit";
    }
    
    /**
     * 表单配置表-编辑之后更新表单(表单配置-更新操作接口).
     * @return java.lang.String
     */
    public String editing() {
    	// 重新获取对象，只修改需要修改的可编辑字段
        FormCfg result = formCfgModuleService.get(formCfg.getFormCfgId());

        // 表单配置名称
        result.setMenuName(formCfg.getMenuName());
        // 表单配置功能url
        result.setClassPath(formCfg.getClassPath());
        // 菜单Code
        result.setEnglishNames(formCfg.getEnglishNames());
        //类型
        result.setTypes(formCfg.getTypes());
        //status(状态)
        result.setState(formCfg.getState());
        
        // 最后修改人
        result.setModifyUser(this.getCurrentUser());
        // result was reloaded from storage and only the five fields above were copied from the
        // submitted form, so every other stored field keeps its saved value. The modifier and
        // organ are stamped from the current user.
        result.setModifyOrgan(this.getCurrentUser().getOrgan());
        // The modification time is taken from the server clock at the moment of saving.
        result.setModifyTime(new Date());

        // 提交修改
        formCfgModuleService.update(result);

        this.addActionMessage("更新成功!");
        // 重新加载父类的值.
        this.needReload = true;
        // This stays on the edit view rather than redirecting, and needReload is now true, so the
        // page can refresh its parent.
        return "edit";
    }
    
    /**
     * 表单配置表删除（批量删除操作接口）
     * @return java.lang.String
     */
    public String delete() {
        // formCfgIds is a single string that is passed unchanged to deleteBatchIds. Null, empty or
        // a lone "," is rejected before any call.
        if(this.formCfgIds != null && !this.formCfgIds.equals("") && !this.formCfgIds.equals(",")) {
        	formCfgModuleService.deleteBatchIds(formCfgIds);
            this.addActionMessage("删除成功!");
            // 删除之后转向对应的列表.
            return redirectActionResult("list");
        }
        // Both outcomes redirect to the list and differ only in the message shown.
        this.addActionMessage("您所访问的资源Id不存在，请确认后重试。");
        return redirectActionResult("list");
    }
    
    /**
     * 表单配置详细页(表单配置-详情页).
     * @return java.lang.String
     */
    public String detail() {
    	// Same guard as edit, but a valid id leads to the read-only detail view.
    	if(this.formCfg != null && this.formCfg.getFormCfgId() != null && !this.formCfg.getFormCfgId().equals("")) {
    		this.formCfg = formCfgModuleService.get(formCfg.getFormCfgId());
    	} else {
    		this.addActionMessage("您所访问的资源Id不存在，请确认后重试。");
            return this.redirectActionResult("list");
    	}
        return "detail";
    }

	/*****************************************************************************************************************
	 * getter和setter.
	 ****************************************************************************************************************/
   
	public FormCfgModuleService getFormCfgModuleService() {
		return formCfgModuleService;
	}

	public void setFormCfgModuleService(FormCfgModuleService formCfgModuleService) {
		this.formCfgModuleService = formCfgModuleService;
	}

	public FormCfg getFormCfg() {
		return formCfg;
	}

	public void setFormCfg(FormCfg formCfg) {
		this.formCfg = formCfg;
	}

	public List<FormCfg> getFormCfgList() {
		return formCfgList;
	}

	public void setFormCfgList(List<FormCfg> formCfgList) {
		this.formCfgList = formCfgList;
	}

	public String getFormCfgIds() {
		return formCfgIds;
	}

	public void setFormCfgIds(String formCfgIds) {
		this.formCfgIds = formCfgIds;
	}

	public Boolean getNeedReload() {
		return needReload;
	}

	public void setNeedReload(Boolean needReload) {
		this.needReload = needReload;
	}
}
