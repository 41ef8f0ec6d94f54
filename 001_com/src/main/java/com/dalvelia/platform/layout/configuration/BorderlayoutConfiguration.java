/*
 * Holds the border layout's adjustable settings, each labelled by @Configuration, with the field
 * initialisers as defaults. BorderlayoutAction fetches an instance from ConfigurationPool and
 * reads the tab flag, home address, logo path and dynamic-title flag from it.
 */
package com.dalvelia.platform.layout.configuration;

import com.dalvelia.component.configuration.annotation.Configuration;
import com.dalvelia.component.configuration.annotation.ConfigurationClass;

@ConfigurationClass("Borderlayout配置")
public class BorderlayoutConfiguration {
    /**
     * Defaults to false, the Java default for a boolean, so tabs stay off unless configured.
     */
    @Configuration("主体部分是否使用选项卡")
    private boolean useTab;
    
    /**
     * Default of 10; tabMaxPolicy, default "replace", names the strategy applied once this limit
     * is exceeded.
     */
    @Configuration("最大允许打开的选项卡数目")
    private int tabMax = 10;
    
    @Configuration("选项卡超过最大允许打开的数目时的策略")
    private String tabMaxPolicy = "replace";
    
    @Configuration("首页的访问地址")
    private String index = "/###";
    
    @Configuration("LOGO图片地址")
    private String logoPicPath = "/platform/template/borderlayout/skin/blue/img/index/logo.gif";
    
    /**
     * An Integer rather than an int, so setMaxLetterNumber can set it to null; the default is 11.
     */
    @Configuration("二级菜单可以显示的最大文字数量")
    private Integer maxLetterNumber = 11;
    
    /**
     * Also defaults to false, as an uninitialised boolean field.
     */
    @Configuration("菜单标题栏是否随子系统动态变化")
    private boolean dynamicMenuTitle;
    
    public BorderlayoutConfiguration() {
    }

    public boolean isUseTab() {
        return useTab;
    }
    
    public void setUseTab(boolean useTab) {
        this.useTab = useTab;
    }
    
    public String getIndex() {
        return index;
    }
    
    public void setIndex(String index) {
        this.index = index;
    }

    public String getLogoPicPath() {
        return logoPicPath;
    }

    public void setLogoPicPath(String logoPicPath) {
        this.logoPicPath = logoPicPath;
    }

    public Integer getMaxLetterNumber() {
        return maxLetterNumber;
    }

    public void setMaxLetterNumber(Integer maxLetterNumber) {
        this.maxLetterNumber = maxLetterNumber;
    }
    
    public int getTabMax() {
        return tabMax;
    }
    
    public void setTabMax(int tabMax) {
        this.tabMax = tabMax;
    }
    
    public String getTabMaxPolicy() {
        return tabMaxPolicy;
    }
    
    public void setTabMaxPolicy(String tabMaxPolicy) {
        this.tabMaxPolicy = tabMaxPolicy;
    }

	public boolean isDynamicMenuTitle() {
		return dynamicMenuTitle;
	}

	public void setDynamicMenuTitle(boolean dynamicMenuTitle) {
		this.dynamicMenuTitle = dynamicMenuTitle;
	}
    
}
