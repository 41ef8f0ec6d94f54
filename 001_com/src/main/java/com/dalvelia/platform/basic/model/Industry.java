package com.dalvelia.platform.basic.model;

import com.dalvelia.model.structure.TreeNode;

/**
 * 行业模型
 * 
 * 
 */
public interface Industry<E extends Industry<?>> extends TreeNode<E> {

	/**
	 * 获取行业名称
	 * 
	 * @return
	 */
	public String getName();

}
