/*
 * Declares the services that register organs with the center. updateServerOrgan records the local
 * organ list and sends the mappings that were added and removed. saveSyncServerOrgan applies such
 * a pair of lists. The query methods page through mappings, read project codes per organ or per
 * report target, and list the organs registered locally. The implementation in this document keeps
 * ServerOrgan rows and ServerOrganMapping rows in step.
 */
package com.dalvelia.exchange.serverorganmapping.service;

import com.dalvelia.exchange.serverorganmapping.domain.ServerOrganMapping;
import com.dalvelia.exchange.serverorganmapping.domain.ServerOrganMappingId;
import com.dalvelia.platform.base.service.GenericService;
import com.dalvelia.platform.organization.organ.domain.Organ;

import ec.common.PageSortModel;

import java.util.List;

public interface ServerOrganMappingService extends GenericService<ServerOrganMapping, ServerOrganMappingId> {
	/**
	 * 注册服务
	 * @param organIds
	 * @param host
	 * @param port
	 * @param contextPath
	 */
	boolean updateServerOrgan(List<String> organIds, String host, int port, String contextPath);

	void saveSyncServerOrgan(List<ServerOrganMapping> som, List<ServerOrganMapping> oldSom);

	List<ServerOrganMapping> getListPage(PageSortModel<ServerOrganMapping> psm,ServerOrganMapping somCondition);

	ServerOrganMapping get(ServerOrganMappingId id);

	List<String> queryProjectCodesByOrganId(String organId);

	/**
	 * 获取业单数据上报的工程代码
	 * 
	 * @param organ
	 * @param reportToOrganId
	 * @return
	 */
	List<String> getProjectCodes(Organ organ, String reportToOrganId);

	/**
	 * 获取已注册到中心的机构列表
	 * @return
	 */
	List<Organ> getOrganInServer();
}
