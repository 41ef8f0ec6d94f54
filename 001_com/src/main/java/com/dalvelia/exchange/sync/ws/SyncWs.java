/*
 * Web service contract: the caller sends SyncParams and receives a SyncResult.
 */
package com.dalvelia.exchange.sync.ws;

import com.dalvelia.exchange.sync.vo.SyncParams;
import com.dalvelia.exchange.sync.vo.SyncResult;

import javax.jws.WebService;

@WebService
public interface SyncWs {

	/**
	 * 获得同步结果
	 * @param syncParams
	 * @return
	 */
	public SyncResult getSyncResult(SyncParams syncParams);
}
