/*
 * Holds the two settings of a columns layout page: a title, exposed through PageView, and a
 * button-bar flag, exposed through ButtonBarView. Each has a plain setter.
 */
package com.dalvelia.platform.web.component.layout.column.model;

import com.dalvelia.platform.web.component.impl.model.ButtonBarView;
import com.dalvelia.platform.web.component.impl.model.PageView;

public class ColumnsLayout implements ButtonBarView, PageView {

    /**
     * Defaults to false, so the button bar stays off until setShowButtonBar(true) is called.
     */
    private boolean showButtonBar;
    private String title;

    @Override
    public boolean isShowButtonBar() {
        return showButtonBar;
    }

    public void setShowButtonBar(boolean showButtonBar) {
        this.showButtonBar = showButtonBar;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
