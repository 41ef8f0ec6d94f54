package com.dalvelia.model.structure;

/**
 * 带层级编码(layer)的树节点：layer 为父节点 layer 加上本节点在兄弟中的序号
 *
 * @param <E> 节点类型
 */
public interface LayableTreeNode<E> extends TreeNode<E> {

	String getLayer();

	void setLayer(String layer);
}
