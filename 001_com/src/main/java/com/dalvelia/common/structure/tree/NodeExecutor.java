/*
 * Callback that Tree.each runs once on each node of getEveryNode, in preorder.
 */
package com.dalvelia.common.structure.tree;

/**
 * 对树节点逐个执行的操作
 */
public interface NodeExecutor<T> {

	void execute(TreeNode<T> node);
}
