/*
 * Configures a multi-select web component that looks up roles through an organ-scoped autocomplete
 * endpoint, querying on role.roleChineseName. Setting organId both stores it and registers it as
 * the request parameter role.organ.organId, so the organ filter is sent along with the component's
 * requests.
 */
package com.dalvelia.platform.permission.role.tag;

import com.dalvelia.component.easytag.core.Parameter;
import com.dalvelia.platform.web.component.tag.MultySelectWebComponentTemplate;

/**
 * 根据organ获取的role组件
 */
public class RoleMultySelectByOrganTag extends MultySelectWebComponentTemplate {

    private static final long serialVersionUID = 6087594016700513531L;

    @Parameter(desc = "是否包含共享角色")
    private boolean includeShare;

    @Parameter(desc = "指定organId")
    private String organId;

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
        String uri = "/platform/permission/role/autocomplete_by_organ.action";
        // When includeShare is true, ?includeShare=true is appended, so the endpoint receives the
        // flag. When it is false, the bare URI is returned with no query string.
        if (includeShare) {
            uri += "?includeShare=true";
        }
        return uri;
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

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
        // The parameter is registered when the value is set, not when the URI is built. A later
        // call adds the new value again through addRequestParam.
        this.addRequestParam("role.organ.organId", organId);
    }

}
