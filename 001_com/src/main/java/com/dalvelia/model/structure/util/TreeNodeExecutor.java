/*
 * Callback applied to a single tree node, such as one whose layer changed.
 */
package com.dalvelia.model.structure.util;

/**
 * 对树节点执行的操作
 */
public interface TreeNodeExecutor<T> {

	void executor(T node);
}
