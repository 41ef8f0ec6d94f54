/*
 * Feeds the single-select template fixed values for choosing user info with no scope. It gives an
 * empty title, the plain select page, the plain autocomplete action, and userInfo.name as the
 * autocomplete query name.
 */
package com.dalvelia.platform.organization.userinfo.tag;

import com.dalvelia.component.constant.ConstantPool;
import com.dalvelia.platform.web.component.constant.WebComponentConstant;
import com.dalvelia.platform.web.component.tag.SelectWebComponentTemplate;

public class UserInfoSelectTag extends SelectWebComponentTemplate {

	private static final long serialVersionUID = 6087594016700513531L;

	@Override
	protected String getTitle() {
		return "";
	}

	@Override
	protected String getSelectUri() {
		// The extension comes from the web component constants on each call, unlike the fixed
		// .action suffix of the autocomplete URI.
		return "/platform/organization/userInfo/select."
			+ ConstantPool.getConstant(WebComponentConstant.class).getExtension();
	}

	@Override
	protected String getAutocompleteUri() {
		return "/platform/organization/userInfo/autocomplete.action";
	}

	@Override
	protected String getAutocompleteQueryName() {
		return "userInfo.name";
	}

}
