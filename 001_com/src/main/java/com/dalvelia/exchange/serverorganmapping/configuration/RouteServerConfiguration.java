/*
 * Holds the route server's host, port and application path as described configuration entries,
 * exposed through plain getters and setters.
 */
package com.dalvelia.exchange.serverorganmapping.configuration;

import com.dalvelia.component.configuration.annotation.Configuration;
import com.dalvelia.component.configuration.annotation.ConfigurationClass;

/**
 * 路由服务器配置
 */
@ConfigurationClass("路由服务器配置")
public class RouteServerConfiguration {

	@Configuration("路由服务器主机（IP或域名）")
	private String host;

	/**
	 * Integer rather than int, so an unset port stays null instead of becoming 0.
	 */
	@Configuration("路由服务器端口")
	private Integer port;

	@Configuration("路由服务器应用路径")
	private String contextPath;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public Integer getPort() {
		return port;
	}

	public void setPort(Integer port) {
		this.port = port;
	}

	public String getContextPath() {
		return contextPath;
	}

	public void setContextPath(String contextPath) {
		this.contextPath = contextPath;
	}

}
