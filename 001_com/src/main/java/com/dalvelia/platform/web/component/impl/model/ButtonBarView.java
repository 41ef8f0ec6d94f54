package com.dalvelia.platform.web.component.impl.model;

/**
 * 界面接口
 */
public interface ButtonBarView {

    /**
     * 是否显示按钮条
     */
    boolean isShowButtonBar();

}
