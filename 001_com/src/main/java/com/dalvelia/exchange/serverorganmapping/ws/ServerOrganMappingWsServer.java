/*
 * Server side of ServerOrganMappingWs: it passes the received save and delete lists to
 * ServerOrganMappingService.saveSyncServerOrgan and reports the outcome as a boolean.
 */
package com.dalvelia.exchange.serverorganmapping.ws;

import com.dalvelia.exchange.serverorganmapping.domain.ServerOrganMapping;
import com.dalvelia.exchange.serverorganmapping.service.ServerOrganMappingService;

import java.util.List;

import javax.jws.WebService;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@WebService(endpointInterface = "com.dalvelia.exchange.serverorganmapping.ws.ServerOrganMappingWs")
public class ServerOrganMappingWsServer implements ServerOrganMappingWs {

    private static final Logger LOGGER = LoggerFactory.getLogger(ServerOrganMappingWsServer.class);

    private ServerOrganMappingService serverOrganMappingService;

    @Override
    public boolean syncServerOrgan(List<ServerOrganMapping> datas4save, List<ServerOrganMapping> datas4delete) {

        // Any exception is caught and its stack trace logged, so the caller gets false instead of
        // a fault and must check the returned flag. True means saveSyncServerOrgan returned
        // normally.
        try {
            serverOrganMappingService.saveSyncServerOrgan(datas4save,datas4delete);
        } catch (Exception e) {
           LOGGER.error(ExceptionUtils.getStackTrace(e));
            return false;
        }
        return true;
    }

    public void setServerOrganMappingService(ServerOrganMappingService serverOrganMappingService) {
        this.serverOrganMappingService = serverOrganMappingService;
    }
}
