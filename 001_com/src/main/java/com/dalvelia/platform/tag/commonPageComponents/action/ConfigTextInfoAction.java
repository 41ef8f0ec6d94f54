/*
 * Handles listing, creating, editing, batch-deleting and viewing ConfigTextInfo records through
 * ConfigTextInfoModuleService. Request input reaches the handlers through the setters for
 * configTextInfo and configTextInfoIds. Each handler reads those fields, calls the service, and
 * returns a view name or a redirect to the "list" result. The configTextInfo field serves three
 * roles: the list filter, the submitted form, and the record loaded for the edit and detail views.
 * The add and edit handlers also set needReload, which callers read through getNeedReload.
 */
package com.dalvelia.platform.tag.commonPageComponents.action;

import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.tag.commonPageComponents.service.ConfigTextInfoModuleService;
import com.dalvelia.platform.tag.commonPageComponents.vo.ConfigTextInfo;

import ec.common.PageSortModel;

import java.util.Date;
import java.util.List;

public class ConfigTextInfoAction extends PlatformAction
{
    private static final long serialVersionUID = -2561934305983981072L;

    private ConfigTextInfoModuleService configTextInfoModuleService;

    private ConfigTextInfo configTextInfo;

    private List<ConfigTextInfo> configTextInfoList;

    private String configTextInfoIds;

    /**
     * Starts false for each action instance. Only adding and editing set it to true, after their
     * save or update call.
     */
    private Boolean needReload = false;

    public String list()
    {

        // The paging and sorting model is built from the current request under the name
        // "configTextInfoList". The bound configTextInfo is passed to the service as the filter
        // and may be null when no filter fields were submitted.
        PageSortModel psm = new PageSortModel(getRequest(), "configTextInfoList");
        configTextInfoList = this.configTextInfoModuleService.findPageList(psm, configTextInfo);
        // Copies the cpPanelShow request parameter into a request attribute so the list view can
        // read it.
        putToRequest("cpPanelShow", getRequest().getParameter("cpPanelShow"));
        return "list";
    }

    public String add()
    {
        return "add";
    }

    public String adding()
    {
        // Builds a fresh object and copies only url, content, remark and type from the submitted
        // form. Any other submitted fields, such as an id or audit values, are not persisted by
        // this handler.
        ConfigTextInfo cti = new ConfigTextInfo();
        cti.setUrl(configTextInfo.getUrl());
        cti.setContent(configTextInfo.getContent());
        cti.setRemark(configTextInfo.getRemark());
        cti.setType(configTextInfo.getType());

        // The audit fields come from the server clock and the session user rather than from the
        // form.
        cti.setCreateTime(new Date());
        cti.setCreateUser(this.getCurrentUser());
        cti.setCreateOrgan(this.getCurrentUser().getUserInfo().getOrgan());

        // A new record is always saved as enabled, with the value 1.
        cti.setEnable(1);// 默认为使用
        this.configTextInfoModuleService.save(cti);
        this.addActionMessage("新增成功!");
        // 重载配置文件
        needReload = true;
        return this.redirectActionResult("list");
    }

    public String edit()
    {
        if (configTextInfo == null || configTextInfo.getConfigTextInfoId() == null
                || configTextInfo.getConfigTextInfoId().equals(""))
        {
            this.addActionMessage("您所访问的资源Id不存在，请确认后重试。");
            return this.redirectActionResult("list");
        }
        configTextInfo = this.configTextInfoModuleService.get(configTextInfo.getConfigTextInfoId());
        return "edit";
    }

    public String editing()
    {

        // Loads the stored record by the submitted id, then overwrites only the four editable
        // fields, so the creation audit fields keep their stored values.
        ConfigTextInfo cti = this.configTextInfoModuleService.get(configTextInfo.getConfigTextInfoId());
        cti.setUrl(configTextInfo.getUrl());
        cti.setContent(configTextInfo.getContent());
        cti.setRemark(configTextInfo.getRemark());
        cti.setType(configTextInfo.getType());

        cti.setModifyUser(this.getCurrentUser());
        cti.setModifyOrgan(this.getCurrentUser().getOrgan());
        cti.setModifyTime(new Date());
        this.configTextInfoModuleService.update(cti);
        this.addActionMessage("更新成功!");
        // 重载配置文件
        needReload = true;
        return this.redirectActionResult("list");
    }

    public String delete()
    {
        // A null, empty or lone-comma id string is rejected before the service is called. For
        // example, "," is refused, while "a,b" is passed through unchanged.
        if (configTextInfoIds == null || configTextInfoIds.equals("") || configTextInfoIds.equals(","))
        {
            this.addActionMessage("您所访问的资源Id不存在，请确认后重试。");
            return this.redirectActionResult("list");
        }

        // The raw id string goes to the service as is, and splitting it into ids is left to
        // deleteBatchIds.
        this.configTextInfoModuleService.deleteBatchIds(configTextInfoIds);
        this.addActionMessage("删除成功!");
        return this.redirectActionResult("list");
    }

    public String detail()
    {
        // Same guard as in edit. On arrival, configTextInfo holds only the requested id, bound
        // from the request.
        if (configTextInfo == null || configTextInfo.getConfigTextInfoId() == null
                || configTextInfo.getConfigTextInfoId().equals(""))
        {
            this.addActionMessage("您所访问的资源Id不存在，请确认后重试。");
            return this.redirectActionResult("list");
        }

        // Replaces the id-only object with the full stored record for the detail view.
        configTextInfo = this.configTextInfoModuleService.get(configTextInfo.getConfigTextInfoId());
        return "detail";
    }

    public ConfigTextInfo getConfigTextInfo()
    {
        return configTextInfo;
    }

    public ConfigTextInfoModuleService getConfigTextInfoModuleService()
    {
        return configTextInfoModuleService;
    }

    public void setConfigTextInfoModuleService(ConfigTextInfoModuleService configTextInfoModuleService)
    {
        this.configTextInfoModuleService = configTextInfoModuleService;
    }

    /**
     * Exposes the reload flag set by adding and editing.
     */
    public Boolean getNeedReload()
    {
        return needReload;
    }

    public void setNeedReload(Boolean needReload)
    {
        this.needReload = needReload;
    }

    public void setConfigTextInfo(ConfigTextInfo configTextInfo)
    {
        this.configTextInfo = configTextInfo;
    }

    public List<ConfigTextInfo> getConfigTextInfoList()
    {
        return configTextInfoList;
    }

    public void setConfigTextInfoList(List<ConfigTextInfo> configTextInfoList)
    {
        this.configTextInfoList = configTextInfoList;
    }

    public String getConfigTextInfoIds()
    {
        return configTextInfoIds;
    }

    public void setConfigTextInfoIds(String configTextInfoIds)
    {
        this.configTextInfoIds = configTextInfoIds;
    }

}
