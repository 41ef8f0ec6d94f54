/*
 * Contract for producing a client of type C, with a separate rebuild call.
 */
package com.dalvelia.exchange.ws;

public interface WsClient<C> {

	public C buildClient();

	public C reBuildClient();

}
