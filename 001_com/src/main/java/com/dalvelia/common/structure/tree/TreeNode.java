/*
 * Tree node identified by an id. It holds a payload and links both up to its parent and down to an
 * ordered, mutable child list that Tree fills and sorts in place.
 */
package com.dalvelia.common.structure.tree;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.springframework.util.ObjectUtils;

/**
 * 树节点，以id标识
 */
public class TreeNode<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String id;

	private T nodeObject;

	private TreeNode<T> parentNode;

	/**
	 * getChildNodes returns this list itself, so callers such as Tree add to it, reorder it and
	 * read it in place.
	 */
	private final List<TreeNode<T>> childNodes = new ArrayList<TreeNode<T>>();

	public TreeNode(String id) {
		this.id = id;
	}

	/**
	 * 深度，根节点为0
	 */
	public int getDepth() {
		int depth = 0;
		// Counts parent links; a top under a synthetic root has a null parent and so has depth 0.
		for (TreeNode<T> p = parentNode; p != null; p = p.parentNode) {
			depth++;
		}
		return depth;
	}

	/**
	 * node（按id）是否为本节点的子孙
	 */
	public boolean hasProgeny(TreeNode<?> node) {
		// Matches by id only, so a different object with an equal id also counts; node must not be
		// null.
		return findProgeny(node.getId()) != null;
	}

	/**
	 * 在子孙中按id查找，找不到返回null
	 */
	public TreeNode<T> findProgeny(String id) {
		for (TreeNode<T> child : childNodes) {
			// Depth-first in child order: each child is tested before its own subtree, and the
			// node itself is never matched.
			TreeNode<T> found = ObjectUtils.nullSafeEquals(id, child.getId()) ? child : child.findProgeny(id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public String getId() {
		return id;
	}

	public T getNodeObject() {
		return nodeObject;
	}

	public void setNodeObject(T nodeObject) {
		this.nodeObject = nodeObject;
	}

	public TreeNode<T> getParentNode() {
		return parentNode;
	}

	public void setParentNode(TreeNode<T> parentNode) {
		this.parentNode = parentNode;
	}

	public List<TreeNode<T>> getChildNodes() {
		return childNodes;
	}
}
