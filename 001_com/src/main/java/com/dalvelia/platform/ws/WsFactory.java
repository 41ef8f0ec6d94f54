/*
 * Declares a single factory method that builds a service instance of type E.
 */
package com.dalvelia.platform.ws;

/**
 * Webservice工厂
 */
public interface WsFactory<E> {

    E create();
}
