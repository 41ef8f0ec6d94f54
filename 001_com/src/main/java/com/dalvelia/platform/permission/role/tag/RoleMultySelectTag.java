/*
 * Configures a multi-select web component that looks up roles through a fixed autocomplete
 * endpoint, querying on role.roleChineseName and holding an includeShare parameter with its
 * accessors.
 */
package com.dalvelia.platform.permission.role.tag;

import com.dalvelia.component.easytag.core.Parameter;
import com.dalvelia.platform.web.component.tag.MultySelectWebComponentTemplate;

/**
 * role标签
 */
public class RoleMultySelectTag extends MultySelectWebComponentTemplate {

    private static final long serialVersionUID = 6087594016700513531L;

    @Parameter(desc = "是否包含共享角色")
    private boolean includeShare;

    @Override
    protected String getTitle() {
        return "";
    }

    @Override
    protected String getSelectUri() {
        return "/not_implement";
    }

    @Override
    protected String getAutocompleteUri() {
        // Unlike the organ-scoped tag, this URI is a constant and never carries a query string.
        return "/platform/permission/role/autocomplete.action";
    }

    @Override
    protected String getAutocompleteQueryName() {
        return "role.roleChineseName";
    }

    public boolean isIncludeShare() {
        return includeShare;
    }

    public void setIncludeShare(boolean includeShare) {
        this.includeShare = includeShare;
    }

}
