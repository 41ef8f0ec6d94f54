/*
 * Adds a content URI, a tree panel width, a content query name, a context menu and a multi-select
 * flag to the TreeSelect tree settings. It declares ButtonBarView and PageView, and the getTitle
 * and isShowButtonBar methods it inherits from TreeSelect satisfy them.
 */
package com.dalvelia.platform.web.component.selector.model;

import com.dalvelia.platform.web.component.impl.model.ButtonBarView;
import com.dalvelia.platform.web.component.impl.model.Menu;
import com.dalvelia.platform.web.component.impl.model.PageView;

public class TreeNavigationTowColumnSelect extends TreeSelect implements ButtonBarView, PageView {
    private String treePanelWidth;
    /**
     * Same default as the tree query name in TreeNavigationTowColumn; a setter can replace it.
     */
    private String contentQueryName = "district.districtCode";

    private String contentURI;
    /**
     * Both the content URI and the context menu stay null unless they are set.
     */
    private Menu contextMenu;

    /**
     * Defaults to false until setMultySelect(true) is called.
     */
    private boolean multySelect;

    public String getContentURI() {
        return contentURI;
    }

    public void setContentURI(String contentURI) {
        this.contentURI = contentURI;
    }

    public String getTreePanelWidth() {
        return treePanelWidth;
    }

    public void setTreePanelWidth(String treePanelWidth) {
        this.treePanelWidth = treePanelWidth;
    }

    public String getContentQueryName() {
        return contentQueryName;
    }

    public void setContentQueryName(String contentQueryName) {
        this.contentQueryName = contentQueryName;
    }

    public boolean isMultySelect() {
        return multySelect;
    }

    public void setMultySelect(boolean multySelect) {
        this.multySelect = multySelect;
    }

    public Menu getContextMenu() {
        return contextMenu;
    }

    public void setContextMenu(Menu contextMenu) {
        this.contextMenu = contextMenu;
    }

}
