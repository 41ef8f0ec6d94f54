/*
 * Builds layer codes for tree nodes and renumbers whole subtrees. It walks children depth-first
 * and hands each node whose code changed to the optional executor.
 */
package com.dalvelia.model.structure.util;

import com.dalvelia.model.structure.LayableTreeNode;

import org.apache.commons.lang.StringUtils;

/**
 * 树节点层级编码工具：子节点 layer = 父节点 layer + 补零到 layerBits 位的序号
 */
public class TreeNodeTool<T extends LayableTreeNode<T>> {

	private final int layerBits;

	private final TreeNodeExecutor<T> executor;

	public TreeNodeTool(int layerBits) {
		this(layerBits, null);
	}

	public TreeNodeTool(int layerBits, TreeNodeExecutor<T> executor) {
		this.layerBits = layerBits;
		this.executor = executor;
	}

	/**
	 * 父节点下第 index 个子节点的 layer
	 */
	public String createLayer(T parent, int index) {
		// A parent layer "001" with layerBits 3 and index 2 gives "001002". A null parent layer
		// counts as empty, and an index wider than layerBits is not truncated.
		return StringUtils.defaultString(parent.getLayer())
				+ StringUtils.leftPad(String.valueOf(index), layerBits, '0');
	}

	/**
	 * 按子节点顺序重新编码 node 的全部下级，layer 有变化的节点交给 executor
	 */
	public void repairLayer(T node) {
		if (node == null || node.getChildren() == null) {
			return;
		}
		// Numbering starts at 1 and follows the iteration order of getChildren, so that
		// collection's order decides the codes.
		int index = 1;
		for (T child : node.getChildren()) {
			String layer = createLayer(node, index++);
			if (!layer.equals(child.getLayer())) {
				child.setLayer(layer);
				if (executor != null) {
					executor.executor(child);
				}
			}
			// Recurses into every child, changed or not, so any misnumbered descendant is still
			// found.
			repairLayer(child);
		}
	}
}
