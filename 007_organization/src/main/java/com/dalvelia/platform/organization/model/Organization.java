/*
 * Self-typed tree node for organizational units: parent, children and progenys navigate the
 * hierarchy, while members and createMember manage the people attached to each node.
 */
package com.dalvelia.platform.organization.model;

import com.dalvelia.model.structure.LayableTreeNode;

import java.util.Collection;

public interface Organization<O extends Organization<O, M>, M extends Member>
		extends LayableTreeNode<O> {

	public String getId();

	public String getName();

	public O getParent();

	public Collection<O> getChildren();

	public Collection<O> getProgenys();

	public Collection<M> getMembers();

	public M createMember(M member);
}
