/*
 * Feeds the single-select template fixed values for choosing user info by department. It gives an
 * empty title, a department-scoped select page and autocomplete action, and userInfo.name as the
 * autocomplete query name.
 */
package com.dalvelia.platform.organization.userinfo.tag;

import com.dalvelia.component.constant.ConstantPool;
import com.dalvelia.platform.web.component.constant.WebComponentConstant;
import com.dalvelia.platform.web.component.tag.SelectWebComponentTemplate;

public class UserInfoSelectByDepartmentTag extends SelectWebComponentTemplate {

	private static final long serialVersionUID = 6087594016700513531L;

	public UserInfoSelectByDepartmentTag() {
		throw new RuntimeException("未实现");
	}

	@Override
	protected String getTitle() {
		return "";
	}

	@Override
	protected String getSelectUri() {
		// The extension comes from ConstantPool's WebComponentConstant on each call, while the
		// autocomplete URI below keeps a fixed .action suffix.
		return "/platform/organization/userInfo/select_by_department."
			+ ConstantPool.getConstant(WebComponentConstant.class).getExtension();
	}

	@Override
	protected String getAutocompleteUri() {
		return "/platform/organization/userInfo/autocompleteByDepartment.action";
	}

	@Override
	protected String getAutocompleteQueryName() {
		return "userInfo.name";
	}

}
