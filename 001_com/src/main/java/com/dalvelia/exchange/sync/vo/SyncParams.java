/*
 * Single-field request holder passed to a sync call, carrying the previous sync time.
 */
package com.dalvelia.exchange.sync.vo;

/**
 * 同步请求参数
 */
public class SyncParams {

	/** 上次同步时间（毫秒），为空时同步全部 */
	private Long date;

	public SyncParams() {
	}

	public Long getDate() {
		return date;
	}

	public void setDate(Long date) {
		this.date = date;
	}
}
