/*
 * Callbacks the HTTP communicators fire after each phase: send, receive on the server, and return
 * handling on the client. Each failing variant gets the exception plus whatever data or result
 * existed, possibly null.
 */
package com.dalvelia.communication.core.model;

/**
 * 通信监听器
 */
public interface CommunicateListener<S, R> {

	void onSendSuccess(S send);

	void onSendFailing(S send, Throwable throwable);

	void onReceiveSuccess(S receive, R result);

	void onReceiveFailing(S receive, R result, Throwable throwable);

	void onReturnSuccess(S send, R result);

	void onReturnFailing(S send, R result, Throwable throwable);
}
