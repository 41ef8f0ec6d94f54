/*
 * A panel layout block that holds a title and content; its request protocol has no setter and
 * comes only from a prefix of the string passed to setContent.
 */
package com.dalvelia.platform.web.component.impl.model;

import com.dalvelia.platform.web.component.layout.model.LayoutBlock;

/**
 * 面板
 */
public class Panel extends LayoutBlock implements ProtocolAble {

    /**
     * 面板标题
     */
    private String title;

    /**
     * 面板内容
     */
    private String content;

    /**
     * 请求协议
     */
    private String protocol;

    /**
     * 是否包含参数
     */
    private boolean includeParams = true;

    @Override
    public String getProtocol() {
        return protocol;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        if (content.contains(":")) {
            String[] ss = content.split(":", 2);
            this.protocol = ss[0];
            this.content = ss[1];
        } else {
            this.content = content;
        }
    }
    @Override
    public boolean isIncludeParams() {
        return includeParams;
    }
    /**
     * Defaults to true until set.
     */
    public void setIncludeParams(boolean includeParams) {
        this.includeParams = includeParams;
    }
}
