package com.dalvelia.platform.web.component.impl.model;

/**
 * 界面接口
 */
public interface PageView {

    /**
     * 获得标题
     *
     * @return 标题
     */
    String getTitle();

}
