/*
 * Answers a received list of server-organ mapping ids with a ServerOrganMappings keyed by organ
 * id. processReceive skips null ids and ids lacking an organId or projectCode. It looks up each
 * remaining id through the injected ServerOrganMappingService and stores an empty
 * ServerOrganMapping when none is found. processReturn only logs the size of a returned result.
 */
package com.dalvelia.exchange.serverorganmapping.communication.handler;

import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.common.lang.LogUtils;
import com.dalvelia.communication.core.model.CommunicateHandler;
import com.dalvelia.exchange.serverorganmapping.communication.vo.ServerOrganMappings;
import com.dalvelia.exchange.serverorganmapping.domain.ServerOrganMapping;
import com.dalvelia.exchange.serverorganmapping.domain.ServerOrganMappingId;
import com.dalvelia.exchange.serverorganmapping.service.ServerOrganMappingService;
import com.dalvelia.standard.exception.StandardSysException;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 服务器机构映射通信的处理器
 */
public class ServerOrganMappingCommunicateHandler implements CommunicateHandler<List<ServerOrganMappingId>, ServerOrganMappings> {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(ServerOrganMappingCommunicateHandler.class);
	
	/**
	 * Set through setServerOrganMappingService; processReceive calls get on it for every valid id,
	 * so it must be injected first.
	 */
	private ServerOrganMappingService serverOrganMappingService;
	


	@Override
	public ServerOrganMappings processReceive(List<ServerOrganMappingId>   ids) {
		ServerOrganMappings result = new ServerOrganMappings();
		try {
			// If LangUtils.isNotEmpty rejects the list, the freshly created empty result is
			// returned as is.
			if(LangUtils.isNotEmpty(ids)) {
				for (ServerOrganMappingId id : ids) {
					
					//健壮性检查
					if(id==null) {
						LOGGER.debug("serverOrganMappingId 为空，忽略");
						continue;
					} 
					// organId is checked before projectCode, so an id missing both is logged only
					// for its organId.
					if(LangUtils.isEmpty(id.getOrganId())) {
						LOGGER.warn("organId 为空，忽略");
						continue;
					} else if(LangUtils.isEmpty(id.getProjectCode())) {
						LOGGER.warn("projectCode 为空，忽略");
						continue;
					}

					ServerOrganMapping serverOrganMapping = this.serverOrganMappingService.get(id);
					
					// The entry is keyed by organId alone. A lookup that finds nothing stores a
					// new empty ServerOrganMapping, so the stored value is never null.
					result.put(id.getOrganId(), serverOrganMapping==null ? new ServerOrganMapping():serverOrganMapping);
				}
			}
			
			return result;
		} catch (Exception e) {
			// Any failure, including one from the service, is logged and rethrown wrapped in
			// StandardSysException, so no partly filled result is returned.
			LogUtils.error(e, LOGGER);
			throw new StandardSysException(e);
		}
	}

	@Override
	public void processReturn(ServerOrganMappings result) {
		// Only logs the count; the returned mappings are neither stored nor checked here.
		LOGGER.debug("ServerOrganMappings 接收, size = {} ",result.getServerOrganMappings().size());
	}

	public void setServerOrganMappingService(
			ServerOrganMappingService serverOrganMappingService) {
		this.serverOrganMappingService = serverOrganMappingService;
	}

	
}
