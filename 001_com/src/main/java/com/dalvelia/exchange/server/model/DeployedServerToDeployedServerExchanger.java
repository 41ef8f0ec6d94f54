/*
 * Exchanger whose sponsor and actors are both DeployedServer instances carrying data of type D.
 */
package com.dalvelia.exchange.server.model;

import com.dalvelia.exchange.Exchanger;

public interface DeployedServerToDeployedServerExchanger<D> extends Exchanger<D, DeployedServer, DeployedServer>{

}
