/*
 * Exposes a notifier list together with an ExceptionPolicy, whose only constant is CONTINUE.
 */
package com.dalvelia.platform.notification;

import java.util.List;

/**
 * 通知方案：一组通知器及其出错处理策略
 */
public interface Scheme {

	List<Notifier> getNofifiers();

	ExceptionPolicy getExceptionPolicy();

}
