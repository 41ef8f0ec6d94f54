/*
 * Puts the same six entries as MultySelectView into the context for a MultySelect model, so both
 * views feed their templates identical variables.
 */
package com.dalvelia.platform.web.component.selector.view;

import com.dalvelia.common.lang.UUIDGenerator;
import com.dalvelia.platform.web.component.selector.model.MultySelect;
import com.dalvelia.platform.web.component.view.WebComponentView;
import com.dalvelia.view.web.WebEnv;
import com.dalvelia.web.servlet.ServletUtils;

import freemarker.template.SimpleHash;

public class SelectView extends WebComponentView<MultySelect> {

    @Override
    public void prepareModel(WebEnv env, MultySelect model, SimpleHash context) {

        // The value is null when the request carries no "actionEnv.actionRequestURI" attribute.
        context.put("requestURI", env.getRequest().getAttribute("actionEnv.actionRequestURI"));
        // Generated on each call, so repeated renders get different ids.
        context.put("id", UUIDGenerator.generateUUID());
        context.put("config", model);
        context.put("isXhr", ServletUtils.isXMLHttpRequest(env.getRequest()));
        context.put("theme", getTheme());
        context.put("skin", getSkin());
    }

    /**
     * Returns null as the module.
     */
    @Override
    protected String getModule() {
        return null;
    }

}
