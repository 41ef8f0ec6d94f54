/*
 * Fills the template context for a TreeNavigationTowColumn with a fresh id, the model as 'config',
 * an XHR flag, and the theme and skin from the base view.
 */
package com.dalvelia.platform.web.component.navigation.view;

import com.dalvelia.common.lang.UUIDGenerator;
import com.dalvelia.platform.web.component.navigation.model.TreeNavigationTowColumn;
import com.dalvelia.platform.web.component.view.WebComponentView;
import com.dalvelia.view.web.WebEnv;
import com.dalvelia.web.servlet.ServletUtils;

import freemarker.template.SimpleHash;

public class TreeNavigationTowColumnView extends WebComponentView<TreeNavigationTowColumn> {

    @Override
    public void prepareModel(WebEnv env, TreeNavigationTowColumn model, SimpleHash context) {

        // A new UUID is generated on each call, so each render gets its own id.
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
