/*
 * Container model holding an ordered list of Panel objects, starting empty, which PanelList
 * extends.
 */
package com.dalvelia.platform.web.component.impl.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 多面板：包含多个面板的容器
 */
public class MultyPanel {

    /**
     * 面板
     */
    private List<Panel> panels = new ArrayList<Panel>();

    public List<Panel> getPanels() {
        return panels;
    }
    public void setPanels(List<Panel> panels) {
        this.panels = panels;
    }
}
