package com.dalvelia.exchange.serverorganmapping.model;

import com.dalvelia.exchange.server.model.DeployedServer;

import java.util.Collection;

/**
 * 部署项目
 */
public interface DeployedProject extends Project
{

	/**
	 * 获取部署集合
	 * 
	 * @return
	 */
	public Collection<DeployedServer> getDeploys();
}
