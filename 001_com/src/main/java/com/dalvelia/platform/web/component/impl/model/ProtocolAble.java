/*
 * Exposes a model's request protocol and whether request parameters are included.
 */
package com.dalvelia.platform.web.component.impl.model;

/**
 * 支持协议
 */
public interface ProtocolAble {

    String getProtocol();

    boolean isIncludeParams();

}
