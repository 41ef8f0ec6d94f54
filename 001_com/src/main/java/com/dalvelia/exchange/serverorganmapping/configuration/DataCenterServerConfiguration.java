/*
 * Holds the data center server's host, port, application path, a sync time as a Long and a sync
 * switch. Each field carries an @Configuration label for the configuration component to fill, and
 * the class only stores the values.
 */
package com.dalvelia.exchange.serverorganmapping.configuration;

import com.dalvelia.component.configuration.annotation.Configuration;
import com.dalvelia.component.configuration.annotation.ConfigurationClass;

/**
 * 数据中心配置
 */
@ConfigurationClass("数据中心服务器配置")
public class DataCenterServerConfiguration {

	@Configuration("数据中心主机（IP或域名）")
	private String host;

	@Configuration("数据中心端口")
	private Integer port;

	@Configuration("数据中心应用路径")
	private String contextPath;

	@Configuration("同步时间")
	private Long syncDate;

	/**
	 * Sync stays off unless configuration sets it, because the field starts as false.
	 */
	@Configuration("是否需要同步")
	private boolean needSync = false;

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

	public Long getSyncDate() {
		return syncDate;
	}

	public void setSyncDate(Long syncDate) {
		this.syncDate = syncDate;
	}

	public boolean isNeedSync() {
		return needSync;
	}

	public void setNeedSync(boolean needSync) {
		this.needSync = needSync;
	}

}
