/*
 * Prepares the template variables for a TreeSingleSelect: the request URI attribute, a fresh id,
 * the model as 'config', an XHR flag, and the theme and skin.
 */
package com.dalvelia.platform.web.component.selector.view;

import com.dalvelia.common.lang.UUIDGenerator;
import com.dalvelia.platform.web.component.selector.model.TreeSingleSelect;
import com.dalvelia.platform.web.component.view.WebComponentView;
import com.dalvelia.view.web.WebEnv;
import com.dalvelia.web.servlet.ServletUtils;

import freemarker.template.SimpleHash;

public class TreeSingleSelectView extends WebComponentView<TreeSingleSelect> {

    @Override
    public void prepareModel(WebEnv env, TreeSingleSelect model, SimpleHash context) {

        // The value is null when the request has no "actionEnv.actionRequestURI" attribute.
        context.put("requestURI", env.getRequest().getAttribute("actionEnv.actionRequestURI"));
        context.put("id", UUIDGenerator.generateUUID());
        // The whole model goes in, so the template reads every inherited TreeSelect setting
        // through it.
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
