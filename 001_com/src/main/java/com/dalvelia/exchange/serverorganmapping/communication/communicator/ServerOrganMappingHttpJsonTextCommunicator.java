/*
 * HTTP JSON text communicator bound to the mapping types, using lists of mapping ids and
 * ServerOrganMappings, with SS and RS both set to String. It adds no code of its own.
 */
package com.dalvelia.exchange.serverorganmapping.communication.communicator;

import com.dalvelia.communication.net.http.HttpJsonTextCommunicator;
import com.dalvelia.exchange.serverorganmapping.communication.vo.ServerOrganMappings;
import com.dalvelia.exchange.serverorganmapping.domain.ServerOrganMappingId;

import java.util.List;

public class ServerOrganMappingHttpJsonTextCommunicator extends HttpJsonTextCommunicator<List<ServerOrganMappingId>,ServerOrganMappings> implements ServerOrganMappingNetCommunicator<String, String>{

}
