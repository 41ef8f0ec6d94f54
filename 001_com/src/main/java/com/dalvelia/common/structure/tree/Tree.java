/*
 * Builds a tree from a flat list of nodes whose parent references are only id-carrying
 * placeholders, swapping each placeholder for the listed node with the same id. The constructor
 * indexes nodes by id, then link walks each node upward, adding unknown parents from their
 * placeholders and collecting parentless nodes as tops. Queries, sorting and visiting all start
 * from rootNode, and the preorder walk behind them skips a virtual root with null id.
 */
package com.dalvelia.common.structure.tree;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.util.ObjectUtils;

/**
 * 树。由扁平的节点列表构建：节点的父节点只是带id的占位节点，按id挂到列表中的真实节点上；
 * 列表中没有的父节点以占位节点本身补入树。顶层节点有多个时，由一个id为null、无节点对象的虚根统领
 * （顶层节点的parentNode仍为null），虚根不参与查找、遍历。
 */
public class Tree<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays null when the list is empty; otherwise holds the single top node, or a new node with
	 * null id and no node object whose children are all the top nodes.
	 */
	private TreeNode<T> rootNode;

	public Tree(List<TreeNode<T>> nodes) {
		Map<String, TreeNode<T>> index = new LinkedHashMap<String, TreeNode<T>>();
		for (TreeNode<T> node : nodes) {
			if (!index.containsKey(node.getId())) {
				// Only the first node per id is indexed; a later node with the same id is never
				// linked and does not appear in the tree.
				index.put(node.getId(), node);
			}
		}
		List<TreeNode<T>> tops = new ArrayList<TreeNode<T>>();
		// A snapshot of the values is walked because link adds missing parents to index while the
		// loop runs; those parents are linked by its recursion instead.
		for (TreeNode<T> node : new ArrayList<TreeNode<T>>(index.values())) {
			link(node, index, tops);
		}
		if (tops.size() == 1) {
			rootNode = tops.get(0);
		} else if (tops.size() > 1) {
			rootNode = new TreeNode<T>(null);
			rootNode.getChildNodes().addAll(tops);
		}
	}

	private Tree(TreeNode<T> rootNode) {
		this.rootNode = rootNode;
	}

	private void link(TreeNode<T> node, Map<String, TreeNode<T>> index, List<TreeNode<T>> tops) {
		TreeNode<T> placeholder = node.getParentNode();
		if (placeholder == null) {
			tops.add(node);
			return;
		}
		TreeNode<T> parent = index.get(placeholder.getId());
		if (parent == null) {
			parent = placeholder;
			// The placeholder is registered before recursing, so a second node naming the same
			// missing parent id finds it in index and joins the same parent; the parent is added
			// and linked once.
			index.put(parent.getId(), parent);
			link(parent, index, tops);
		}
		node.setParentNode(parent);
		parent.getChildNodes().add(node);
	}

	public TreeNode<T> getRootNode() {
		return rootNode;
	}

	/**
	 * 全部节点（先序）
	 */
	public List<TreeNode<T>> getEveryNode() {
		List<TreeNode<T>> nodes = new ArrayList<TreeNode<T>>();
		if (rootNode != null) {
			collect(rootNode, nodes);
		}
		return nodes;
	}

	private void collect(TreeNode<T> node, List<TreeNode<T>> nodes) {
		// Leaves out the virtual root, recognized as rootNode with a null id.
		if (node != rootNode || node.getId() != null) {
			nodes.add(node);
		}
		for (TreeNode<T> child : node.getChildNodes()) {
			collect(child, nodes);
		}
	}

	/**
	 * 各层兄弟节点排序。用稳定的插入排序，相等的兄弟节点保持原有顺序。
	 */
	public void sort(Comparator<TreeNode<T>> comparator) {
		if (rootNode != null) {
			sort(rootNode, comparator);
		}
	}

	private void sort(TreeNode<T> node, Comparator<TreeNode<T>> comparator) {
		List<TreeNode<T>> children = node.getChildNodes();
		for (int i = 1; i < children.size(); i++) {
			// The insertion sort moves a child left only while its predecessor compares strictly
			// greater, so equal siblings keep their order; the virtual root's children, the top
			// nodes, are sorted too.
			for (int j = i; j > 0 && comparator.compare(children.get(j - 1), children.get(j)) > 0; j--) {
				// set returns the value it replaced, so this one line swaps positions j-1 and j.
				children.set(j, children.set(j - 1, children.get(j)));
			}
		}
		for (TreeNode<T> child : children) {
			sort(child, comparator);
		}
	}

	/**
	 * 以id节点为根的子树，是节点结构的完整副本（节点对象共享），找不到返回null
	 */
	public Tree<T> subTree(String id) {
		// The root is tested first because find skips a virtual root, so subTree(null) on a tree
		// with several tops copies the whole forest under a new virtual root.
		TreeNode<T> node = rootNode != null && ObjectUtils.nullSafeEquals(id, rootNode.getId()) ? rootNode : find(id);
		return node == null ? null : new Tree<T>(copy(node, null));
	}

	private TreeNode<T> copy(TreeNode<T> node, TreeNode<T> parent) {
		TreeNode<T> copy = new TreeNode<T>(node.getId());
		copy.setNodeObject(node.getNodeObject());
		copy.setParentNode(parent);
		for (TreeNode<T> child : node.getChildNodes()) {
			// Top nodes under a virtual root keep a null parentNode in the copy, as in the source;
			// other copies point to the new parent copy, while node objects stay shared.
			copy.getChildNodes().add(copy(child, child.getParentNode() == null ? null : copy));
		}
		return copy;
	}

	public TreeNode<T> find(String id) {
		// The walk is preorder from the root, so the first node with an equal id wins; a null id
		// matches only nodes whose id is null, never the virtual root.
		for (TreeNode<T> node : getEveryNode()) {
			if (ObjectUtils.nullSafeEquals(id, node.getId())) {
				return node;
			}
		}
		return null;
	}

	/**
	 * 第一个匹配的节点，没有返回null
	 */
	public TreeNode<T> find(Matcher<T> matcher) {
		for (TreeNode<T> node : getEveryNode()) {
			if (matcher.match(node)) {
				return node;
			}
		}
		return null;
	}

	public void each(NodeExecutor<T> executor) {
		for (TreeNode<T> node : getEveryNode()) {
			executor.execute(node);
		}
	}
}
