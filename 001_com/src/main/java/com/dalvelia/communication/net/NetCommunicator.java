package com.dalvelia.communication.net;

import com.dalvelia.communication.core.model.CommunicateHandler;

import java.net.URL;

/**
 * 网络通信器
 * 
 * @param <S> 发送的数据
 * @param <R> 返回的结果
 * @param <SS> 发送数据的序列化形式
 * @param <RS> 返回结果的序列化形式
 */
public interface NetCommunicator<S, R, SS, RS> {

	/** 发送数据到url，返回结果交给处理器的processReturn */
	void send(URL url, S data);

	/** 接收端入口：反序列化收到的数据，交给处理器的processReceive，返回序列化的结果 */
	RS receive(SS data);

	void setHandler(CommunicateHandler<S, R> handler);
}
