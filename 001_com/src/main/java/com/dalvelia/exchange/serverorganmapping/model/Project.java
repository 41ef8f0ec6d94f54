package com.dalvelia.exchange.serverorganmapping.model;

/**
 * 项目
 */
public interface Project {
	/**
	 * 名称
	 * 
	 * @return
	 */
	public String getName();

	/**
	 * 项目代码
	 * 
	 * @return
	 */
	public String getCode();

	/**
	 * 版本
	 * 
	 * @return
	 */
	public String getVersion();
}
