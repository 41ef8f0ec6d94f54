/*
 * Finds Instance records: one by exact uri through a parameterized HQL query, or a sorted, paged
 * list filtered by component id, uri and system flag via ConditionBuilder and the inherited
 * findList.
 */
package com.dalvelia.platform.web.component.service.impl;

import com.dalvelia.common.db.builder.ConditionBuilder;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.web.component.domain.Instance;
import com.dalvelia.platform.web.component.domain.WebComponent;
import com.dalvelia.platform.web.component.service.WebInstanceService;

import ec.common.PageSortModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebInstanceServiceImpl
 */
public class WebInstanceServiceImpl extends
		GenericServiceTemplate<Instance, String> implements WebInstanceService {

	public Instance getInstanceByUri(String uri) {
		Map<String,Object> values = new HashMap<String, Object>();
		// The uri is bound as a named parameter, not concatenated into the query.
		String hql = "from "+Instance.class.getName()+" where uri = :uri";
		values.put("uri", uri);
		log.debug("uri : {}"+uri);
		return (Instance) this.getPersistProxy().getOrmPersistence().find(hql, values);
	}

	public List<Instance> findInstances(Instance entity,
			final PageSortModel<Instance> pageSortModel) {
		// A null filter or component is swapped for an empty object so the condition chain below
		// can read their getters.
		if(entity==null){
			entity = new Instance();
		}
		if(entity.getComponent() == null){
			entity.setComponent(new WebComponent());
		}
		ConditionBuilder conditionBuilder = new ConditionBuilder();
		conditionBuilder.eq("component.id", entity.getComponent().getId()).and().co("uri", entity.getUri()).and().eq("isSystem",entity.getIsSystem());
		return this.findList(conditionBuilder,pageSortModel);
	}
}
