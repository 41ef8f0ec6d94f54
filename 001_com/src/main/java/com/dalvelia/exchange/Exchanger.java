package com.dalvelia.exchange;

/**
 * 
 * <b>功能：</b>交换者接口<br>
 * <b>用法：</b><br>
 * 
 * @param <D>
 *            交换数据
 * @param <S>
 *            交换发起者
 * @param <A>
 *            交换参与者
 */
public interface Exchanger<D, S, A> {

	/**
	 * 指定和哪些参与者交换指定的数据
	 * 
	 * @param data
	 *            交换数据
	 * @param sponsor
	 *            交换发起者
	 * @param actors
	 *            交换参与者
	 */
	void exchange(D data, S sponsor, A... actors);
}
