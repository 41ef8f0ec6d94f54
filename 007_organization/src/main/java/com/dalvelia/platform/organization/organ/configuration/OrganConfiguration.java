/*
 * Declares one configurable value for organs, the layer digit count, which defaults to 4. The
 * annotations register the class and the field with the platform's configuration mechanism.
 */
package com.dalvelia.platform.organization.organ.configuration;

import com.dalvelia.component.configuration.annotation.Configuration;
import com.dalvelia.component.configuration.annotation.ConfigurationClass;

@ConfigurationClass("单位配置")
public class OrganConfiguration {
	/**
     * 单位layer层级位数
     */
    @Configuration("单位layer层级位数")
    private int layerBits=4;

	public int getLayerBits() {
		return layerBits;
	}

	public void setLayerBits(int layerBits) {
		this.layerBits = layerBits;
	}
}
