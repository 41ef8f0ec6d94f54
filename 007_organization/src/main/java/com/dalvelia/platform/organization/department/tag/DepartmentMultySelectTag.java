/*
 * Multi-select tag for departments that gives its template base an empty title, a select page URI,
 * an autocomplete endpoint and the field name that autocomplete matches against.
 */
package com.dalvelia.platform.organization.department.tag;

import com.dalvelia.component.constant.ConstantPool;
import com.dalvelia.platform.web.component.constant.WebComponentConstant;
import com.dalvelia.platform.web.component.tag.MultySelectWebComponentTemplate;

/**
* 部门多选标签
*/
public class DepartmentMultySelectTag extends MultySelectWebComponentTemplate {

	private static final long serialVersionUID = 6087594016700513531L;

	protected String getTitle() {
		return "";
	}

	protected String getSelectUri() {
		WebComponentConstant constant = ConstantPool
				.getConstant(WebComponentConstant.class);
		// The select page's suffix comes from the configured web component extension, so the URI
		// follows whatever extension WebComponentConstant reports.
		return "/platform/organization/department/multy_select_all_district."
				+ constant.getExtension();
	}

	protected String getAutocompleteUri() {
		return "/platform/organization/department/autocompletes.action";
	}

	protected String getAutocompleteQueryName() {
		return "department.departmentName";
	}
}
