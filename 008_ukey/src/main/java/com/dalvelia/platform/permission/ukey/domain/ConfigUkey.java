/*
 * Entity for the UKey switch record, whose configStatus is 0 for off and 1 for on, plus one static
 * status shared across the application.
 */
package com.dalvelia.platform.permission.ukey.domain;

/**
 * UKE配置实体类 
 * @ClassName: ConfigUkey
 */
public class ConfigUkey {
	private String configId;       //UKEY配置ID
	private Integer  configStatus; //0(UKEY关闭)，1(UKEY打开)
	
    /**
     * Starts at 0 so the key check stays off until StartupListener copies in the stored status;
     * UkeyAuthenticator reads it at every login.
     */
    public static Integer status = 0;  // 0(UKEY关闭)(初始值)
	//无参数构造
	public ConfigUkey(){
		
	}
	//有参数构造
	public ConfigUkey(Integer configStatus){
		this.configStatus = configStatus;
	}
	
	public String getConfigId() {
		return configId;
	}
	public void setConfigId(String configId) {
		this.configId = configId;
	}
	public Integer getConfigStatus() {
		return configStatus;
	}
	public void setConfigStatus(Integer configStatus) {
		this.configStatus = configStatus;
	}
	
	
}
