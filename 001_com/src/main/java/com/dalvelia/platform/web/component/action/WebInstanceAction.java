/*
 * Manages the instances of one web component. list loads the parent component and a paged instance
 * list, while add and edit load an instance by id for a form. adding and editing pass the bound
 * instance to the service to save or update it, and every method returns "success".
 */
package com.dalvelia.platform.web.component.action;

import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.web.component.domain.Instance;
import com.dalvelia.platform.web.component.domain.WebComponent;
import com.dalvelia.platform.web.component.service.WebComponentService;
import com.dalvelia.platform.web.component.service.WebInstanceService;
import com.dalvelia.platform.web.component.util.WebComponentUtils;

import ec.common.PageSortModel;

/**
 * Web组件实例Action
 */
public class WebInstanceAction extends PlatformAction {

    private static final long serialVersionUID = 362033691704259057L;

    public String list() {
        // Needs instance and its component id to be bound from the request; the loaded component
        // is then exposed through getWebComponent.
        webComponent = webComponentService.get(instance.getComponent().getId());
        putToRequest("instanceList", webInstanceService.findInstances(instance, new PageSortModel(getRequest(), getListId())));
        return "success";
    }

    public String add() {
        // The loaded instance goes into the request under "instance"; unlike edit, it is not
        // assigned to the instance field.
        putToRequest("instance", webInstanceService.get(id));
        return "success";
    }

    public String adding() {
        webInstanceService.save(instance);
        return "success";
    }

    public String edit() {
        instance = webInstanceService.get(id);
        // Exposes the config type of the component's view so the form can tell how the config is
        // read; a view must be registered for the component's view id.
        putToRequest("configType", WebComponentUtils.getComponentView(instance.getComponent().getComponentView()).getConfigType());
        return "success";
    }

    public String editing() {
        webInstanceService.update(instance);
        return "success";
    }

    private WebComponentService webComponentService;
    public void setWebComponentService(WebComponentService webComponentService) {
        this.webComponentService = webComponentService;
    }

    private WebInstanceService webInstanceService;
    public void setWebInstanceService(WebInstanceService webInstanceService) {
        this.webInstanceService = webInstanceService;
    }

    private WebComponent webComponent;
    public WebComponent getWebComponent() {
        return webComponent;
    }
    public void setWebComponent(WebComponent webComponent) {
        this.webComponent = webComponent;
    }

    /**
     * Serves as the list filter and as the form-bound object for adding and editing; edit
     * overwrites it with the stored instance.
     */
    private Instance instance;
    public Instance getInstance() {
        return instance;
    }
    public void setInstance(Instance instance) {
        this.instance = instance;
    }

}
