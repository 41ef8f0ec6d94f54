/*
 * Holds the web flow settings that WebFlowAction reads: the home path, the index path and the
 * default layout name. Each field carries a @Configuration label and a built-in default that
 * applies until a setter replaces it.
 */
package com.dalvelia.platform.webflow.config;

import com.dalvelia.component.configuration.annotation.Configuration;
import com.dalvelia.component.configuration.annotation.ConfigurationClass;

@ConfigurationClass("WebFlow配置")
public class WebFlowConfiguration {

    public String getDefaultLayout() {
        return defaultLayout;
    }

    public void setDefaultLayout(String defaultLayout) {
        this.defaultLayout = defaultLayout;
    }

    @Configuration("主页地址")
    private String home = "/platform/desktop/virtual.action";

    @Configuration("首页地址")
    private String index = "/platform/login/login.action";

    @Configuration("默认布局")
    private String defaultLayout = "borderlayout";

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
