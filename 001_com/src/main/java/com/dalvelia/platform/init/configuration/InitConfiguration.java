/*
 * Holds one boolean setting that starts false; the field's @Configuration label names it for the
 * configuration component, and the accessors read and change it.
 */
package com.dalvelia.platform.init.configuration;

import com.dalvelia.component.configuration.annotation.Configuration;
import com.dalvelia.component.configuration.annotation.ConfigurationClass;

/**
 * 系统初始化配置
 */
@ConfigurationClass("系统初始化配置")
public class InitConfiguration {

	@Configuration("是否已完成初始化")
	private boolean init = false;

	public boolean isInit() {
		return init;
	}

	public void setInit(boolean init) {
		this.init = init;
	}

}
