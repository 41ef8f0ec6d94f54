/*
 * Holds connection settings for a remote attachment storage server, marked with configuration
 * annotations so the values can be supplied from configuration. The defaults are port 80, context
 * path "/platform" and web service path "ws". host has no default and stays null until it is set.
 */
package com.dalvelia.platform.attachment.configuration;

import com.dalvelia.component.configuration.annotation.Configuration;
import com.dalvelia.component.configuration.annotation.ConfigurationClass;

/**
 * 附件存储服务器配置
 */
@ConfigurationClass("附件存储服务器配置")
public class AttachmentStoreServerConfiguration {
	@Configuration("附件存储服务器地址")
	private String host;
	
	@Configuration("附件存储服务器端口")
	private Integer port=80;
	
	@Configuration("附件存储服务器部署路径")
	private String contextPath="/platform";
	
	@Configuration("附件存储服务器http web service相对路径")
	private String wsRelativePath="ws";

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

	public String getWsRelativePath() {
		return wsRelativePath;
	}

	public void setWsRelativePath(String wsRelativePath) {
		this.wsRelativePath = wsRelativePath;
	} 
}
