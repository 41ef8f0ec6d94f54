/*
 * Plain tree model of a menu: each node has display text, a URI requested on click and child nodes
 * of the same type, so nesting can go to any depth.
 */
package com.dalvelia.platform.web.component.impl.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单（如树导航的右键菜单），菜单项可再含下级菜单项
 */
public class Menu {

    /**
     * 显示文本
     */
    private String text;

    /**
     * 点击时请求的URI
     */
    private String uri;

    /**
     * 菜单项
     */
    private List<Menu> items = new ArrayList<Menu>();

    public String getText() {
        return text;
    }
    public void setText(String text) {
        this.text = text;
    }
    public String getUri() {
        return uri;
    }
    public void setUri(String uri) {
        this.uri = uri;
    }
    public List<Menu> getItems() {
        return items;
    }
    /**
     * Replaces the list outright; passing null makes getItems return null instead of the initial
     * empty list.
     */
    public void setItems(List<Menu> items) {
        this.items = items;
    }
}
