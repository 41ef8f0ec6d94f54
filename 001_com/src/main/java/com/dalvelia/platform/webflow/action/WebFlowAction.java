/*
 * Serves three site-level actions, home, index and layout, each reading WebFlowConfiguration from
 * ConfigurationPool and returning "success". Results are kept in fields that the getters expose,
 * except the application name, which goes into the request.
 */
package com.dalvelia.platform.webflow.action;

import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.common.lang.UriUtils;
import com.dalvelia.component.configuration.ConfigurationPool;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.configuration.ApplicationConfiguration;
import com.dalvelia.platform.webflow.config.WebFlowConfiguration;

/**
 * 站点主页、首页与布局的Action处理
 * 
 */
public class WebFlowAction extends PlatformAction {

    private static final long serialVersionUID = 492818126927010371L;

    private String home;

    private String index;

    private String layout;

    public String home() {
        WebFlowConfiguration configuration = ConfigurationPool
        .getConfiguration(WebFlowConfiguration.class);
        // The home link is the request's context path joined with the configured home URI, so it
        // stays correct when the application is deployed under a non-root context.
        home = UriUtils.linkUri(getRequest().getContextPath(), configuration.getHome());
        // The application name is stored as request attribute "name", not in a field, so it has no
        // getter.
        putToRequest("name", ConfigurationPool
        .getConfiguration(ApplicationConfiguration.class).getName());
        return "success";
    }

    public String index() {
        index = ConfigurationPool
        .getConfiguration(WebFlowConfiguration.class).getIndex();
        return "success";
    }

    public String layout() {
        WebFlowConfiguration configuration = ConfigurationPool
        .getConfiguration(WebFlowConfiguration.class);
        // A layout already given through setLayout is kept, and only a value that
        // LangUtils.isEmpty reports as empty falls back to the configured default.
        if (LangUtils.isEmpty(layout)) {
            layout = configuration.getDefaultLayout();
        }
        return "success";
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

}
