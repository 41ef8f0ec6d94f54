package com.dalvelia.platform.guide.model;

/**
 * 监听器
 *
 */
public interface GuideListener {

	/**
	 * 已完成
	 * @param guide
	 */
	public void onComplete(Guide guide);
}
