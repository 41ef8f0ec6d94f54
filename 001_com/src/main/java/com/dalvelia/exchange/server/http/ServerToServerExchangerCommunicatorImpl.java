/*
 * Sends data from a sponsor server to each actor server over HTTP. exchange first checks the
 * sponsor and every non-null actor for a host and port. It then builds one receive URL per actor
 * from the protocol, host, port and context path. Finally it passes the data to the injected
 * NetCommunicator once per URL. The protocol defaults to http, and the communicator must be set
 * through setCommunicator before exchange is called.
 */
package com.dalvelia.exchange.server.http;

import com.dalvelia.common.lang.UriUtils;
import com.dalvelia.communication.net.NetCommunicator;
import com.dalvelia.exchange.server.model.DeployedServer;
import com.dalvelia.exchange.server.model.DeployedServerToDeployedServerExchanger;
import com.dalvelia.standard.asserts.AssertStandardSys;
import com.dalvelia.standard.exception.StandardSysException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerToServerExchangerCommunicatorImpl<D> implements DeployedServerToDeployedServerExchanger<D>{
	
	protected final Logger logger = LoggerFactory.getLogger(this.getClass());
	
	protected Class<?> type;
	
	private NetCommunicator<D,?,?,?> communicator;
	
	private String protocol = "http";
	
	
	@Override
	public void exchange(D data, DeployedServer sponsorServer, DeployedServer...actorServers) {
		// 安全机制
		AssertStandardSys.isNotNull(sponsorServer,"发起服务器不能为空!");
		AssertStandardSys.isNotEmpty(sponsorServer.getHost(), "发起服务器host不能为空!");
		AssertStandardSys.isNotNull(sponsorServer.getPort(), "发起服务器port不能为空!");
		// Null entries in actorServers are allowed and skipped, but index still counts them, so
		// error messages name the actor's position in the original array.
		AssertStandardSys.isNotEmpty(actorServers,"参与服务器不能为空!");
		{
			int index = 0;
			for(DeployedServer actorServer : actorServers) {
				if(actorServer != null) {
					AssertStandardSys.isNotEmpty(actorServer.getHost(), "参与服务器["+index+"]host不能为空!");
					AssertStandardSys.isNotNull(actorServer.getPort(), "参与服务器["+index+"]port不能为空!");
				}
				index++;
			}
		}
		
		/*
		 * 组装全路径
		 */
		List<URL> urls = new ArrayList<URL>();
		// Every URL is built before any send happens, so one malformed address aborts the whole
		// exchange with nothing sent, wrapped in StandardSysException.
		try {
			for (DeployedServer serverInfo : actorServers) {
				if (serverInfo == null) {
					continue;
				}
				String httpHost = new StringBuilder(protocol).append("://").append(serverInfo.getHost())
						.append(":").append(serverInfo.getPort())
						.toString();
				String urlPath = UriUtils.linkUri(httpHost, serverInfo.getContextPath(),
						"/communication/text/text/receive.do");
				URL url = new URL(urlPath);
				urls.add(url);
			}
		} catch (MalformedURLException e) {
			throw new StandardSysException(e);
		}
		
		/*
		 * 发送
		 */
		for (URL targetUrl : urls) {
			communicator.send(targetUrl, data);
		}
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public void setCommunicator(NetCommunicator<D, ?, ?, ?> communicator) {
		this.communicator = communicator;
	}

}
