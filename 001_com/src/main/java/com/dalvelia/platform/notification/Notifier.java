package com.dalvelia.platform.notification;

/**
 * 通知器
 */
public interface Notifier {

}
