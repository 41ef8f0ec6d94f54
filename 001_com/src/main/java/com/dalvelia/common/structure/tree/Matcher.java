/*
 * Predicate over tree nodes; Tree.find(Matcher) returns the first node in preorder for which match
 * is true.
 */
package com.dalvelia.common.structure.tree;

/**
 * 树节点匹配条件
 */
public interface Matcher<T> {

	boolean match(TreeNode<T> node);
}
