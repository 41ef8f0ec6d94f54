package com.dalvelia.platform.notification;

/**
 * 通知目标
 */
public interface Target {

	/**
	 * @return 目标地址
	 */
	String getTarget();

}
