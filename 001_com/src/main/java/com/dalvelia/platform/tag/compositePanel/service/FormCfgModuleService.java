package com.dalvelia.platform.tag.compositePanel.service;

import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.tag.compositePanel.domain.FormCfg;

import ec.common.PageSortModel;

import java.util.List;

/**
 * 表单配置-业务逻辑层
 */
public interface FormCfgModuleService extends FormCfgService, GenericBasicService<FormCfg, String> {
    
    /**
     * 获取表单配置表列表(表单配置-列表查询接口).
     * @param pageSortModel
     * @param formCfg
     * @return java.util.List<com.dalvelia.platform.tag.compositePanel.domain.FormCfg>
     */
    public List<FormCfg> findFormCfgList(PageSortModel<FormCfg> pageSortModel, FormCfg formCfg);
    
    /**
     * 根据类路径获取表单配置信息.
     * 
     * @param classPath
     * @return FormCfg
     */
    public FormCfg getFormConfigureInfoByClassPath(String classPath);

    /**
     * 根据actionURL，通过类型、规则和配置code获取，页面所需功能菜单的名称.
     * @param actionURL
     * @return List<Object>
     */
    public List<Object> getMenuNameByFormActionURL(String actionURL);
}
