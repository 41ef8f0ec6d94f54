/*
 * Parent and child links of a tree node. addChilds adds several children in one varargs call.
 */
package com.dalvelia.model.structure;

import java.util.Collection;

/**
 * 树节点
 *
 * @param <E> 节点类型
 */
public interface TreeNode<E> {

	E getParent();

	void setParent(E parent);

	Collection<E> getChildren();

	void addChild(E child);

	void addChilds(E... childs);
}
