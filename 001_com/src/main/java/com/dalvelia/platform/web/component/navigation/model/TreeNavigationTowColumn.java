/*
 * Holds the configuration of a tree navigation page. The title and button-bar flag are exposed
 * through PageView and ButtonBarView. The class also carries data and content URIs, a tree panel
 * width, a tree query name and a context menu. TreeNavigationTowColumnView puts the whole object
 * into the template context as 'config', so the template reads these values through the getters.
 */
package com.dalvelia.platform.web.component.navigation.model;

import com.dalvelia.platform.web.component.impl.model.ButtonBarView;
import com.dalvelia.platform.web.component.impl.model.Menu;
import com.dalvelia.platform.web.component.impl.model.PageView;

public class TreeNavigationTowColumn implements ButtonBarView, PageView {

    private String title;

    /**
     * Defaults to true, unlike ColumnsLayout, so the button bar shows unless it is turned off.
     */
    private boolean showButtonBar = true;

    private String dataURI;
    /**
     * Kept as a String that is neither parsed nor checked here; it stays null until it is set.
     */
    private String treePanelWidth;
    /**
     * Default query name. A setter call replaces it, and passing null leaves it null.
     */
    private String treeQueryName = "district.districtCode";

    private String contentURI;

    /**
     * Null until setContextMenu is called.
     */
    private Menu contextMenu;

    public String getContentURI() {
        return contentURI;
    }

    public void setContentURI(String contentURI) {
        this.contentURI = contentURI;
    }

    public String getDataURI() {
        return dataURI;
    }

    public void setDataURI(String dataURI) {
        this.dataURI = dataURI;
    }

    public String getTreePanelWidth() {
        return treePanelWidth;
    }

    public void setTreePanelWidth(String treePanelWidth) {
        this.treePanelWidth = treePanelWidth;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isShowButtonBar() {
        return showButtonBar;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShowButtonBar(boolean showButtonBar) {
        this.showButtonBar = showButtonBar;
    }

    public String getTreeQueryName() {
        return treeQueryName;
    }

    public void setTreeQueryName(String treeQueryName) {
        this.treeQueryName = treeQueryName;
    }

    public Menu getContextMenu() {
        return contextMenu;
    }

    public void setContextMenu(Menu contextMenu) {
        this.contextMenu = contextMenu;
    }

}
