/*
 * Lists organizations that sit inside a district's subtree, optionally narrowed to names
 * containing a search text, paged and sorted by the caller's model. The HQL is built step by step
 * with named parameters kept in a map.
 */
package com.dalvelia.platform.permission.ukey.service.impl;

import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.district.domain.District;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.ukey.service.UKeyHistoryService;

import ec.common.PageSortModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UKeyHistoryServiceImpl extends GenericServiceTemplate<Organ, String> implements UKeyHistoryService {

	@Override
	public List<Organ> getAllOrganList(PageSortModel<Organ> pageSort,District district,Organ formOrgan) {
		Map hmap =new HashMap();
		StringBuilder hql=new StringBuilder();
		hql.append("From Organ o where 1=1 ");
		// The district is reloaded by its code because only its stored layer value drives the
		// subtree match.
		District d=get(district.getDistrictCode(), District.class);
		hql.append(" AND o.district.layer LIKE :layer ");
	    // The trailing % makes this a prefix match, so a layer such as 01 also matches 0102.
	    hmap.put("layer", d.getLayer()+"%");
		// The name filter is skipped when the form, its name, or an empty name is given; otherwise
		// it is a contains match.
		if(null!=formOrgan&&null!=formOrgan.getOrganName()&&!"".equals(formOrgan.getOrganName())){
			hql.append(" AND o.organName like :organName");
			hmap.put("organName", "%"+formOrgan.getOrganName()+"%");
		}
		return findList(hql.toString(),hmap, pageSort);
	}

}
