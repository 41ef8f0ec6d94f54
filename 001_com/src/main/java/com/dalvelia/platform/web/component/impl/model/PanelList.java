/*
 * Panel-list model adding a title and a button-bar switch to the inherited panels; the @Override
 * marks show that getTitle and isShowButtonBar fulfil the ButtonBarView and PageView contracts.
 */
package com.dalvelia.platform.web.component.impl.model;

/**
 * 面板列表：依次显示的多个面板
 */
public class PanelList extends MultyPanel implements ButtonBarView, PageView {

    /**
     * 标题
     */
    private String title;

    /**
     * 是否显示按钮条
     */
    private boolean showButtonBar = true;

    @Override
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
