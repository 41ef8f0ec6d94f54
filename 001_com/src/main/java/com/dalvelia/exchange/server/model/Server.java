package com.dalvelia.exchange.server.model;

public interface Server {
	
	
	/**
	 * 服务器host
	 * @return
	 */
	public String getHost();
	
	/**
	 * 服务器的port
	 * @return
	 */
	public Integer getPort();
	
	
}
