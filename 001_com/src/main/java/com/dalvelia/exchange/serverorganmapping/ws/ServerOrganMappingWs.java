/*
 * SOAP contract with one call that sends ServerOrganMapping lists to save and to delete and
 * returns a success flag.
 */
package com.dalvelia.exchange.serverorganmapping.ws;

import com.dalvelia.exchange.serverorganmapping.domain.ServerOrganMapping;

import java.util.List;

import javax.jws.WebService;

@WebService
public interface ServerOrganMappingWs  {

    boolean syncServerOrgan(List<ServerOrganMapping> datas4save, List<ServerOrganMapping> datas4delete);
}
