/*
 * Web action that lists the UKey switch records and changes the status of one. config() loads all
 * records for the "config" view. editing() loads the record named by the bound configId, writes
 * the bound configStatus into it, saves it and returns the "login" result with a message. The
 * request parameters must reach configId and configStatus through their setters, and the service
 * must be injected through its setter, before either method runs.
 */
package com.dalvelia.platform.permission.ukey.action;

import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.permission.ukey.domain.ConfigUkey;
import com.dalvelia.platform.permission.ukey.service.ConfigUkeyService;

import java.util.List;

/**
 * UKEY配置 Action
 * @ClassName: ConfigUkeyAction
 */
public class ConfigUkeyAction extends PlatformAction {

	private static final long serialVersionUID = -2561934305983981072L;

	private String configId;
	private int configStatus;
	
	private ConfigUkeyService configUkeyService;
	private ConfigUkey configUkey;
	private List<ConfigUkey> configUkeyList;

	public String config() {
		configUkeyList = configUkeyService.findAll();
		return "config";
	}

	/**
	 * Only the stored record changes here; the static ConfigUkey.status that login reads is set
	 * once at startup, so the new value takes effect only after a restart.
	 */
	public String editing() {
		configUkey = configUkeyService.get(configId);
		configUkey.setConfigStatus(configStatus);
		configUkeyService.update(configUkey);
		putToRequest("configUkey", configUkey);
		addActionMessage("切换成功,请重启服务器!");
		return "login";
	}

	public ConfigUkeyService getConfigUkeyService() {
		return this.configUkeyService;
	}

	public void setConfigUkeyService(ConfigUkeyService configUkeyService) {
		this.configUkeyService = configUkeyService;
	}

	public ConfigUkey getConfigUkey() {
		return configUkey;
	}

	public void setConfigUkey(ConfigUkey configUkey) {
		this.configUkey = configUkey;
	}

	public List<ConfigUkey> getConfigUkeyList() {
		return configUkeyList;
	}

	public void setConfigUkeyList(List<ConfigUkey> configUkeyList) {
		this.configUkeyList = configUkeyList;
	}
	
	public String getConfigId() {
		return configId;
	}

	public void setConfigId(String configId) {
		this.configId = configId;
	}

	public int getConfigStatus() {
		return configStatus;
	}

	public void setConfigStatus(int configStatus) {
		this.configStatus = configStatus;
	}

}
