/*
 * Implements the templet service by building HQL for name lookups and issuing raw JDBC against
 * sys_organ_domain_temp_view for the templet-to-domain links.
 */
package com.dalvelia.platform.organization.organ.service.impl;

import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.organization.organ.domain.OrganDomainTemplet;
import com.dalvelia.platform.organization.organ.service.OrganDomainTempletService;

import ec.common.PageSortModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p/>
 * 隶机构属管领域视图Service实现类
 * <p/>
 * 
 */
@Deprecated
public class OrganDomainTempletServiceImpl extends
        GenericServiceTemplate<OrganDomainTemplet, String> implements
        OrganDomainTempletService {
	
	public List<OrganDomainTemplet> findList(String templetName, PageSortModel<OrganDomainTemplet> pageSort) {
		Map<String,Object> param = new HashMap<>();
		StringBuilder hql = new StringBuilder();
		hql.append("FROM ").append(OrganDomainTemplet.class.getSimpleName());
		// With an empty name no WHERE clause is added and all templets are listed; otherwise the
		// name is bound unchanged, so any LIKE wildcards must already be in it.
		if(LangUtils.isNotEmpty(templetName)){
			hql.append(" WHERE templetName like :templetName");
			param.put("templetName", templetName);
		}
		return findList(hql.toString(), param, pageSort);
	}

    public void updateDomains(String templetId, List<String> domainIds) {
        // 删除以前保存的数据
        String deleteSQL = "delete from sys_organ_domain_temp_view where templet_id = ?";
        // Deleting first makes the call a full replacement: the links end up as exactly the given
        // list, and an empty list leaves the templet with none.
        getPersistProxy().getJdbcPersistence().execute(deleteSQL, new Object[] { templetId });
        String insertSQL = "insert into sys_organ_domain_temp_view(DOMAIN_ID, TEMPLET_ID) "
                + "values(?, ?)";
        for (String domainId : domainIds) {
            // Each domain id is trimmed before insert, so " d1" and "d1" store the same value.
            getPersistProxy().getJdbcPersistence().execute(
                    insertSQL, new Object[] { domainId.trim(), templetId });
        }
    }
}
