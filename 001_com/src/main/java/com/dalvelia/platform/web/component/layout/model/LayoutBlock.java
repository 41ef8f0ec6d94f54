package com.dalvelia.platform.web.component.layout.model;

/**
 * 布局块：布局中的一个区域（列、面板等）
 */
public class LayoutBlock {

}
