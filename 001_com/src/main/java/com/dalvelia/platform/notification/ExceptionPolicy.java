package com.dalvelia.platform.notification;

/**
 * 通知器出错时的处理策略
 */
public enum ExceptionPolicy {

	/** 继续执行后续通知器 */
	CONTINUE

}
