/*
 * A Server that also supplies the context path that exchange URLs are built under.
 */
package com.dalvelia.exchange.server.model;

public interface DeployedServer extends Server {

	String getContextPath();
}
