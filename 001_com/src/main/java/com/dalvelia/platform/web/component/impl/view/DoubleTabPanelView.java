/*
 * Builds the FreeMarker model for a two-level tab panel from the config, a fresh id, an
 * XMLHttpRequest flag, the theme and skin, and the request URI the action layer stored. getModule
 * returns null.
 */
package com.dalvelia.platform.web.component.impl.view;

import com.dalvelia.common.lang.UUIDGenerator;
import com.dalvelia.platform.web.component.impl.model.DoubleTabPanel;
import com.dalvelia.platform.web.component.view.WebComponentView;
import com.dalvelia.view.web.WebEnv;
import com.dalvelia.web.servlet.ServletUtils;

import freemarker.template.SimpleHash;

/**
 * 二级页签面板View
 */
public class DoubleTabPanelView extends WebComponentView<DoubleTabPanel> {

    @Override
    protected String getModule() {
        return null;
    }

    @Override
    public void prepareModel(WebEnv env, DoubleTabPanel config, SimpleHash model) {
        // Read from a request attribute, so it is null when that attribute was not set.
        model.put("requestURI", env.getRequest().getAttribute("actionEnv.actionRequestURI"));
        // A new UUID on every call, so two panels rendered on one page get distinct ids.
        model.put("id", UUIDGenerator.generateUUID());
        model.put("config", config);
        model.put("isXhr", ServletUtils.isXMLHttpRequest(env.getRequest()));
        model.put("theme", getTheme());
        model.put("skin", getSkin());
    }
}
