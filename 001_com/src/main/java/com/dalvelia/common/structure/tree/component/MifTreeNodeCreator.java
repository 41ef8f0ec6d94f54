/*
 * MifTreeHelper calls this once per tree node to get its property, state, data and type.
 */
package com.dalvelia.common.structure.tree.component;

import com.dalvelia.common.structure.tree.TreeNode;

/**
 * 由树节点生成 Mif.Tree 节点
 */
public interface MifTreeNodeCreator<T> {

	MifTreeNode createNode(TreeNode<T> node);
}
