/*
 * Holds the settings shared by the tree selector models: a title, a button-bar flag, a data URI,
 * lazy-load and parent-as-root flags, a data query name and a root value. TreeSingleSelect,
 * TreeMultySelect and TreeNavigationTowColumnSelect inherit these fields and reach them through
 * the getters below.
 */
package com.dalvelia.platform.web.component.selector.model;

public class TreeSelect {
    private String title;
    /**
     * Defaults to true. Subclasses that implement ButtonBarView expose it through isShowButtonBar.
     */
    private boolean showButtonBar = true;

    private String dataURI;

    /**
     * Both this flag and parentAsRoot default to false.
     */
    private boolean lazyLoad;
    private boolean parentAsRoot;
    /**
     * Defaults to "id". The setter can replace it, including with null.
     */
    private String dataQueryName = "id";
    /**
     * Null until setRoot is called.
     */
    private String root;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowButtonBar() {
        return showButtonBar;
    }

    public void setShowButtonBar(boolean showButtonBar) {
        this.showButtonBar = showButtonBar;
    }

    public String getDataURI() {
        return dataURI;
    }

    public void setDataURI(String dataURI) {
        this.dataURI = dataURI;
    }

    public boolean isLazyLoad() {
        return lazyLoad;
    }

    public void setLazyLoad(boolean lazyLoad) {
        this.lazyLoad = lazyLoad;
    }

    public boolean isParentAsRoot() {
        return parentAsRoot;
    }

    public void setParentAsRoot(boolean parentAsRoot) {
        this.parentAsRoot = parentAsRoot;
    }

    public String getDataQueryName() {
        return dataQueryName;
    }

    public void setDataQueryName(String dataQueryName) {
        this.dataQueryName = dataQueryName;
    }

    public String getRoot() {
        return root;
    }

    public void setRoot(String root) {
        this.root = root;
    }

}
