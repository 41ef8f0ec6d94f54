/*
 * Lists web components for the management console. The bound webComponent acts as the query
 * filter, and paging and sorting come from the request for this action's list id. The result is
 * placed in the request under "list".
 */
package com.dalvelia.platform.web.component.action;

import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.web.component.domain.WebComponent;
import com.dalvelia.platform.web.component.service.WebComponentService;

import ec.common.PageSortModel;

/**
 * Web组件管理Action
 */
public class WebComponentConsoleAction extends PlatformAction {

    private static final long serialVersionUID = 362033691704259057L;

    public String list() {
        putToRequest("list", webComponentService.findWebComponents(webComponent, new PageSortModel(getRequest(), getListId())));
        return "success";
    }

    private WebComponentService webComponentService;
    public void setWebComponentService(WebComponentService webComponentService) {
        this.webComponentService = webComponentService;
    }

    /**
     * Query filter bound from the request and passed unchanged to findWebComponents.
     */
    private WebComponent webComponent;
    public WebComponent getWebComponent() {
        return webComponent;
    }
    public void setWebComponent(WebComponent webComponent) {
        this.webComponent = webComponent;
    }

}
