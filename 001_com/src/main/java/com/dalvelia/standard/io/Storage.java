package com.dalvelia.standard.io;

/**
 * 存储：保存内容得到存储键，按键取回内容
 *
 * @param <T> 存储的内容
 * @param <K> 存储键
 */
public interface Storage<T, K> {

	/**
	 * 按存储键取回，不存在时返回 null
	 */
	T retrieve(K key);

	/**
	 * 保存并返回存储键
	 */
	K store(T stuff);
}
