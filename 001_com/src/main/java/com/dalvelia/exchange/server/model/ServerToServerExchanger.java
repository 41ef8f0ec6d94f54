/*
 * Exchanger whose sponsor and actors are both plain Server instances.
 */
package com.dalvelia.exchange.server.model;

import com.dalvelia.exchange.Exchanger;

public interface ServerToServerExchanger<D> extends Exchanger<D, Server, Server> {

}
