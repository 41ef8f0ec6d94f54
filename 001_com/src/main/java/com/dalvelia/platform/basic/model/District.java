package com.dalvelia.platform.basic.model;

import com.dalvelia.model.structure.LayableTreeNode;

/**
 * 行政区划模型，可以为省市县等
 * 
 * 
 */
public interface District<E extends District<?>> extends LayableTreeNode<E> {

	/**
	 * 获取地区名称
	 * 
	 * @return
	 */
	public String getName();

	/**
	 * 获取行政区划代码
	 * 
	 * @return
	 */
	public String getCode();

}
