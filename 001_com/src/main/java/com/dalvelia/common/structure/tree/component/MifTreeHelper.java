/*
 * Turns a Tree into nested maps for the Mif.Tree JSON format. format picks the top-level nodes,
 * and toMap recurses over the TreeNode children, asking the creator for each node's property,
 * state, data and type.
 */
package com.dalvelia.common.structure.tree.component;

import com.dalvelia.common.structure.tree.Tree;
import com.dalvelia.common.structure.tree.TreeNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 把树转换为 Mif.Tree 的 json 数据（嵌套的 property/state/data/type/children）
 */
public class MifTreeHelper {

	private final Tree<?> tree;

	public MifTreeHelper(Tree<?> tree) {
		this.tree = tree;
	}

	public <T> List<Map<String, Object>> format(MifTreeNodeCreator<T> creator) {
		return format(creator, true);
	}

	/**
	 * @param includeRoot 是否输出根节点本身；为false时输出根节点的子节点。多顶层节点的虚根从不输出。
	 */
	@SuppressWarnings("unchecked")
	public <T> List<Map<String, Object>> format(MifTreeNodeCreator<T> creator, boolean includeRoot) {
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		// The cast is unchecked, so the creator's T must match the tree's payload type.
		TreeNode<T> root = (TreeNode<T>) tree.getRootNode();
		if (root == null) {
			return result;
		}
		// A null root id marks the synthetic root of a tree with several tops, so its children are
		// emitted even when includeRoot is true; with includeRoot false, a single real root is
		// replaced by its children.
		if (includeRoot && root.getId() != null) {
			result.add(toMap(root, creator));
		} else {
			for (TreeNode<T> child : root.getChildNodes()) {
				result.add(toMap(child, creator));
			}
		}
		return result;
	}

	private <T> Map<String, Object> toMap(TreeNode<T> node, MifTreeNodeCreator<T> creator) {
		// Nesting comes from the TreeNode children; children added to the returned MifTreeNode are
		// not emitted.
		MifTreeNode mifNode = creator.createNode(node);
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("property", mifNode.getProperty());
		map.put("state", mifNode.getState());
		map.put("data", mifNode.getData());
		map.put("type", mifNode.getType());
		// Leaves get no children key rather than an empty list.
		if (!node.getChildNodes().isEmpty()) {
			List<Map<String, Object>> children = new ArrayList<Map<String, Object>>();
			for (TreeNode<T> child : node.getChildNodes()) {
				children.add(toMap(child, creator));
			}
			map.put("children", children);
		}
		return map;
	}
}
