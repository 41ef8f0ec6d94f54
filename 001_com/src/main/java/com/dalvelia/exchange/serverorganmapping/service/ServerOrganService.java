/*
 * Declares storage for the ServerOrgan list: saveSync replaces every stored row with the given
 * list, and getAll reads all of them back.
 */
package com.dalvelia.exchange.serverorganmapping.service;

import com.dalvelia.exchange.serverorganmapping.domain.ServerOrgan;
import com.dalvelia.platform.base.service.GenericService;

import java.util.List;

public interface ServerOrganService extends GenericService<ServerOrgan, String>{
	
	public void saveSync(List<ServerOrgan> serverOrgans);
	
	public List<ServerOrgan> getAll();

}
