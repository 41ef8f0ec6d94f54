/*
 * Holds the UKey validation policy, read by UkeyAuthenticator through ConfigurationPool; it
 * defaults to binding, and force and noValidation are the other values that code recognises.
 */
package com.dalvelia.platform.permission.ukey.config;

import com.dalvelia.component.configuration.annotation.Configuration;
import com.dalvelia.component.configuration.annotation.ConfigurationClass;

/**
 * 验证配置 
 * 
 * @ClassName: UKeyConfiguration
 */

@ConfigurationClass("ueky配置")
public class UKeyConfiguration {

	@Configuration("验证策略(1.force;2.binding;3.noValidation;)")
	private String validatePolicy = "binding";

	public String getValidatePolicy() {
		return validatePolicy;
	}

	public void setValidatePolicy(String validatePolicy) {
		this.validatePolicy = validatePolicy;
	}
}
