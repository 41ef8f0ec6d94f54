/*
 * Covers menu (domain) administration as the administrator. Menus are created and changed through
 * the domain actions, and the tree JSON, SQL export, breadcrumb and operation tags are checked
 * against the saved rows. Menus made here share a name prefix unique to the run. After each test
 * they are deleted with the rows that point to them, and the cached menu tree is refreshed. The
 * last test calls DomainService directly for the menu trees of organs and templets.
 */
package com.dalvelia.platform.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvelia.platform.PlatformTestSupport;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.domain.domain.Domain;
import com.dalvelia.platform.permission.domain.service.DomainService;
import com.dalvelia.platform.permission.domain.tag.OperationButtonTag;
import com.dalvelia.platform.permission.domain.tag.OperationLinkTag;
import com.dalvelia.platform.permission.domain.tag.PanelListTag;
import com.dalvelia.platform.permission.domain.tag.StepTag;
import com.dalvelia.platform.permission.model.SysUser;
import com.dalvelia.permission.factory.ApplicationLoginManagerFactory;

import java.util.List;

import javax.servlet.jsp.tagext.TagSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/**
 * Menus: admin page and tree, save, update, delete, move, refresh, icon launcher, SQL export, the operation
 * button/link/panel-list and breadcrumb tags, the menu trees of organs, templets and the login
 */
public class DomainJobsTest extends PlatformTestSupport {

	private static final String VIEW = "/platform/permission/domain/borderlayout/view/";

	private static final String LIST = "/platform/permission/domain/list.action";

	/**
	 * Unique prefix for every menu made in one test, so cleanup can find them with LIKE and names
	 * never match fixture menus.
	 */
	private final String name = "i4菜单" + System.nanoTime() % 1000000;

	@Before
	public void logIn() throws Exception {
		login("admin", "admin");
	}

	/**
	 * Deletes the resources and role and organ grants before each menu row, so no row is left
	 * pointing at a removed menu; then rebuilds the cache.
	 */
	@After
	public void removeMenus() throws Exception {
		for (String id : jdbc.queryForList("select DOMAIN_ID from SYS_DOMAIN where DOMAIN_NAME like ?", String.class, name + "%")) {
			jdbc.update("delete from SYS_RESOURCE where DOMAIN_FK = ?", id);
			jdbc.update("delete from SYS_DOMAIN_ROLE where DOMAIN_ID = ?", id);
			jdbc.update("delete from SYS_DOMAIN_ORGAN where DOMAIN_ID = ?", id);
			jdbc.update("delete from SYS_DOMAIN where DOMAIN_ID = ?", id);
		}
		context.getBean("domainService", DomainService.class).refresh();
	}

	/**
	 * Saves a menu under the given parent with one main resource URL, and returns its generated
	 * id, found by its unique name.
	 */
	private String saveMenu(String suffix, String parentId) throws Exception {
		assertEquals(LIST, request("/platform/permission/domain/save.action", "domain.domainName", name + suffix,
				"domain.domainType", "0", "domain.isInuse", "1", "domain.sort", "9", "domain.parent.domainId", parentId,
				"resourceList[0].url", "/i4/" + suffix + ".action", "resourceList[0].isMain", "1"));
		return jdbc.queryForObject("select DOMAIN_ID from SYS_DOMAIN where DOMAIN_NAME = ?", String.class, name + suffix);
	}

	/**
	 * Returns the JSON of the admin menu tree, which is read from the cache.
	 */
	private String tree() throws Exception {
		request("/platform/permission/domain/tree.action");
		return response.getContentAsString();
	}

	/**
	 * The menu tree starts at the root 系统菜单 and includes the role-management page's URL.
	 */
	@Test
	public void adminPageAndTree() throws Exception {
		assertEquals(VIEW + "list.jsp", request("/platform/permission/domain/list.action"));
		String tree = tree();
		assertTrue(tree, tree.startsWith("[{\"property\":{\"name\":\"系统菜单\"}") && tree.contains("\"url\":\"/platform/permission/role/list.action\""));
	}

	/**
	 * Saving grants the new menu to organ 1 but does not touch the cached tree until it is
	 * refreshed.
	 */
	@Test
	public void newMenuAppearsInTreeAfterRefreshAndInGrantedUsersMenu() throws Exception {
		String id = saveMenu("", "i4-1");
		assertEquals("/i4/.action", jdbc.queryForObject("select URL from SYS_RESOURCE where DOMAIN_FK = ?", String.class, id));
		assertEquals(1, jdbc.queryForObject("select count(*) from SYS_DOMAIN_ORGAN where DOMAIN_ID = ? and ORGAN_ID = '1'", Integer.class, id).intValue());
		assertFalse(tree().contains(name));
		assertEquals(LIST, request("/platform/permission/domain/refresh.action"));
		assertTrue(tree().contains(name));
		// granted to a role of zhangsan, it is in his menu at his next login
		jdbc.update("insert into SYS_ROLE (ROLE_ID, ROLE_CHINESE_NAME, SORT, ORGAN_ID) values ('i4-r', ?, 9, '1')", name);
		jdbc.update("insert into SYS_USER_ROLE (USER_ID, ROLE_ID) values ('i4-u1', 'i4-r')");
		try {
			request("/platform/permission/role/authing.action", "id", "i4-r", "domainIds", "i4-1", "domainIds", id);
			// A fresh session makes this a new login, so zhangsan's menu tree is built again from
			// the new grant.
			session = new MockHttpSession(servletContext);
			login("zhangsan", "123");
			SysUser user = (SysUser) ApplicationLoginManagerFactory.getLoginManager().getLoginInfo(request).getActor();
			assertEquals(name, user.getDomainTree().find(id).getNodeObject().getDomainName());
		} finally {
			jdbc.update("delete from SYS_USER_ROLE where ROLE_ID = 'i4-r'");
			jdbc.update("delete from SYS_DOMAIN_ROLE where ROLE_ID = 'i4-r'");
			jdbc.update("delete from SYS_ROLE where ROLE_ID = 'i4-r'");
		}
	}

	/**
	 * The update replaces the menu's resources with the two posted ones, and the delete removes
	 * the resources together with the menu.
	 */
	@Test
	public void updateThenDeleteMenuWithResources() throws Exception {
		String id = saveMenu("", "i4-1");
		assertEquals(LIST, request("/platform/permission/domain/update.action", "domain.domainId", id,
				"domain.domainName", name + "改", "domain.domainType", "1", "domain.isInuse", "1", "domain.sort", "3",
				"resourceList[0].url", "/i4/a.action", "resourceList[0].isMain", "1", "resourceList[1].url", "/i4/b.action"));
		assertEquals(name + "改", jdbc.queryForObject("select DOMAIN_NAME from SYS_DOMAIN where DOMAIN_ID = ?", String.class, id));
		assertEquals("[/i4/a.action, /i4/b.action]", jdbc.queryForList("select URL from SYS_RESOURCE where DOMAIN_FK = ? order by URL", String.class, id).toString());
		assertEquals(LIST, request("/platform/permission/domain/delete.action", "domain.domainId", id));
		assertEquals(0, jdbc.queryForObject("select count(*) from SYS_RESOURCE where DOMAIN_FK = ?", Integer.class, id).intValue());
		assertEquals(0, jdbc.queryForObject("select count(*) from SYS_DOMAIN where DOMAIN_ID = ?", Integer.class, id).intValue());
	}

	/**
	 * Updating with an empty menu id ends the request with HTTP 500.
	 */
	@Test
	public void updateWithoutAMenuPickedFails() throws Exception {
		request("/platform/permission/domain/update.action", "domain.domainId", "", "domain.domainName", name,
				"domain.domainType", "0", "domain.isInuse", "1", "domain.sort", "3");
		assertEquals(500, response.getStatus());
	}

	/**
	 * Moving a menu answers with JSON success and changes its PARENT_ID.
	 */
	@Test
	public void moveNode() throws Exception {
		String id = saveMenu("", "i4-1");
		request("/platform/permission/domain/reposition.action", "domain.domainId", id, "domain.parent.domainId", "i4-3");
		assertTrue(response.getContentAsString().contains("\"success\":true"));
		assertEquals("i4-3", jdbc.queryForObject("select PARENT_ID from SYS_DOMAIN where DOMAIN_ID = ?", String.class, id));
	}

	/**
	 * The icon launcher lists the six fixture menus under i4-1, starting with 修改密码.
	 */
	@Test
	public void iconLauncher() throws Exception {
		assertEquals(VIEW + "showIcoList.jsp", request("/platform/permission/domain/showIcoList.action", "domain.domainId", "i4-1"));
		List<?> menus = (List<?>) request.getAttribute("domainList");
		assertEquals("修改密码", ((Domain) menus.get(0)).getDomainName());
		assertEquals(6, menus.size());
		assertEquals(VIEW + "showIcoList1.jsp", request("/platform/permission/domain/showIcoList1.action"));
	}

	/**
	 * Exports a new menu and its child as INSERT statements, with resources and organ grants, sent
	 * as a file download.
	 */
	@Test
	public void exportSubtreeAsSql() throws Exception {
		String id = saveMenu("", "i4-1");
		saveMenu("子", id);
		request("/platform/permission/domain/expSql.action", "domain.domainId", id);
		// Read as UTF-8 because the SQL contains the Chinese menu names.
		String sql = new String(response.getContentAsByteArray(), "UTF-8");
		assertTrue(sql, sql.contains("INSERT INTO sys_domain VALUES ('" + id + "', 'a', '" + name + "'")
				&& sql.contains("INSERT INTO sys_domain VALUES (") && sql.contains("'" + name + "子'")
				&& sql.contains("'/i4/子.action', '") && sql.contains("INSERT INTO sys_domain_organ VALUES ('" + id + "', '1');"));
		assertTrue(response.getHeader("Content-Disposition").startsWith("attachment;filename="));
	}

	/**
	 * Sets the URI the tags treat as the current page, then renders.
	 */
	private String render(TagSupport tag, String uri) throws Exception {
		request.setAttribute("actionEnv.actionRequestURI", uri);
		return render(tag);
	}

	/**
	 * The button tag shows the add link of the page's menu; the panel-list tag gives the same HTML
	 * for parent i4-3, whatever page is set.
	 */
	@Test
	public void operationButtonsOfThePage() throws Exception {
		// Visits the role list first so the request holds that page's state when the tags render.
		request("/platform/permission/role/list.action");
		String html = render(new OperationButtonTag(), "/platform/permission/role/list.action");
		assertTrue(html, html.contains("<a href=\"/platform/permission/role/add.action\" onclick=\"this.blur()\" class=\"pop_button\" ><span>新增角色</span></a>"));
		PanelListTag panel = new PanelListTag();
		panel.setParentid("i4-3");
		assertEquals(html, render(panel, "/other.action"));
	}

	/**
	 * The link tag looks up the named menu and links to its page.
	 */
	@Test
	public void operationLinksOfThePage() throws Exception {
		request("/platform/permission/role/list.action");
		OperationLinkTag tag = new OperationLinkTag();
		tag.setLinkName("菜单管理");
		String html = render(tag, "/platform/permission/role/list.action");
		assertTrue(html, html.contains("href=\"/platform/permission/domain/list.action\"") && html.contains(">菜单管理</A>"));
	}

	/**
	 * The breadcrumb shows the path from the root to the page's menu, and a logout link.
	 */
	@Test
	public void breadcrumbOfThePage() throws Exception {
		request("/platform/permission/role/list.action");
		String html = render(new StepTag(), "/platform/permission/role/list.action");
		assertTrue(html, html.contains("系统菜单&nbsp;&nbsp;>>") && html.contains(">权限管理</a>") && html.contains("角色管理") && html.contains("退出"));
		// the link opens the menu's page under the program's context path
		assertTrue(html, html.contains("url:'/platform/permission/domain/showIcoList.action?domain.domainId=i4-1'"));
		// the last step follows the page's menu, once
		StepTag step = new StepTag();
		step.setLast("编辑");
		html = render(step, "/platform/permission/role/list.action");
		assertTrue(html, html.contains("角色管理&nbsp;&nbsp;>>&nbsp;&nbsp;编辑") && html.indexOf("编辑") == html.lastIndexOf("编辑"));
	}

	/**
	 * Linking role 1 to organ i4-o1 shows 权限管理 checked in that organ's tree; the row is removed in
	 * finally.
	 */
	@Test
	public void menuTreesOfOrganAndTemplet() throws Exception {
		DomainService domains = context.getBean("domainService", DomainService.class);
		jdbc.update("insert into SYS_ORGAN_ROLE (ROLE_ID, ORGAN_ID) values ('1', 'i4-o1')");
		try {
			String organTree = domains.getSelectedMifTreeDataByOrgan("1", "i4-o1").toString();
			assertTrue(organTree, organTree.contains("{name=权限管理}, state={checked=checked"));
		} finally {
			jdbc.update("delete from SYS_ORGAN_ROLE where ROLE_ID = '1' and ORGAN_ID = 'i4-o1'");
		}
		// A templet with nothing granted shows the same menu unchecked.
		assertTrue(domains.getSelectedMifTreeDataByTemplet("1", "i4-none").toString().contains("{name=权限管理}, state={checked=unchecked"));
		// An organ with no menus of its own gets a tree of at most one node.
		assertTrue(domains.getDomainTree(new Organ("i4-o1")).getEveryNode().size() <= 1);
	}
}
