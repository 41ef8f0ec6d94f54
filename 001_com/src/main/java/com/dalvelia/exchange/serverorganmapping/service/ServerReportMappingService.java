/*
 * Declares access to ServerReportMapping rows, which link a server organ id to the organ it
 * reports to and to its comma-separated project codes. saveCover replaces all rows, and the other
 * methods return them as lists or as maps keyed by server organ id.
 */
package com.dalvelia.exchange.serverorganmapping.service;

import com.dalvelia.exchange.serverorganmapping.domain.ServerReportMapping;
import com.dalvelia.platform.base.service.GenericService;
import com.dalvelia.platform.organization.organ.domain.Organ;

import java.util.List;
import java.util.Map;

public interface ServerReportMappingService extends GenericService<ServerReportMapping, String>{
	public void saveCover(List<ServerReportMapping> serverReportMappings);
	
	public List<String> getReportToOragans(Organ organ);
	
	public Map<String, Organ> getServerReportOrgans();

	public Map<String, String> getServerProjectCodeMap();
	
	public List<ServerReportMapping> getAll();
}
