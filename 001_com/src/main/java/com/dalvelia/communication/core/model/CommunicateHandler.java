package com.dalvelia.communication.core.model;

/**
 * 通信处理器
 * 
 * @param <S> 发送的数据
 * @param <R> 返回的结果
 */
public interface CommunicateHandler<S, R> {

	/** 接收端：处理收到的数据，返回结果 */
	R processReceive(S received);

	/** 发送端：处理返回的结果 */
	void processReturn(R result);
}
