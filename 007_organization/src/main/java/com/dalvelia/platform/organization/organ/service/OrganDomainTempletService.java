/*
 * Service contract for organ domain templets: a filtered, paged lookup by templet name, and
 * replacement of the domain ids linked to one templet.
 */
package com.dalvelia.platform.organization.organ.service;

import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.organization.organ.domain.OrganDomainTemplet;

import ec.common.PageSortModel;

import java.util.List;

/**
 * <p/>
 * 隶机构属管领域视图Service类
 * <p/>
 * 
 */
@Deprecated
public interface OrganDomainTempletService extends GenericBasicService<OrganDomainTemplet, String> {

    /**
     * pageSort carries the paging and ordering applied to the list.
     */
    public List<OrganDomainTemplet> findList(String templetName, PageSortModel<OrganDomainTemplet> pageSort);

    /**
     * 
     * 功能描述: <br>
     * 更新机构的管领域设置
     * 
     * @param templetId
     * @param domainIds
     */
    public void updateDomains(String templetId, List<String> domainIds);

}
