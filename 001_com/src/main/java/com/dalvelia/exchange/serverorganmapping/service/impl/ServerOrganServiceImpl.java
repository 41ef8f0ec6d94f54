/*
 * Stores the ServerOrgan list as a whole: saveSync deletes every stored row and then saves the
 * given list, and getAll reads every row with HQL built from the class's simple name.
 */
package com.dalvelia.exchange.serverorganmapping.service.impl;

import com.dalvelia.exchange.serverorganmapping.domain.ServerOrgan;
import com.dalvelia.exchange.serverorganmapping.service.ServerOrganService;
import com.dalvelia.platform.base.service.GenericServiceTemplate;

import java.util.List;

public class ServerOrganServiceImpl extends GenericServiceTemplate<ServerOrgan, String> implements ServerOrganService {

	@Override
	public void saveSync(List<ServerOrgan> serverOrgans) {
		List<ServerOrgan> oldServerOrgans = (List<ServerOrgan>) (List) getPersistProxy().getOrmPersistence().findAll(ServerOrgan.class);
		// Because deletion comes first, an organ that appears in both the old and new lists is
		// removed and saved again rather than updated.
		deleteBatch(oldServerOrgans);
		saveBatch(serverOrgans);
	}
	
	/**
	 * 获取所有
	 */
	@Override
	public List<ServerOrgan> getAll() {
		return findList("FROM " + ServerOrgan.class.getSimpleName(), null);
	}

}
