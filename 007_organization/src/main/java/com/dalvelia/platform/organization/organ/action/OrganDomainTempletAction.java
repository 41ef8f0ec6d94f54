/*
 * A web action that manages organ domain templates through OrganDomainTempletService: listing,
 * viewing, creating, renaming and deleting them, binding a set of domain IDs to a template, and
 * applying a template to chosen organs through OrganService. Its fields are filled from the
 * request before an action method runs, so each method reads organDomainTemplet, organIds,
 * domainIds or the inherited id as submitted. Display methods such as add, edit, auth and assign
 * pair with submit methods named with an "-ing" suffix. Form submits answer with a result name and
 * an action message, while the domain methods answer in JSON.
 */
package com.dalvelia.platform.organization.organ.action;

import com.dalvelia.common.lang.LogUtils;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.organization.organ.domain.OrganDomainTemplet;
import com.dalvelia.platform.organization.organ.service.OrganDomainTempletService;
import com.dalvelia.platform.organization.organ.service.OrganService;
import com.dalvelia.platform.permission.domain.service.DomainService;
import com.dalvelia.standard.exception.StandardAppException;

import ec.common.PageSortModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
@SuppressWarnings("all")
public class OrganDomainTempletAction extends PlatformAction {
	private static final long serialVersionUID = -5814016908613464358L;
	/**
	 * Services are injected through the setters at the end of the class and must be set before any
	 * action method runs.
	 */
	private OrganDomainTempletService organDomainTempletService;
	private OrganService organService;
	private DomainService domainService;
	
	private OrganDomainTemplet organDomainTemplet;
	private List<String> organIds;
	private List<String> domainIds;
	
	public String index() {
		return SUCCESS;
	}
	
	/**
	 * The name filter stays null when no template was bound from the request, and paging and
	 * sorting come from request parameters keyed by the list id.
	 */
	public String list() {
		PageSortModel psm = new PageSortModel(
				getRequest(), getListId());
		String name = null;
		if(organDomainTemplet != null) {
			name = organDomainTemplet.getTempletName();
		}
		putToRequest("list",
				organDomainTempletService.findList(name, psm));
		return SUCCESS;
	}
	
	public String detail() {
		// Needs organDomainTemplet bound with at least its templetId; the bound object is replaced
		// by the stored entity for the page.
		organDomainTemplet = organDomainTempletService.get(organDomainTemplet.getTempletId());
		return SUCCESS;
	}
	
	public String add() {
		return SUCCESS;
	}
	
	/**
	 * A StandardAppException from the service becomes the page message and sends the user back to
	 * the "add" form; otherwise the "list" result follows.
	 */
	public String adding() {
		try {
			organDomainTempletService.save(organDomainTemplet);
			addActionMessage("保存成功");
		} catch(StandardAppException ex) {
			addActionMessage(ex.getMessage());
			return "add";
		}
		return "list";
	}
	
	public String edit() {
		organDomainTemplet = organDomainTempletService.get(organDomainTemplet.getTempletId());
		return SUCCESS;
	}
	
	public String editing() {
		try {
			// Only the name is copied onto the stored entity, so fields absent from the submitted
			// form are not overwritten with nulls.
			OrganDomainTemplet old =organDomainTempletService.get(organDomainTemplet.getTempletId());
			old.setTempletName(organDomainTemplet.getTempletName());
			organDomainTempletService.update(old);
		} catch(StandardAppException ex) {
			addActionMessage(ex.getMessage());
			return "edit";
		}
		addActionMessage("保存成功");
		return "list";
	}

	/**
	 * Returns "list" whether or not the delete succeeded; a failure only changes the message
	 * shown.
	 */
	public String deleteing() {
		try {
			organDomainTempletService.delete(organDomainTemplet.getTempletId());
			addActionMessage("删除成功");
		} catch (StandardAppException ex) {
			addActionMessage(ex.getMessage());
		}
		return "list";
	}
	
	public String auth() {
		// Looks up by the inherited id parameter rather than by the bound template's templetId.
		organDomainTemplet = organDomainTempletService.get(id);
		putToRequest("name", organDomainTemplet.getTempletName());
		return SUCCESS;
	}
	
	public String authing() {
		// Builds a JSON body with a boolean "success" and a message; any exception is logged and
		// reported as a failure instead of propagating.
		Map model = new HashMap();
		try {
			organDomainTempletService.updateDomains(id, domainIds);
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
		// Returns the domain tree for the template given by id, rendered as JSON.
		setResultData(domainService.getSelectedMifTreeDataByTemplet("1", id));
		return "json";
	}
	
	public String assign() {
		organDomainTemplet = organDomainTempletService.get(id);
		return SUCCESS;
	}
	
	public String assigning() {
		try {
			// The template is loaded by id and handed with every selected organ ID to the organ
			// service; any failure is logged and the list page still follows.
			organService.updateOrganDomains(organIds,
					organDomainTempletService.get(id)
			);
			addActionMessage("授权成功");
		} catch (Exception e) {
			LogUtils.error(e, log);
			addActionMessage("授权失败!");
		}
		return "list";
	}
	
	public void setOrganDomainTempletService(
			OrganDomainTempletService organDomainTempletService) {
		this.organDomainTempletService = organDomainTempletService;
	}

	public OrganDomainTemplet getOrganDomainTemplet() {
		return organDomainTemplet;
	}

	public void setOrganDomainTemplet(OrganDomainTemplet organDomainTemplet) {
		this.organDomainTemplet = organDomainTemplet;
	}

	public List<String> getDomainIds() {
		return domainIds;
	}

	public void setDomainIds(List<String> domainIds) {
		this.domainIds = domainIds;
	}

	public void setDomainService(DomainService domainService) {
		this.domainService = domainService;
	}

	public void setOrganService(OrganService organService) {
		this.organService = organService;
	}

	public List<String> getOrganIds() {
		return organIds;
	}

	public void setOrganIds(List<String> organIds) {
		this.organIds = organIds;
	}
	
}
