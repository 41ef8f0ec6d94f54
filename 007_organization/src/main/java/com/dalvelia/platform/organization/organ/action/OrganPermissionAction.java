/*
 * A web action that assigns domains directly to a single organ identified by the inherited id.
 * auth puts the organ's name on the page and domainTree supplies that organ's domain tree as JSON.
 * authing saves the chosen domainIds and reports the outcome as JSON.
 */
package com.dalvelia.platform.organization.organ.action;

import com.dalvelia.common.lang.LogUtils;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.organization.organ.service.OrganService;
import com.dalvelia.platform.permission.domain.service.DomainService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
@SuppressWarnings("all")
public class OrganPermissionAction extends PlatformAction {
	private static final long serialVersionUID = 3929135654565321628L;
	
	private OrganService organService;
	private DomainService domainService;
	
	private List<String> domainIds;
	
	public String auth() {
		// Loads the organ by the request's id; only its name is exposed to the page.
		Organ organ = organService.get(id);
		putToRequest("name", organ.getName());
		return SUCCESS;
	}
	
	@SuppressWarnings("rawtypes")
	public String authing() {
		// The JSON body carries a boolean "success" and a message; any exception is logged and
		// turned into a failure reply.
		Map model = new HashMap();
		try {
			organService.updateOrganDomains(id, domainIds);
			model.put("success", true);
			model.put("message", "授权成功");
		} catch (Exception e) {
			model.put("success", false);
			model.put("message", "授权失败!");
			LogUtils.error(e, log);
		}
		setResultData(model);
		return "json";
	}
	
	public String domainTree() {
		// Tree data comes from the domain service for the organ given by id.
		setResultData(domainService.getSelectedMifTreeDataByOrgan("1", id));
		return "json";
	}
	
	public List<String> getDomainIds() {
		return domainIds;
	}

	public void setDomainIds(List<String> domainIds) {
		this.domainIds = domainIds;
	}

	public void setOrganService(OrganService organService) {
		this.organService = organService;
	}

	public void setDomainService(DomainService domainService) {
		this.domainService = domainService;
	}
	
}
