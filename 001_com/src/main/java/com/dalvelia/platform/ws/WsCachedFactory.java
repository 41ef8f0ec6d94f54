/*
 * Extends WsFactory with a no-argument accessor for instances of E.
 */
package com.dalvelia.platform.ws;

/**
 * <p>
 * Webservice缓存工厂，get返回缓存的实例
 * </p>
 * 
 */
public interface WsCachedFactory<E> extends WsFactory<E> {

    /**
     * Takes no arguments, so callers cannot pick the returned instance.
     */
    E get();

}
