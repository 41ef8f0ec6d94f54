/*
 * Checks the generic tree built from a flat node list. Parents are linked by id and siblings are
 * ordered, while depth and progeny look-ups follow those links. A missing parent is either taken
 * from a placeholder or replaced by a root without an id. Matcher look-up and visiting walk the
 * nodes in order, and subTree returns a detached copy.
 */
package com.dalvelia.common.structure.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

public class TreeTest {

	/** 节点对象为排序值，父节点为仅带id的占位节点 */
	private static TreeNode<Integer> node(String id, String pid, int sort) {
		TreeNode<Integer> node = new TreeNode<Integer>(id);
		node.setNodeObject(sort);
		if (pid != null) {
			node.setParentNode(new TreeNode<Integer>(pid));
		}
		return node;
	}

	private static List<String> ids(List<TreeNode<Integer>> nodes) {
		List<String> ids = new ArrayList<String>();
		for (TreeNode<Integer> node : nodes) {
			ids.add(node.getId());
		}
		return ids;
	}

	private static Tree<Integer> tree() {
		// Children come before their parents in the list, so building cannot rely on input order;
		// only root has no parent.
		return new Tree<Integer>(Arrays.asList(node("b2", "b", 1), node("a", "root", 2), node("b", "root", 1),
				node("root", null, 0), node("b1", "b", 1), node("a1", "a", 0)));
	}

	@Test
	public void buildsFromFlatListAndSortsSiblings() {
		Tree<Integer> tree = tree();
		TreeNode<Integer> root = tree.getRootNode();
		assertEquals("root", root.getId());
		assertEquals(0, root.getDepth());
		// Depth-first order: each node is followed by its whole subtree before its next sibling.
		assertEquals(Arrays.asList("root", "a", "a1", "b", "b2", "b1"), ids(tree.getEveryNode()));
		TreeNode<Integer> b1 = tree.find("b1");
		assertSame(tree.find("b"), b1.getParentNode());
		assertEquals(2, b1.getDepth());
		// The argument is a new node with only the id, so progeny is matched by id, not by
		// identity.
		assertTrue(root.hasProgeny(new TreeNode<Integer>("b1")));
		assertFalse(tree.find("a").hasProgeny(b1));
		assertSame(b1, tree.find("b").findProgeny("b1"));
		assertNull(tree.find("a").findProgeny("b1"));

		// 比较器相等时也返回-1（与调用处相同），排序须稳定
		tree.sort(new Comparator<TreeNode<Integer>>() {
			@Override
			public int compare(TreeNode<Integer> o1, TreeNode<Integer> o2) {
				return o1.getNodeObject() > o2.getNodeObject() ? 1 : -1;
			}
		});
		// Ascending by value: b (1) moves ahead of a (2), while b2 and b1, both 1, keep the order
		// they had.
		assertEquals(Arrays.asList("root", "b", "b2", "b1", "a", "a1"), ids(tree.getEveryNode()));
	}

	@Test
	public void missingParentsAreFilledFromPlaceholdersOrGatheredUnderAVirtualRoot() {
		TreeNode<Integer> a = node("a", "root", 1);
		// The placeholder parent carries an object, so the tree adopts it as the root when no node
		// with id root is listed.
		a.getParentNode().setNodeObject(0);
		Tree<Integer> tree = new Tree<Integer>(Arrays.asList(a, node("a1", "a", 1)));
		assertEquals("root", tree.getRootNode().getId());
		assertEquals(Integer.valueOf(0), tree.getRootNode().getNodeObject());

		Tree<Integer> forest = new Tree<Integer>(Arrays.asList(node("x", null, 1), node("y", null, 2)));
		// Two parentless nodes are gathered under a root without an id, yet each of them still
		// reports a null parent.
		assertNull(forest.getRootNode().getId());
		assertEquals(Arrays.asList("x", "y"), ids(forest.getEveryNode()));
		assertNull(forest.find("y").getParentNode());
	}

	@Test
	public void findsByMatcherAndVisitsEveryNode() {
		Tree<Integer> tree = tree();
		TreeNode<Integer> found = tree.find(new Matcher<Integer>() {
			@Override
			public boolean match(TreeNode<Integer> node) {
				// In traversal order root, a and a1 come first, so b is the first node holding 1.
				return node.getNodeObject() == 1;
			}
		});
		assertEquals("b", found.getId());
		assertNull(tree.find("none"));
		tree.each(new NodeExecutor<Integer>() {
			@Override
			public void execute(TreeNode<Integer> node) {
				node.setNodeObject(node.getNodeObject() + 10);
			}
		});
		// a held 2, so after the visit adds 10 it holds 12.
		assertEquals(Integer.valueOf(12), tree.find("a").getNodeObject());
	}

	@Test
	public void subTreeIsADeepCopy() {
		Tree<Integer> tree = tree();
		Tree<Integer> sub = tree.subTree("b");
		TreeNode<Integer> b = sub.getRootNode();
		assertNotSame(tree.find("b"), b);
		assertNull(b.getParentNode());
		assertEquals(0, b.getDepth());
		assertEquals(Arrays.asList("b", "b2", "b1"), ids(sub.getEveryNode()));
		assertSame(b, sub.find("b1").getParentNode());

		// Changing the copy's b1 and clearing its child list leave the original alone, so nodes
		// and child lists are both copied.
		sub.find("b1").setNodeObject(99);
		b.getChildNodes().clear();
		assertEquals(Integer.valueOf(1), tree.find("b1").getNodeObject());
		assertEquals(2, tree.find("b").getChildNodes().size());
		// The subtree of root holds all six nodes; an unknown id gives null.
		assertEquals(6, tree.subTree("root").getEveryNode().size());
		assertNull(tree.subTree("none"));
	}
}
