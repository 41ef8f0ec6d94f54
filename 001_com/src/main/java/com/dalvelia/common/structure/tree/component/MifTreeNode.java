/*
 * Holds one Mif.Tree node as separate property, state and data maps plus a type. The convenience
 * setters write single keys into whichever map is current, so setProperty, setState or setData
 * changes the target of later setName, setOpen and setId calls.
 */
package com.dalvelia.common.structure.tree.component;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Mif.Tree（MooTools）节点：property（name等）、state（open、checked等）、data（id等）、type、children
 */
public class MifTreeNode {

	private Map<String, Object> property = new HashMap<String, Object>();

	private Map<String, Object> state = new HashMap<String, Object>();

	private Map<String, Object> data = new HashMap<String, Object>();

	private String type;

	/** 没有子节点时为null，不输出空的children */
	private List<MifTreeNode> children;

	public void setName(String name) {
		property.put("name", name);
	}

	public String getId() {
		// data may hold a non-string id if it was put through setData or getData; toString turns
		// it into a string.
		Object id = data.get("id");
		return id == null ? null : id.toString();
	}

	public void setId(String id) {
		data.put("id", id);
	}

	public void setOpen(boolean open) {
		// The boolean is stored as a Boolean value in the state map.
		state.put("open", open);
	}

	public void addChild(MifTreeNode child) {
		// The list is created on the first add, so a leaf keeps a null children list.
		if (children == null) {
			children = new ArrayList<MifTreeNode>();
		}
		children.add(child);
	}

	public List<MifTreeNode> getChildren() {
		return children;
	}

	public Map<String, Object> getProperty() {
		return property;
	}

	public void setProperty(Map<String, Object> property) {
		this.property = property;
	}

	public Map<String, Object> getState() {
		return state;
	}

	public void setState(Map<String, Object> state) {
		this.state = state;
	}

	public Map<String, Object> getData() {
		return data;
	}

	public void setData(Map<String, Object> data) {
		this.data = data;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
