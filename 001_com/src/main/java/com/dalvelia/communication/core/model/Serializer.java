package com.dalvelia.communication.core.model;

/**
 * 序列化器
 * 
 * @param <M> 模型
 * @param <D> 序列化后的数据
 */
public interface Serializer<M, D> {

	D serialize(M model);

	M unserialize(D data);
}
