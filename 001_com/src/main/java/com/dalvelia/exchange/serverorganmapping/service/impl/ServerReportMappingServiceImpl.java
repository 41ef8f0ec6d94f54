/*
 * Reads and replaces ServerReportMapping rows, each linking a server organ id to a report-to organ
 * id and a project-code text. saveCover swaps out the whole stored set. The read methods return
 * all rows, the report-to ids for one organ, or maps keyed by server organ id.
 */
package com.dalvelia.exchange.serverorganmapping.service.impl;

import com.dalvelia.exchange.serverorganmapping.domain.ServerReportMapping;
import com.dalvelia.exchange.serverorganmapping.service.ServerReportMappingService;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.organization.organ.domain.Organ;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ServerReportMappingServiceImpl extends
		GenericServiceTemplate<ServerReportMapping, String> implements
		ServerReportMappingService {
	/**
	 * Unfiltered HQL over every ServerReportMapping, shared by getServerReportOrgans and getAll.
	 */
	private static final String SOM_HQL = "FROM " + ServerReportMapping.class.getSimpleName();

	@Override
	public Map<String, Organ> getServerReportOrgans() {
		Map<String, Organ> expOrganMap = new HashMap<String, Organ>();
		List<ServerReportMapping> serverReportMappings = findList(SOM_HQL, null);
		for (ServerReportMapping serverReportMapping : serverReportMappings) {
			Organ reportToOrgan = get(serverReportMapping
					.getReportToOrganId(), Organ.class);
			// The map is keyed by server organ id, so when several rows share an id, the last row
			// read wins and the earlier report-to organs are lost.
			expOrganMap.put(serverReportMapping.getServerOrganId(), reportToOrgan);
		}
		return expOrganMap;
	}
	
	public Map<String, String> getServerProjectCodeMap() {
		Map<String, String> projectCodesMap = new HashMap<String, String>();
		
		for (ServerReportMapping mapping : getAll()) {
			// The same last-row-wins rule applies, and each value is the raw project-code text,
			// not split.
			projectCodesMap.put(mapping
					.getServerOrganId(), mapping.getProjectCodes());
		}
		return projectCodesMap;
	}
	

	@Override
	public void saveCover(List<ServerReportMapping> serverReportMappings) {
		List<ServerReportMapping> oldMapping = getAll();
		deleteBatch(oldMapping);
		// The flush sends the deletes to the database before the new rows are saved, so new rows
		// that reuse old keys do not clash with rows still waiting to be deleted.
		getPersistProxy().getOrmPersistence().flush();
		saveBatch(serverReportMappings);
	}

	@Override
	public List<String> getReportToOragans(Organ organ) {
		Map<String, Object> params = new HashMap<String, Object>();
		List<String> result = new ArrayList<String>();
		StringBuilder hql = new StringBuilder("from ");
		hql.append(ServerReportMapping.class.getSimpleName())
				.append(" srm where 1=1 ")
				.append("and serverOrganId = :serverOrganId");
		// Matches on organ.getOrganId(). A null organ throws here, and an organ with no rows
		// yields an empty list.
		params.put("serverOrganId", organ.getOrganId());

		List<ServerReportMapping> serverReportMappings = findList(hql
				.toString(), params);
		for (ServerReportMapping serverReportMapping : serverReportMappings) {
			result.add(serverReportMapping.getReportToOrganId());
		}

		return result;
	}

	@Override
	public List<ServerReportMapping> getAll() {
		return findList(SOM_HQL, null);
	}
}
