/*
 * Supplies the multi-select component template for picking from all users, with no district or
 * organ in its paths: an empty title, the selection page path with the configured extension, the
 * autocomplete action path, and user.userInfo.name as the autocomplete query parameter.
 */
package com.dalvelia.platform.permission.user.tag;

import com.dalvelia.component.constant.ConstantPool;
import com.dalvelia.platform.web.component.constant.WebComponentConstant;
import com.dalvelia.platform.web.component.tag.MultySelectWebComponentTemplate;

public class UserMultySelectTag extends MultySelectWebComponentTemplate
{
    private static final long serialVersionUID = 6087594016700513531L;

    @Override
    protected String getTitle()
    {
        return "";
    }

    @Override
    protected String getSelectUri()
    {
        return "/platform/permission/user/multy_select."
                + ConstantPool.getConstant(WebComponentConstant.class).getExtension();
    }

    @Override
    protected String getAutocompleteUri()
    {
        return "/platform/permission/user/autocomplete.action";
    }

    @Override
    protected String getAutocompleteQueryName()
    {
        return "user.userInfo.name";
    }
}
