/*
 * Web action handlers that list, show, create, edit and delete departments, filling in a missing
 * department or organ from the current user. Each handler works on the bound department field,
 * calls DepartmentService or the entity's own save/merge, and returns a result name: SUCCESS for
 * pages, "json" for the tree, and "index" after a write. list and detail put their paged results
 * in the request under "list".
 */
package com.dalvelia.platform.organization.department.action;

import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.organization.department.domain.Department;
import com.dalvelia.platform.organization.department.service.DepartmentService;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.standard.exception.StandardException;

import ec.common.PageSortModel;

import java.util.List;

public class DepartmentAction extends PlatformAction {
	private static final long serialVersionUID = -8643874549281910025L;
	private String organId;
	private Department department;

	public String index() {
		return SUCCESS;
	}

	public String tree() {
		// Builds the tree from the current user's organ, not from the organId field.
		List tree = departmentService.getMifTreeData(departmentService.getDepartmentTreeByOrgan(getCurrentUser().getOrgan().getOrganId()));
		log.debug("\n" + tree);
		setResultData(tree);
		return "json";
	}

	public String list() {
		// With no filter bound, an empty Department is passed, so the service never gets a null
		// filter.
		if(department == null)
			department = new Department();
		@SuppressWarnings("unchecked")
		PageSortModel<Department> model = new PageSortModel<Department>(this.getRequest(), getListId());
		putToRequest("list", departmentService.findDepartmentsByOrgan(getCurrentUser().getOrgan(), department, model));
		return SUCCESS;
	}
	
	public String detail() {
		// With no department or a blank id, the current user's own department is shown.
		if(this.department == null || LangUtils.isEmpty(this.department.getDepartmentId()))
			this.department = getCurrentUser().getUserInfo().getDepartment();
		if(this.department.getOrgan() == null || LangUtils.isEmpty(this.department.getOrgan().getId())) {
			this.department.setOrgan(getCurrentUser().getOrgan());
		}
		// Reloads the stored entity by id, so the organ used below comes from the stored
		// department.
		this.department = departmentService.get(this.department.getDepartmentId());
		
		@SuppressWarnings("unchecked")
		PageSortModel<Department> model = new PageSortModel<Department>(this.getRequest(), getListId());
		
		// The filter holds only a parent, so the list shows this department's child departments.
		Department queryDepartment = new Department();
		queryDepartment.setParent(this.department);
		
		putToRequest("list", departmentService.findDepartmentsByOrgan(this.department.getOrgan(), queryDepartment, model));
		
		return SUCCESS;
	}

	public String add() {
		return SUCCESS;
	}

	public String adding() {
		try {
			// On creation, the creator and the last modifier are both the current user.
			department.setCreatePerson(getCurrentUser());
			department.setModifyPerson(getCurrentUser());
			if(department.getOrgan() == null || LangUtils.isEmpty(department.getOrgan().getId())) {
				department.setOrgan(getCurrentUser().getOrgan());
			}
			department.save();
		}catch (StandardException e) {
			addActionMessage(e.getMessage());
			return "add";
		}
		return "index";
	}

	public String edit() {
		// Needs a bound department carrying an id, and replaces it with the full stored entity for
		// the form.
		department = departmentService.get(department.getDepartmentId());
		return SUCCESS;
	}

	public String editing() {
		if(this.department.getOrgan() == null) {
			this.department.setOrgan(new Organ());
		}
		// A blank organ id is set to the current user's organ id before merge.
		if(LangUtils.isEmpty(department.getOrgan().getId())) {
			this.department.getOrgan().setId(getCurrentUser().getOrgan().getId());
		}
		department.merge();
		return "index";
	}

	public String deleteing() {
		departmentService.delete(department);
		return "index";
	}

	/**
	 * Set through setDepartmentService.
	 */
	private DepartmentService departmentService;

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

	public void setDepartmentService(DepartmentService departmentService) {
		this.departmentService = departmentService;
	}
}
