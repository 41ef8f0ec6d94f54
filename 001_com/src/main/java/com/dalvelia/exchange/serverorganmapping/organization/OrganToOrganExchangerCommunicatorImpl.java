/*
 * Sends one piece of data from an initiating organ to the servers of its participant organs, in
 * two hops. exchange checks the organs and builds the route server's receive address from
 * RouteServerConfiguration and the protocol. It turns each non-null participant into
 * ServerOrganMappingIds through the mapping service, then installs a handler on the mapping
 * communicator and sends those ids to the route server. The handler's processReturn takes the
 * returned server mappings and sends the data to each mapped server's receive address through the
 * data communicator. All three collaborators must be set through the setters before exchange is
 * called.
 */
package com.dalvelia.exchange.serverorganmapping.organization;

import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.common.lang.UriUtils;
import com.dalvelia.communication.core.model.CommunicateHandler;
import com.dalvelia.communication.net.NetCommunicator;
import com.dalvelia.component.configuration.ConfigurationPool;
import com.dalvelia.exchange.organization.OrganToOrganExchanger;
import com.dalvelia.exchange.serverorganmapping.communication.communicator.ServerOrganMappingNetCommunicator;
import com.dalvelia.exchange.serverorganmapping.communication.vo.ServerOrganMappings;
import com.dalvelia.exchange.serverorganmapping.configuration.RouteServerConfiguration;
import com.dalvelia.exchange.serverorganmapping.domain.ServerOrganMapping;
import com.dalvelia.exchange.serverorganmapping.domain.ServerOrganMappingId;
import com.dalvelia.exchange.serverorganmapping.service.ServerOrganMappingService;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.standard.asserts.AssertStandardSys;
import com.dalvelia.standard.exception.StandardSysException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 跨单位交换器通讯实现
 * 
 * @param <D>
 */
public class OrganToOrganExchangerCommunicatorImpl<D> implements OrganToOrganExchanger<D>
{

	/**
	 * 日志
	 */
	protected final Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * 类型
	 */
	protected Class<?> type;

	/**
	 * 通讯器
	 */
	private NetCommunicator<D, ?, ?, ?> communicator;

	/**
	 * 服务器单位映射通讯器
	 */
	private ServerOrganMappingNetCommunicator<?, ?> serverOrganMappingCommunicator;

	/**
	 * 协议
	 */
	private String protocol = "http";

	/**
	 * 服务器单位映射服务
	 */
	private ServerOrganMappingService serverOrganMappingService;

	@Override
	public void exchange(D data, Organ rootOrgan, Organ... participants)
	{
		AssertStandardSys.isNotEmpty(rootOrgan, "发起单位不能为空!");
		AssertStandardSys.isNotEmpty(rootOrgan.getId(), "发起单位id不能为空!");
		AssertStandardSys.isNotEmpty(participants, "参与单位不能为空!");

		// index counts every slot of participants, nulls included, so an error names the caller's
		// original position; for [a, null, c], a missing id on c is reported as [2].
		int index = 0;
		List<Organ> organList = new ArrayList<Organ>();
		for (Organ organ : participants)
		{
			// Null participants are skipped rather than rejected, so only non-null ones reach the
			// mapping lookup.
			if (organ != null)
			{
				AssertStandardSys.isNotEmpty(organ.getId(), "参与单位[" + index + "]id不能为空!");
				organList.add(organ);
			}
			index++;
		}

		// 服务器参数
		RouteServerConfiguration routeServerConfiguration = ConfigurationPool
				.getConfiguration(RouteServerConfiguration.class);
		// protocol defaults to "http" and is used both for the route server address and for each
		// organ server address built in the handler.
		AssertStandardSys.isNotEmpty(protocol, "协议[protocol]不能为空");
		AssertStandardSys.isNotEmpty(routeServerConfiguration.getHost(),
				"RouteServerConfiguration.host不能为空");
		AssertStandardSys.isNotEmpty(routeServerConfiguration.getPort(),
				"RouteServerConfiguration.port不能为空");
		// 路由服务器地址
		String serverUrl = protocol + "://" + routeServerConfiguration.getHost() + ":"
				+ routeServerConfiguration.getPort();

		// The route server address joins serverUrl, the configured context path and the fixed
		// receive path through UriUtils.linkUri.
		String url = UriUtils.linkUri(serverUrl, routeServerConfiguration.getContextPath(),
				"/communication/text/text/receive.do");

		// 通过非空的参与单位获取所有服务器
		List<ServerOrganMappingId> serverOrganMappingIds = getServerOrganMappingIds(rootOrgan,
				organList.toArray(new Organ[organList.size()]));

		// The handler is replaced on every exchange call so that it captures this call's data; it
		// is state held on the shared mapping communicator, not on this call.
		serverOrganMappingCommunicator.setHandler(new CommunicateHandler<List<ServerOrganMappingId>, ServerOrganMappings>()
		{

			@Override
			public void processReturn(ServerOrganMappings serverOrganMappings)
			{
				// An empty mapping map is only logged; the loop below then does nothing, so no
				// data is sent anywhere.
				if (serverOrganMappings.getServerOrganMappings().size() == 0)
				{
					logger.debug("未找到ServerOrganMapping");
				}
				for (Map.Entry<String, List<ServerOrganMapping>> entry : serverOrganMappings.getServerOrganMappings()
						.entrySet())
				{
					List<ServerOrganMapping> serverOrganMappingList = entry.getValue();
					// Entries whose mapping list is empty are skipped.
					if (LangUtils.isNotEmpty(serverOrganMappingList))
					{
						// 遍历单位服务器地址
						for (ServerOrganMapping serverOrganMapping : serverOrganMappingList)
						{
							// 服务器地址
							String organServerUrl = protocol + "://" + serverOrganMapping.getHost() + ":"
									+ serverOrganMapping.getPort();
							// Uses the same receive path as the route server, but on the mapped
							// organ server's own host, port and context path.
							String organServerReceiveUrl = UriUtils.linkUri(organServerUrl,
									serverOrganMapping.getContextPath(),
									"/communication/text/text/receive.do");
							try
							{
								// 通过通讯器发送数据
								communicator.send(new URL(organServerReceiveUrl), data);
							} catch (MalformedURLException e)
							{
								// A malformed organ server address is wrapped in
								// StandardSysException, which ends the loop, so mappings after it
								// receive no data.
								throw new StandardSysException(e);
							}
						}
					}
				}
			}

			@Override
			public ServerOrganMappings processReceive(List<ServerOrganMappingId> ids)
			{
				return null;
			}
		});

		try
		{
			// Sends the id list to the route server; the ServerOrganMappings passed back to the
			// handler drives the second hop in processReturn.
			serverOrganMappingCommunicator.send(new URL(url), serverOrganMappingIds);
		} catch (MalformedURLException e)
		{
			throw new StandardSysException(e);
		}
	}

	/**
	 * 通过参与单位获取服务器映射标识
	 * 
	 * @param rootOrgan
	 * @param participants
	 * @return
	 */
	protected List<ServerOrganMappingId> getServerOrganMappingIds(Organ rootOrgan,
			Organ... participants)
	{
		// Produces one id per participant and project code pair; a participant with three usable
		// codes yields three ids that share its organ id.
		List<ServerOrganMappingId> serverOrganMappingIds = new ArrayList<ServerOrganMappingId>();
		for (Organ participant : participants)
		{
			List<String> projectCodes = serverOrganMappingService.getProjectCodes(rootOrgan,
					participant.getId());
			for (String projectCode : projectCodes)
			{
				// Empty codes and codes that trim to a single comma are skipped.
				if (!LangUtils.isNotEmpty(projectCode) || projectCode.trim().equals(","))
				{
					continue;
				}
				ServerOrganMappingId serverOrganMappingId = new ServerOrganMappingId();
				serverOrganMappingId.setOrganId(participant.getId());
				serverOrganMappingId.setProjectCode(projectCode);
				serverOrganMappingIds.add(serverOrganMappingId);
			}
		}
		return serverOrganMappingIds;
	}

	public void setServerOrganMappingService(
			ServerOrganMappingService serverOrganMappingService)
	{
		this.serverOrganMappingService = serverOrganMappingService;
	}

	/**
	 * This communicator carries the actual data to each organ server from processReturn.
	 */
	public void setCommunicator(NetCommunicator<D, ?, ?, ?> communicator)
	{
		this.communicator = communicator;
	}

	public void setServerOrganMappingCommunicator(
			ServerOrganMappingNetCommunicator<?, ?> serverOrganMappingCommunicator)
	{
		this.serverOrganMappingCommunicator = serverOrganMappingCommunicator;
	}
}
