/*
 * Sync reply that pairs this sync's time in milliseconds with the data, which is held as a
 * javax.activation DataHandler rather than as inline bytes.
 */
package com.dalvelia.exchange.sync.vo;

import javax.activation.DataHandler;

/**
 * 同步结果
 */
public class SyncResult {

	/** 本次同步时间（毫秒） */
	private Long date;

	/** 同步数据 */
	private DataHandler dataHandler;

	public SyncResult() {
	}

	public Long getDate() {
		return date;
	}

	public void setDate(Long date) {
		this.date = date;
	}

	public DataHandler getDataHandler() {
		return dataHandler;
	}

	public void setDataHandler(DataHandler dataHandler) {
		this.dataHandler = dataHandler;
	}
}
