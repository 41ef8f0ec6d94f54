/*
 * Single-select department tag that fills the template model with fixed URIs, a title, a dialog
 * width and the autocomplete field before rendering, and narrows the request to one organ when
 * organId is set.
 */
package com.dalvelia.platform.organization.department.tag;

import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.component.easytag.core.Parameter;
import com.dalvelia.component.easytag.core.ScopesHashModel;
import com.dalvelia.platform.ui.tag.SelectionTagSupport;

/**
 * 部门选择标签
 */
public class DepartmentSelectTag extends SelectionTagSupport {

	private static final long serialVersionUID = 6087594016700513531L;

	@Parameter(desc = "organId,用于查询条件")
	private String organId;

	public void doBeforeMergeTemplate(ScopesHashModel model) {
		model.put("selectUri", "/platform/department/department_singelSelect.action");
		model.put("autocompleteUri", "/platform/department/department_autocomplete.action");
		model.put("title", "选择部门");
		model.put("autocompleteQueryName", "department.departmentName");
		model.put("dialogWidth", "232");
		// Only a non-empty organId adds the department.organ.organId filter, and it must be added
		// before requestParams is put into the model below.
		if (LangUtils.isNotEmpty(organId)) {
			this.addRequestParam("department.organ.organId", organId);
		}
		model.put("requestParams", this.getRequestParams());

	}

	public String getOrganId() {
		return organId;
	}

	public void setOrganId(String organId) {
		this.organId = organId;
	}

}
