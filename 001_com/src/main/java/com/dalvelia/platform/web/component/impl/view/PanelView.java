/*
 * Fills the FreeMarker model for a single panel with the config, a fresh UUID as id, an
 * XMLHttpRequest flag from the request, and the theme and skin. getModule returns null.
 */
package com.dalvelia.platform.web.component.impl.view;

import com.dalvelia.common.lang.UUIDGenerator;
import com.dalvelia.platform.web.component.impl.model.Panel;
import com.dalvelia.platform.web.component.view.WebComponentView;
import com.dalvelia.view.web.WebEnv;
import com.dalvelia.web.servlet.ServletUtils;

import freemarker.template.SimpleHash;

/**
 * 面板View
 */
public class PanelView extends WebComponentView<Panel> {

    @Override
    protected String getModule() {
        return null;
    }

    @Override
    public void prepareModel(WebEnv env, Panel config, SimpleHash model) {
        // Generated per call, so panels rendered together never share an id.
        model.put("id", UUIDGenerator.generateUUID());
        model.put("config", config);
        model.put("isXhr", ServletUtils.isXMLHttpRequest(env.getRequest()));
        model.put("theme", getTheme());
        model.put("skin", getSkin());
    }
}
