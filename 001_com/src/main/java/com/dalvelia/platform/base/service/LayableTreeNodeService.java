/*
 * Contract for repairing layer values in LayableTreeNode trees, either from a given parent or with
 * no argument.
 */
package com.dalvelia.platform.base.service;

import com.dalvelia.model.structure.LayableTreeNode;

/**
 * 实现树结构自动修复层级
 *
 * @param <T>
 */
public interface LayableTreeNodeService<T extends LayableTreeNode<T>> {

  public void updateRepairLayer(T parent);
  	
  public void updateRepairLayer();
}
