/*
 * Turns an optional DisposeCenter example into an HQL query with substring filters. It then passes
 * the query and its named parameters to the inherited paged findList.
 */
package com.dalvelia.platform.dispose.service.impl;

import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.dispose.domain.DisposeCenter;
import com.dalvelia.platform.dispose.service.DisposeCenterService;

import ec.common.PageSortModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 处置中心
 * <p>Title: DisposeCenterServiceImpl</p>
 */
public class DisposeCenterServiceImpl  extends
        GenericServiceTemplate<DisposeCenter, String> implements
        DisposeCenterService {

    DisposeCenterServiceImpl() {
    }

    public List<DisposeCenter> findList(
            PageSortModel<DisposeCenter> pageSortModel,
            DisposeCenter disposeCenter) {
        Map paramsMap = new HashMap();
        
        // Starting with 1=1 lets each filter below be appended as " and ..." in any combination.
        StringBuilder hql = new StringBuilder("from DisposeCenter dc where 1=1 ");
        if(disposeCenter != null){
            // A null or empty field adds no clause. For example, organName "abc" appends
            // "dc.organName like :organName" bound to "%abc%", which matches any name containing
            // abc.
            if(disposeCenter.getOrganName() != null && !"".equals(disposeCenter.getOrganName())){
                hql.append(" and dc.organName like :organName");
                paramsMap.put("organName", "%" + disposeCenter.getOrganName() + "%");
            }
            
            if(disposeCenter.getIp() != null && !"".equals(disposeCenter.getIp())){
                hql.append(" and dc.ip like :ip");
                paramsMap.put("ip", "%" + disposeCenter.getIp() + "%");
            }
            
            if(disposeCenter.getProjectName() != null && !"".equals(disposeCenter.getProjectName())){
                hql.append(" and dc.projectName like :projectName");
                paramsMap.put("projectName", "%" + disposeCenter.getProjectName() + "%");
            }
        }
        // This is appended after all filters so the ordering follows the where clause, newest
        // createTime first. A null criteria object returns every record in this order.
        hql.append(" order by dc.createTime desc ");
        return findList(hql.toString(), paramsMap, pageSortModel);
    }
}
