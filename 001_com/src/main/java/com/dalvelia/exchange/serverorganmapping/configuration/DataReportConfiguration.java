/*
 * Holds one switch, whether data is reported automatically to the parent level, filled through the
 * configuration component; being a primitive, it reads false until set.
 */
package com.dalvelia.exchange.serverorganmapping.configuration;

import com.dalvelia.component.configuration.annotation.Configuration;
import com.dalvelia.component.configuration.annotation.ConfigurationClass;

/**
 * 数据上报配置
 */
@ConfigurationClass("数据上报配置")
public class DataReportConfiguration {

	@Configuration("是否自动上报到上级")
	private boolean autoReportToParent;

	public boolean isAutoReportToParent() {
		return autoReportToParent;
	}

	public void setAutoReportToParent(boolean autoReportToParent) {
		this.autoReportToParent = autoReportToParent;
	}
}
