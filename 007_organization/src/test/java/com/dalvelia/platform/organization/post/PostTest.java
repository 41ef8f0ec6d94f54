/*
 * Tests the post pages as admin, with every post added under organ "1" and department "1" through
 * add(). The first test adds a post, lists it and edits it so that its department is cleared, then
 * deletes it. The second test makes a post in use by linking it to user info "1". It checks that
 * deleting the post is refused, and undoes the link in a finally block. The third test checks that
 * the select and search pages filter by name.
 */
package com.dalvelia.platform.organization.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvelia.platform.PlatformTestSupport;

import java.util.Collection;

import org.junit.Test;

/**
 * Posts of an organ: list, add, edit, delete, select, search (0xx-44)
 */
public class PostTest extends PlatformTestSupport {

	/**
	 * View folder of the post pages; the namespace in the action paths differs from it.
	 */
	private static final String VIEW = "/platform/organization/post/borderlayout/view/";

	/**
	 * Adds through the page and expects a redirect to the list. The new id is then read back by
	 * the unique name.
	 */
	private String add(String name) throws Exception {
		assertEquals("/platform/organization/post/post_list.action", request("/platform/organization/post/post_adding.action", "post.postName", name,
				"post.organ.organId", "1", "post.department.departmentId", "1"));
		return jdbc.queryForObject("select POST_ID from HR_POST where POST_NAME = ?", String.class, name);
	}

	@Test
	public void listAddEditDelete() throws Exception {
		login("admin", "admin");
		assertEquals(VIEW + "post_add.jsp", request("/platform/organization/post/post_add.action"));
		// The add page offers organ "1" in the value stack.
		assertEquals("1", stack.findValue("organ.organId"));
		String name = "岗位" + System.nanoTime();
		String id = add(name);
		assertEquals(VIEW + "post_list.jsp", request("/platform/organization/post/post_list.action", "post.postName", name));
		assertEquals(1, ((Collection<?>) request.getAttribute("postList")).size());
		// The list request that follows the add still shows the add's success message with the
		// name.
		assertTrue(stack.findValue("actionMessages").toString().contains("新增岗位( " + name + " )成功！"));

		assertEquals(VIEW + "post_edit.jsp", request("/platform/organization/post/post_edit.action", "post.postId", id));
		assertEquals(name, stack.findValue("post.postName"));
		// An empty departmentId clears the department, so the row below must have DEPARTMENT_ID
		// null.
		request("/platform/organization/post/post_editing.action", "post.postId", id, "post.postName", name + "改",
				"post.department.departmentId", "");
		assertEquals(1, jdbc.queryForObject("select count(*) from HR_POST where POST_NAME = ? and DEPARTMENT_ID is null",
				Integer.class, name + "改").intValue());

		request("/platform/organization/post/post_delete.action", "postIds", id);
		assertEquals(0, jdbc.queryForObject("select count(*) from HR_POST where POST_ID = ?", Integer.class, id).intValue());
	}

	@Test
	public void postInUseIsNotDeleted() throws Exception {
		login("admin", "admin");
		String name = "在用岗位" + System.nanoTime();
		String id = add(name);
		// Linking the post to user info "1" makes it in use; the finally block unlinks it even
		// when an assertion fails.
		jdbc.update("update SYS_USER_INFO set POST_ID = ? where USER_INFO_ID = '1'", id);
		try {
			request("/platform/organization/post/post_delete.action", "postIds", id);
			// The refusal message is read from the list request made after the delete.
			request("/platform/organization/post/post_list.action");
			assertTrue(stack.findValue("actionMessages").toString().contains("岗位[" + name + "]有用户在使用，不能删除!"));
		} finally {
			jdbc.update("update SYS_USER_INFO set POST_ID = null where USER_INFO_ID = '1'");
		}
		// The post row survives the refused delete.
		assertEquals(1, jdbc.queryForObject("select count(*) from HR_POST where POST_ID = ?", Integer.class, id).intValue());
	}

	@Test
	public void selectAndSearch() throws Exception {
		login("admin", "admin");
		String name = "选岗位" + System.nanoTime();
		add(name);
		// The select page and the search page both filter by name down to the one post.
		assertEquals(VIEW + "post_select.jsp", request("/platform/organization/post/post_select.action", "post.postName", name));
		assertEquals(1, ((Collection<?>) request.getAttribute("postList")).size());
		assertEquals(VIEW + "post_search.jsp", request("/platform/organization/post/post_search.action", "post.postName", name));
		assertEquals(1, ((Collection<?>) request.getAttribute("postList")).size());
	}
}
