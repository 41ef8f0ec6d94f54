/*
 * Extends MultyPanel with a tab title, a lazyLoad flag and a button bar flag, both flags true
 * unless set otherwise. The button bar flag is what ButtonBarView requires.
 */
package com.dalvelia.platform.web.component.impl.model;

/**
 * 页签面板
 */
public class TabPanel extends MultyPanel implements ButtonBarView {

    /**
     * 面板标题
     */
    private String title;

    /**
     * 是否开启懒加载
     */
    private boolean lazyLoad = true;
    
    /**
     * 是否显示按钮条
     */
    private boolean showButtonBar = true;

    public boolean isLazyLoad() {
        return lazyLoad;
    }
    public void setLazyLoad(boolean lazyLoad) {
        this.lazyLoad = lazyLoad;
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
