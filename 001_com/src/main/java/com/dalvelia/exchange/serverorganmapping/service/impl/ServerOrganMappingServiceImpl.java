/*
 * Keeps local server-organ rows and per-project server–organ mappings (host, port, context path)
 * in step with a central service reached through an injected web-service factory.
 * updateServerOrgan rewrites the local ServerOrgan rows from a list of organ ids, then sends the
 * added and removed mappings to the centre, while saveSyncServerOrgan applies such a pair of lists
 * locally. The remaining methods read mappings by host or organ, read report project codes from
 * ServerReportMapping, and list organisations that have a server-organ row.
 */
package com.dalvelia.exchange.serverorganmapping.service.impl;

import com.dalvelia.authorization.finder.CurrentProjectInfoFinder;
import com.dalvelia.common.lang.StringUtils;
import com.dalvelia.exchange.serverorganmapping.domain.ServerOrgan;
import com.dalvelia.exchange.serverorganmapping.domain.ServerOrganMapping;
import com.dalvelia.exchange.serverorganmapping.domain.ServerOrganMappingId;
import com.dalvelia.exchange.serverorganmapping.service.ServerOrganMappingService;
import com.dalvelia.exchange.serverorganmapping.ws.ServerOrganMappingWsFactory;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.standard.asserts.AssertStandardSys;
import com.dalvelia.standard.exception.StandardSysException;

import ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerOrganMappingServiceImpl extends
		GenericServiceTemplate<ServerOrganMapping, ServerOrganMappingId> implements
		ServerOrganMappingService {
	private static final Logger LOG = LoggerFactory.getLogger(ServerOrganMappingServiceImpl.class);

	/**
	 * Null until the setter runs. In that case updateServerOrgan hits a NullPointerException
	 * inside its try block, which is rethrown as StandardSysException.
	 */
	private ServerOrganMappingWsFactory serverOrganMappingWsFactory;
	
	@Override
	public boolean updateServerOrgan(List<String> organIds,String host,int port,String contextPath) {
		List<ServerOrganMapping> som = new ArrayList<ServerOrganMapping>();
		List<ServerOrganMapping> oldSom = new ArrayList<ServerOrganMapping>();
		// Each stored organ whose id is not in organIds is deleted and recorded in oldSom, so the
		// centre can drop its mapping.
		List<ServerOrgan> serverOrgans = (List<ServerOrgan>) (List) getPersistProxy().getOrmPersistence().findAll(ServerOrgan.class);
		for (ServerOrgan serverOrgan : serverOrgans) {
			if(serverOrgan != null && !organIds.contains(serverOrgan.getOrganId())){
				ServerOrganMapping mapping = new ServerOrganMapping();
				// A mapping id pairs the organ id with the current project code. Removed entries
				// carry the new host, port and context path, not the stored ones.
				mapping.setId(new ServerOrganMappingId(serverOrgan.getOrganId(), new CurrentProjectInfoFinder().find()
						.projectCode()));
				mapping.setContextPath(contextPath);
				mapping.setHost(host);
				mapping.setPort(port);
				oldSom.add(mapping);
				getPersistProxy().getOrmPersistence().delete(serverOrgan);
			}
			
		}
		for(String organId : organIds){
			// Empty ids are skipped here, but they still count in the contains check above.
			if(StringUtils.isEmpty(organId)){
				continue;
			}
			ServerOrganMapping mapping = new ServerOrganMapping();
			mapping.setId(new ServerOrganMappingId(organId, new CurrentProjectInfoFinder().find()
					.projectCode()));
			mapping.setContextPath(contextPath);
			mapping.setHost(host);
			mapping.setPort(port);
			som.add(mapping);
			// Every non-empty id is added to som, whether it is new or already stored. A
			// ServerOrgan row is created only when none exists, and duplicate ids add duplicate
			// mappings to som.
			ServerOrgan serverOrgan = get(organId, ServerOrgan.class);
			if(serverOrgan == null){
				serverOrgan  = new ServerOrgan();
				serverOrgan.setOrganId(organId);
				getPersistProxy().getOrmPersistence().save(serverOrgan);
			}
		}
		// The local deletes and saves happen before the remote call. A false result and any
		// exception both end as the same StandardSysException.
		try {
			if(!serverOrganMappingWsFactory.get().syncServerOrgan(som,oldSom)){
				throw new StandardSysException("向中心注册信息失败！");
			}
			return true;
		} catch (Exception e) {
			LOG.debug(ExceptionUtils.getStackTrace(e));
			throw new StandardSysException("向中心注册信息失败！", e);
		}
	}
	
	@Override
	public void saveSyncServerOrgan(List<ServerOrganMapping> som,List<ServerOrganMapping> oldSom) {
		try {
			// A failure while saving aborts the whole call and is rethrown as
			// StandardSysException.
			if(som != null && som.size() > 0){
				for(ServerOrganMapping mapping : som){
					saveOrUpdate(mapping);
				}
			}
			if(oldSom != null && oldSom.size() > 0){
				for(ServerOrganMapping mapping : oldSom){
					// A failure deleting one old mapping is only logged at debug level, so the
					// remaining deletions still run.
					try {
						this.delete(mapping);
					} catch (Exception e) {
						LOG.debug(ExceptionUtils.getStackTrace(e));
					}
				}
			}
				
			LOG.debug("保存成功！");
		} catch (Exception e) {
			LOG.error(e.getMessage(),e);
			throw new StandardSysException("保存失败！", e);
		}
	}
	
	public List<ServerOrganMapping> getListPage(PageSortModel<ServerOrganMapping> psm,ServerOrganMapping somCondition){
		Map<String, Object> params = new HashMap<String, Object>();
		// The 1=1 lets each optional filter begin with "and". A null or empty host applies no
		// filter, so every mapping is returned, paged by psm.
		StringBuilder hql = new StringBuilder("from ServerOrganMapping o where 1=1 ");
		if(somCondition != null && somCondition.getHost() != null && !"".equals(somCondition.getHost())){
			hql.append(" and o.host = :host");
			params.put("host", somCondition.getHost());
		}
		return findList(hql.toString(), params, psm);
	}

	@Override
	public List<String> queryProjectCodesByOrganId(String organId) {
		Map<String, Object> params = new HashMap<String, Object>();
		List<String> projectCodes = new ArrayList<String>();
		StringBuilder hql = new StringBuilder("from ServerOrganMapping srm where srm.id.organId = :organId");
		params.put("organId",organId);
		// Collects the project code of each mapping for the organ. The list is empty when none
		// match.
		List<ServerOrganMapping> somList = findList(hql.toString(), params);
		for(ServerOrganMapping som : somList){
			projectCodes.add(som.getId().getProjectCode());
		}
		return projectCodes;
	}
	
	/**
	 * 获取业单数据上报的工程代码
	 * 
	 * @param organ
	 * @param reportToOrganId
	 * @return
	 */
	public List<String> getProjectCodes(Organ organ, String reportToOrganId) {
		AssertStandardSys.isNotEmpty(reportToOrganId, "上报到单位ID(reportToOrganId)不能为空");
		AssertStandardSys.isNotNull(organ, "上报单位(currentOrgan)不能为空");
		AssertStandardSys.isNotEmpty(organ.getId(), "上报单位ID(currentOrgan.id)不能为空");

		List<String> projectCodes = new ArrayList<String>();
		//去本地获取
		StringBuilder hql = new StringBuilder("select srm.projectCodes from ServerReportMapping srm where srm.serverOrganId = :serverOrganId and srm.reportToOrganId = :reportToOrganId");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("serverOrganId", organ.getOrganId());
		params.put("reportToOrganId", reportToOrganId);
		// The stored value is comma-separated text. For example, "A, ,B," splits into "A", " ",
		// "B", because split drops trailing empty strings, and the loop below then removes " ".
		// Kept codes are not trimmed.
		String projectCodesText = unique(hql.toString(), params, String.class);
		if(projectCodesText != null && !"".equals(projectCodesText)){
			// Copied into an ArrayList because the list from Arrays.asList is fixed-size, and
			// iterator.remove would throw UnsupportedOperationException.
			projectCodes = new ArrayList<String>(Arrays.asList(projectCodesText.split(",")));
		}
		
		for (Iterator<String> iterator = projectCodes.iterator(); iterator.hasNext();) {
			String projectCode = iterator.next();
			if(StringUtils.isBlank(projectCode) || ",".equals(projectCode.trim())){
				iterator.remove();
			}
		}
		
		return projectCodes;
	}
	
	public List<Organ> getOrganInServer(){
		// The join keeps only organisations with a SYS_SERVER_ORGAN row. Columns are aliased to
		// organName and organId for mapping into Organ.
		StringBuilder sb = new StringBuilder("select o.organ_name as organName, o.organ_id as organId");
		sb.append(" from SYS_ORGANIZATION o join SYS_SERVER_ORGAN so on o.organ_id = so.organ_id");
		return getPersistProxy().getJdbcPersistence().findList(sb.toString(), Organ.class);
	}

	public void setServerOrganMappingWsFactory(ServerOrganMappingWsFactory serverOrganMappingWsFactory) {
		this.serverOrganMappingWsFactory = serverOrganMappingWsFactory;
	}
}
