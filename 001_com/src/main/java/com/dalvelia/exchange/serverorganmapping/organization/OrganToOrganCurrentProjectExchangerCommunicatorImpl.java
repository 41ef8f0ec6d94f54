/*
 * Narrows the cross-organ exchanger to the running project: the lookup ids pair each participant
 * with this application's own project code, instead of codes read from the mapping service.
 */
package com.dalvelia.exchange.serverorganmapping.organization;

import com.dalvelia.exchange.serverorganmapping.domain.ServerOrganMappingId;
import com.dalvelia.platform.constants.Constants;
import com.dalvelia.platform.organization.organ.domain.Organ;

import java.util.ArrayList;
import java.util.List;

/**
 * 跨单位当前项目交换器通讯实现
 * 
 * @param <D>
 */
public class OrganToOrganCurrentProjectExchangerCommunicatorImpl<D> extends OrganToOrganExchangerCommunicatorImpl<D>
{

	/**
	 * The root organ is ignored here; two participants give exactly two ids, both carrying
	 * Constants.PROJECT_INFO.projectCode().
	 */
	@Override
	protected List<ServerOrganMappingId> getServerOrganMappingIds(Organ rootOrgan, Organ... participants)
	{
		List<ServerOrganMappingId> serverOrganMappingIds = new ArrayList<ServerOrganMappingId>();
		for (Organ participant : participants)
		{
			ServerOrganMappingId serverOrganMappingId = new ServerOrganMappingId();
			serverOrganMappingId.setOrganId(participant.getId());
			serverOrganMappingId.setProjectCode(Constants.PROJECT_INFO.projectCode());
			serverOrganMappingIds.add(serverOrganMappingId);
		}
		return serverOrganMappingIds;
	}
}
