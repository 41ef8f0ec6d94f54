/*
 * Fills the template model for an organ list. It queries organs whose status is USE, narrows them
 * to the current user's district when the component asks for that, pages the query from the
 * request, and puts the result under organList.
 */
package com.dalvelia.platform.organization.organ.component.view;

import com.dalvelia.code.enums.DataStatus;
import com.dalvelia.platform.organization.core.OrganizationContext;
import com.dalvelia.platform.organization.organ.component.model.OrganList;
import com.dalvelia.platform.organization.organ.query.OrganHqlQuery;
import com.dalvelia.platform.web.component.view.WebComponentView;
import com.dalvelia.view.web.WebEnv;

import ec.common.PageSortModel;

import freemarker.template.SimpleHash;

public class OrganListWebComonentView extends WebComponentView<OrganList>{

	@Override
	public void prepareModel(WebEnv env, OrganList component, SimpleHash model) {
		OrganHqlQuery query = OrganizationContext.getInstance().getOrganService().createQuery();
		query.eqStatus(DataStatus.USE);
		// With the flag set, the district code of the user's organ filters the query. The district
		// name also goes into the model as title.
		if(component.isUserDistrict()){
			query.eqDistrict(getSysUser(env).getUser().getOrgan().getDistrict().getDistrictCode());
			model.put("title",getSysUser(env).getUser().getOrgan().getDistrict().getDistrictName());
		}
		// Paging and sorting come from the request under the name organListId. They are set before
		// list() runs, so the list follows them.
		query.setPagination(new PageSortModel(env.getRequest(), "organListId"));
		model.put("organList", query.list());
	}

	@Override
	protected String getModule() {
		return null;
	}

	
}
