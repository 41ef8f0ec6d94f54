/*
 * Tests drive the help actions as the admin user and check each action's view or redirect, the
 * value stack, request attributes and SYS_HELP rows. Each test instance creates its own help
 * title, and every row carrying that title is deleted after the test. The add helper creates an
 * entry through the form and finds its id by that title. The last test also renders the two help
 * tags with the render helper and checks the HTML they produce.
 */
package com.dalvelia.platform.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvelia.platform.PlatformTestSupport;
import com.dalvelia.platform.help.tag.HelpInlineViewerTag;
import com.dalvelia.platform.help.tag.HelpUrlTag;
import com.dalvelia.platform.help.vo.Help;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Help entries: list, add, edit, delete, detail; the menu picker; the end user's help page and its tags (0xx-28 to 0xx-30)
 */
public class HelpTest extends PlatformTestSupport {

	/**
	 * Every help view is this prefix plus a page name, such as add.jsp.
	 */
	private static final String VIEW = "/platform/help/borderlayout/view/help_";

	/**
	 * JUnit makes a new instance for each test method, so each test gets its own title. Entries
	 * can then be found and removed by title alone.
	 */
	private final String title = "i8帮助" + System.nanoTime();

	@Before
	public void logIn() throws Exception {
		login("admin", "admin");
	}

	@After
	public void removeEntries() {
		// Removes the test's entries even when a test fails partway, because @After still runs.
		jdbc.update("delete from SYS_HELP where HELP_TITLE = ?", title);
	}

	@Test
	public void helpEntriesAddEditDetailDelete() throws Exception {
		assertEquals(VIEW + "add.jsp", request("/platform/help/help_add.action"));
		String id = add();
		assertEquals(VIEW + "edit.jsp", request("/platform/help/help_edit.action", "help.helpId", id));
		assertEquals(title, stack.findValue("help.helpTitle"));
		// Changes the keyword and moves the entry to menu i8-5. The success message names the
		// title.
		request("/platform/help/help_editing.action", "help.helpId", id, "help.helpTitle", title, "help.helpKeyword", "改过",
				"help.helpContent", "<p>新内容</p>", "help.domain.domainId", "i8-5");
		assertEquals("编辑【" + title + "】成功。", ((List<?>) stack.findValue("actionMessages")).get(0));
		// Filtering by the new keyword together with the unique title leaves only this entry, so
		// get(0) is it.
		assertEquals(VIEW + "list.jsp", request("/platform/help/help_list.action", "help.helpKeyword", "改过", "help.helpTitle", title));
		assertEquals(id, ((List<Help>) request.getAttribute("helpList")).get(0).getHelpId());
		assertEquals(VIEW + "detail.jsp", request("/platform/help/help_detail.action", "help.helpId", id));
		assertEquals("<p>新内容</p>", stack.findValue("help.helpContent"));
		// helpIds is a comma-separated list; a single id with a trailing comma deletes just that
		// entry.
		request("/platform/help/help_delete.action", "helpIds", id + ",");
		assertEquals(0, jdbc.queryForObject("select count(*) from SYS_HELP where HELP_ID = ?", Integer.class, id).intValue());
	}

	@Test
	public void editOfNoEntryReturnsToTheListWithMessage() throws Exception {
		// An unknown id sends the user back to the list with needReload=false and an error
		// message.
		assertEquals("/platform/help/help_list.action?needReload=false", request("/platform/help/help_edit.action", "help.helpId", "none"));
		assertEquals("[未找到所属的帮助信息，请确认后重试。]", stack.findValue("actionMessages").toString());
	}

	@Test
	public void menuPickerReadsTheMenuTree() throws Exception {
		assertEquals(VIEW + "selectDomain.jsp", request("/platform/help/help_selectDomain.action"));
		// After the picker page, the menu tree it reads is fetched as JSON; menu i8-7 must be in
		// it.
		request("/platform/permission/domain/tree.action");
		assertTrue(response.getContentAsString().contains("\"id\":\"i8-7\""));
	}

	@Test
	public void helpOfAMenuShowsOnItsHelpPage() throws Exception {
		String id = add();
		assertEquals(VIEW + "clientInfo.jsp", request("/platform/help/help_clientInfo.action", "help.helpId", id));
		assertEquals(title, stack.findValue("help.helpTitle"));
		assertEquals("i8-7", stack.findValue("help.domain.domainId"));
		// The inline variant uses the same JSP but sets the request attribute inline to true.
		assertEquals(VIEW + "clientInfo.jsp", request("/platform/help/help_inlineClientInfo.action", "help.helpId", id));
		assertEquals(true, request.getAttribute("inline"));
		// An unknown id on the end-user page goes to the error view rather than the list.
		assertEquals(VIEW + "clientInfoError.jsp", request("/platform/help/help_clientInfo.action", "help.helpId", "none"));
		assertEquals("[对不起，您所访问的链接无效。]", stack.findValue("actionMessages").toString());

		HelpUrlTag url = new HelpUrlTag();
		url.setHelpId(id);
		// The tag escapes & as &amp; in its output. Only the part up to _ts= is checked, since the
		// value that follows is not fixed.
		assertTrue(render(url).startsWith("/platform/help/help_clientInfo.action?help.helpId=" + id + "&amp;_ts="));
		HelpInlineViewerTag viewer = new HelpInlineViewerTag();
		viewer.setHelpId(id);
		// The viewer embeds the inline action in an iframe for the given id.
		assertTrue(render(viewer).contains("<iframe src=\"/platform/help/help_inlineClientInfo.action?help.helpId=" + id + "\""));
	}

	/** adds a help entry of the menu i8-7 through the add form; returns its id */
	private String add() throws Exception {
		// A successful add redirects to the list with needReload=true. The id is then read back by
		// the unique title, so exactly one row matches.
		assertEquals("/platform/help/help_list.action?needReload=true", request("/platform/help/help_adding.action", "help.helpTitle", title,
				"help.helpKeyword", "帮助", "help.helpContent", "<p>内容</p>", "help.domain.domainId", "i8-7"));
		return jdbc.queryForObject("select HELP_ID from SYS_HELP where HELP_TITLE = ?", String.class, title);
	}
}
