/*
 * Net communicator contract fixed to mapping-id lists and ServerOrganMappings, leaving the last
 * two type parameters, SS and RS, open to implementers.
 */
package com.dalvelia.exchange.serverorganmapping.communication.communicator;

import com.dalvelia.communication.net.NetCommunicator;
import com.dalvelia.exchange.serverorganmapping.communication.vo.ServerOrganMappings;
import com.dalvelia.exchange.serverorganmapping.domain.ServerOrganMappingId;

import java.util.List;

public interface ServerOrganMappingNetCommunicator<SS,RS> extends NetCommunicator<List<ServerOrganMappingId>,ServerOrganMappings,SS, RS> {

}
