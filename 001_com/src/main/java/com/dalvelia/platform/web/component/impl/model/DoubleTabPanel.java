/*
 * Holds a two-level tab panel configuration: a title, a list of TabPanel entries starting empty,
 * and a button bar flag that stays true unless set otherwise.
 */
package com.dalvelia.platform.web.component.impl.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 双层页签面板
 */
public class DoubleTabPanel implements ButtonBarView {

    /**
     * 页签模块
     */
    private List<TabPanel> tabPanels = new ArrayList<TabPanel>();

    /**
     * 标题
     */
    private String title;

    /**
     * 是否显示按钮条
     */
    private boolean showButtonBar = true;

    public List<TabPanel> getTabPanels() {
        return tabPanels;
    }
    /**
     * Stores the given list itself, so a null argument makes getTabPanels return null instead of
     * the initial empty list.
     */
    public void setTabPanels(List<TabPanel> tabPanels) {
        this.tabPanels = tabPanels;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    @Override
    public boolean isShowButtonBar() {
        return showButtonBar;
    }
    public void setShowButtonBar(boolean showButtonBar) {
        this.showButtonBar = showButtonBar;
    }
}
