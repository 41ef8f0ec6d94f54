/*
 * Configures a multi-select component with a title, a tab panel, a choice between a two-column and
 * a two-row layout, and a button-bar flag exposed through ButtonBarView. MultySelectView and
 * SelectView both hand it to templates as 'config'.
 */
package com.dalvelia.platform.web.component.selector.model;

import com.dalvelia.platform.web.component.impl.model.ButtonBarView;
import com.dalvelia.platform.web.component.impl.model.TabPanel;

public class MultySelect implements ButtonBarView {
    private String title;

    /**
     * Defaults to TWO_ROW. setLayout accepts null, which replaces the default.
     */
    private Layout layout = Layout.TWO_ROW;

    private boolean showButtonBar = true;

    /**
     * The two arrangements the layout field can hold.
     */
    public static enum Layout {
        TWO_COLUMN, TWO_ROW
    }

    private TabPanel tabPanel;

    @Override
    public boolean isShowButtonBar() {
        return showButtonBar;
    }

    public void setShowButtonBar(boolean showButtonBar) {
        this.showButtonBar = showButtonBar;
    }

    /**
     * Not an override, because the class implements ButtonBarView but not PageView.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public TabPanel getTabPanel() {
        return tabPanel;
    }

    public void setTabPanel(TabPanel tabPanel) {
        this.tabPanel = tabPanel;
    }

    public Layout getLayout() {
        return layout;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

}
