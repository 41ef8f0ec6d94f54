/*
 * Supplies the multi-select component template with the selection page, autocomplete action and
 * query parameter name for picking users within one organ. Setting organId through the tag stores
 * it and also passes it to addRequestParam under two names, user.organ.organId and organ.organId,
 * each with the same value.
 */
package com.dalvelia.platform.permission.user.tag;

import com.dalvelia.component.constant.ConstantPool;
import com.dalvelia.component.easytag.core.Parameter;
import com.dalvelia.platform.web.component.constant.WebComponentConstant;
import com.dalvelia.platform.web.component.tag.MultySelectWebComponentTemplate;

/**
 * 用户组件-多选-根据机构选择
 */
public class UserMultySelectByOrganTag extends MultySelectWebComponentTemplate
{
    private static final long serialVersionUID = 6087594016700513531L;
    /**
     * Exposed as a tag attribute through the Parameter annotation; its setter is the only place
     * the value reaches the request parameters.
     */
    @Parameter(desc = "指定organId")
    private String organId;

    @Override
    protected String getTitle()
    {
        return "";
    }

    @Override
    protected String getSelectUri()
    {
        return "/platform/permission/user/multy_select_by_organ."
                + ConstantPool.getConstant(WebComponentConstant.class).getExtension();
    }

    @Override
    protected String getAutocompleteUri()
    {
        return "/platform/permission/user/autocomplete_by_organ.action";
    }

    @Override
    protected String getAutocompleteQueryName()
    {
        return "user.userInfo.name";
    }

    public String getOrganId()
    {
        return organId;
    }

    public void setOrganId(String organId)
    {
        this.organId = organId;
        // Both names get the same value, and a null organId is passed on as it is.
        addRequestParam("user.organ.organId", organId);
        addRequestParam("organ.organId", organId);
    }

}
