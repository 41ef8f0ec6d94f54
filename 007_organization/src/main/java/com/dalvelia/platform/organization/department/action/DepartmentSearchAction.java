/*
 * Lookup endpoints for department pickers: JSON trees by organ or by user, autocomplete
 * suggestions, and a paged selection list for one organ. A missing department or organ filter is
 * built in place, usually falling back to the current user's organ. A DepartmentHqlQuery is then
 * chained with organ, name and status USE filters, capped by limit or paged through a
 * PageSortModel. Each autocomplete result carries the department name and id, plus any extra
 * properties named by a context bean chosen through the data-selector header.
 */
package com.dalvelia.platform.organization.department.action;

import com.dalvelia.code.enums.DataStatus;
import com.dalvelia.common.bean.BeanUtils;
import com.dalvelia.common.db.operator.OrderOperator;
import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.common.lang.StringUtils;
import com.dalvelia.component.ioc.ContextUtils;
import com.dalvelia.model.structure.autocomplete.Result;
import com.dalvelia.model.structure.autocomplete.Results;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.organization.department.domain.Department;
import com.dalvelia.platform.organization.department.query.DepartmentHqlQuery;
import com.dalvelia.platform.organization.department.service.DepartmentService;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.web.servlet.ServletUtils;

import ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DepartmentSearchAction extends PlatformAction {
	private static final long serialVersionUID = -4736869960094517702L;
	private String organId;
	private Department department;

	@SuppressWarnings("unchecked")
	public String treeOfOrgan() {
		// organId defaults to the user's organ and is used only when the department's organ id is
		// still blank.
		if(LangUtils.isEmpty(organId))
			organId = getCurrentUser().getOrgan().getOrganId();
		if(department == null) department = new Department();
		// With no organ bound, the raw "organ.organId" request parameter is used. If it is absent,
		// the check below falls back to organId.
		if(department.getOrgan() == null) {
			department.setOrgan(new Organ());
			String orgId = this.getRequest().getParameter("organ.organId");
			department.getOrgan().setOrganId(orgId);
		}
		if(LangUtils.isEmpty(department.getOrgan().getId())) {
			department.getOrgan().setOrganId(organId);
		}
		// Same tree conversion as DepartmentAction.tree, but for the organ resolved above.
		List tree = departmentService.getMifTreeData(departmentService.getDepartmentTreeByOrgan(department.getOrgan().getId()));
		log.debug("\n" + tree);
		setResultData(tree);
		return "json";
	}

	public String treeOfUser() {
		// The tree is built from the departments tied to the current user's id.
		List tree = departmentService.getMifTreeData(departmentService.getDepartmentTreeByUser(getCurrentUser().getUserId()));
		log.debug("\n" + tree);
		setResultData(tree);
		return "json";
	}

	public String autocomplete() {
		if (department == null)
			department = new Department();
		if (department.getOrgan() == null)
			department.setOrgan(new Organ());
		// Defaults to the current user's organ, so suggestions come from a single organ.
		if(LangUtils.isEmpty(department.getOrgan().getId())) {
			department.getOrgan().setOrganId(getCurrentUser().getOrgan().getId());
		}
		List<Department> entitys = new ArrayList<Department>();
		if(department != null) {
			DepartmentHqlQuery query = departmentService.createQuery();
			// Filters on organ, on the typed name through coName, and on status USE, returning at
			// most limit rows.
			entitys = query.eqOrgan(department.getOrgan().getOrganId()).coName(department.getName()).eqStatus(DataStatus.USE).setMaxResult(limit).list();
		}
		
		Results results = new Results();
		// The header holds the name of a context bean that lists property names. Each named
		// property is copied from the entity onto its result.
		String selector = getHeader("data-selector");
		for (Department entity : entitys) {
			Result result = new Result(entity.getDepartmentName(), entity.getId());
			if (LangUtils.isNotEmpty(selector)) {
				@SuppressWarnings("unchecked")
				Collection<String> selects = (Collection<String>) ContextUtils.getDefaultContext().getBean(selector);
				for (String sel : selects) {
					result.addData(sel, BeanUtils.getProperty(entity, sel));
				}
			}
			results.addResult(result);
		}

		setResultData(results);
		return "autocomplete";
	}
	/**
	 * No organ filter here, so matches can come from any organ. The organ name is added to each
	 * label to tell them apart, e.g. "Sales---HQ".
	 */
	public String autocompletes() {
		String query = null;
		List<Department> entitys = new ArrayList<Department>();
		// With no department bound, the result list stays empty.
		if(department != null) {
			query = department.getDepartmentName();
			DepartmentHqlQuery hqlQuery = departmentService.createQuery();
			entitys = hqlQuery.coName(query).eqStatus(DataStatus.USE).setMaxResult(limit).list();
		}
		
		Results results = new Results();
		String selector = getHeader("data-selector");
		for (Department entity : entitys) {
			// Each matched entity must have an organ, or building the label fails.
			Result result = new Result(entity.getDepartmentName()+"---"+entity.getOrgan().getOrganName(), entity.getId());
			if (LangUtils.isNotEmpty(selector)) {
				@SuppressWarnings("unchecked")
				Collection<String> selects = (Collection<String>) ContextUtils.getDefaultContext().getBean(selector);
				for (String sel : selects) {
					result.addData(sel, BeanUtils.getProperty(entity, sel));
				}
			}
			results.addResult(result);
		}

		setResultData(results);
		return "autocomplete";
	}

	public String singelSelect() {
		// Copies every request parameter into the request so the page can echo them back.
		putToRequest("requestParams", ServletUtils.getParameters(getRequest()));
		return SUCCESS;
	}

	public String multySelect() {
		return SUCCESS;
	}

	public String selectByOrgan() {
		if (department == null) {
			department = new Department();
		}
		if (department.getOrgan() == null) {
			Organ organ = new Organ();
			department.setOrgan(organ);
		}
		// The organ id and name both default to the user's organ, so "name" always has a value to
		// show.
		if (LangUtils.isEmpty(department.getOrgan().getId())) {
			department.getOrgan().setOrganId(getCurrentUser().getOrgan().getId());
			department.getOrgan().setOrganName(getCurrentUser().getOrgan().getName());
		}
		putToRequest("name", department.getOrgan().getName());
		// Paging comes from the request, and the rows come from departmentList.
		putToRequest("departmentList", departmentList(new PageSortModel<Department>(this.getRequest(), getListId())));
		return SUCCESS;
	}
	
	@SuppressWarnings("unchecked")
	private List<Department> departmentList(PageSortModel<Department> model) {
		String query = null;
		// Shadows the field. The organ comes from the bound department, which selectByOrgan has
		// already filled in.
		String organId = null;
		if (department != null) {
			query = department.getDepartmentName();
			if (department.getOrgan() != null) {
				organId = department.getOrgan().getOrganId();
			}
		}
		DepartmentHqlQuery qu = departmentService.createQuery();
		setQueryPagination(qu, model);
		return qu.coName(query).eqOrgan(organId).eqStatus(DataStatus.USE).list();
	}
	/**
	 * Sorting applies only when both prop and order are non-empty. An order equal to ASC in any
	 * letter case sorts ascending, and any other value sorts descending. For example, "asc" gives
	 * asc(prop), while "DESC" or "x" gives desc(prop).
	 */
	private void setQueryPagination(DepartmentHqlQuery frec, PageSortModel<Department> model) {
		if (model != null) {
			frec.setPagination(model);

			String property = model.getProp();
			String dir = model.getOrder();

			if (StringUtils.isNotEmpty(dir) && StringUtils.isNotEmpty(property)) {
				if (OrderOperator.ASC.toString().equalsIgnoreCase(dir)) {
					frec.asc(property);
				} else {
					frec.desc(property);
				}
			}
		}
	}
	
	
	public String getOrganId() {
		return organId;
	}

	public void setOrganId(String organId) {
		this.organId = organId;
	}

	public Department getDepartment() {
		return department;
	}

	public void setDepartment(Department department) {
		this.department = department;
	}

	public DepartmentService getDepartmentService() {
		return departmentService;
	}

	public void setDepartmentService(DepartmentService departmentService) {
		this.departmentService = departmentService;
	}

	/**
	 * Set through setDepartmentService.
	 */
	private DepartmentService departmentService;
}
