/*
 * Covers role administration as the administrator. Before each test a role with a name unique to
 * the run is created through the adding action, and after the test it is deleted with all its
 * user, menu and organ links. Tests change the role through the role actions or call RoleService
 * inside a Spring transaction. Results are checked in the value stack, request attributes, JSON
 * responses and SYS_* tables.
 */
package com.dalvelia.platform.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvelia.platform.PlatformTestSupport;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.domain.domain.Domain;
import com.dalvelia.platform.permission.role.domain.Role;
import com.dalvelia.platform.permission.role.service.RoleService;
import com.dalvelia.platform.permission.role.tag.RoleMultySelectByOrganTag;
import com.dalvelia.platform.permission.user.domain.User;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Roles: list, add, edit, delete, grant menus, assign users, share, roles of a user, autocomplete, tags,
 * the organ's default admin role
 */
public class RoleJobsTest extends PlatformTestSupport {

	private static final String VIEW = "/platform/permission/role/borderlayout/view/";

	/**
	 * Unique role name per test, used to find the new role's generated id.
	 */
	private final String name = "i4角色" + System.nanoTime() % 1000000;

	private String roleId;

	@Before
	public void addRole() throws Exception {
		login("admin", "admin");
		assertEquals(VIEW + "adding.jsp", request("/platform/permission/role/adding.action", "role.roleId", "",
				"role.roleChineseName", name, "role.roleEnglishName", "i4", "role.description", "测试", "role.autoAssign", "0"));
		roleId = jdbc.queryForObject("select ROLE_ID from SYS_ROLE where ROLE_CHINESE_NAME = ?", String.class, name);
	}

	@After
	public void removeRole() {
		removeRole(roleId);
	}

	/**
	 * Deletes the link rows before the role row; the table names come only from this fixed array.
	 */
	private void removeRole(String roleId) {
		for (String table : new String[] { "SYS_USER_ROLE", "SYS_DOMAIN_ROLE", "SYS_ORGAN_ROLE", "SYS_ROLE" }) {
			jdbc.update("delete from " + table + " where ROLE_ID = ?", roleId);
		}
	}

	@Test
	public void listOwnRoles() throws Exception {
		assertEquals(VIEW + "list.jsp", request("/platform/permission/role/list.action", "role.roleChineseName", name));
		List<?> roles = (List<?>) request.getAttribute("list");
		assertEquals(1, roles.size());
		assertEquals(roleId, ((Role) roles.get(0)).getRoleId());
	}

	/**
	 * The success message is left on the value stack by the setup request.
	 */
	@Test
	public void addThenEditRole() throws Exception {
		assertTrue(stack.findValue("actionMessages").toString().contains("新增角色成功！"));
		assertEquals(VIEW + "add.jsp", request("/platform/permission/role/add.action"));
		assertEquals(VIEW + "edit.jsp", request("/platform/permission/role/edit.action", "id", roleId));
		assertEquals(name, stack.findValue("role.roleChineseName"));
		// Editing changes both names and turns auto-assign on, which the table must then show.
		assertEquals(VIEW + "editing.jsp", request("/platform/permission/role/editing.action", "role.roleId", roleId,
				"role.roleChineseName", name + "改", "role.roleEnglishName", "i4x", "role.autoAssign", "1"));
		assertEquals(1, jdbc.queryForObject("select count(*) from SYS_ROLE where ROLE_ID = ? and ROLE_CHINESE_NAME = ? and AUTO_ASSIGN = 1",
				Integer.class, roleId, name + "改").intValue());
	}

	/**
	 * Delete is refused while a user holds the role, and again when called for organ i4-o1, where
	 * the role counts as shared; once the user row is gone it succeeds.
	 */
	@Test
	public void deleteRefusedWhileInUseOrShared() throws Exception {
		jdbc.update("insert into SYS_USER_ROLE (USER_ID, ROLE_ID) values ('i4-u1', ?)", roleId);
		assertEquals(VIEW + "deleteing.jsp", request("/platform/permission/role/deleteing.action", "ids", roleId));
		assertTrue(stack.findValue("actionMessages").toString().contains("该角色下有使用的用户，请先移除用户"));
		assertEquals(VIEW + "deleteing.jsp", request("/platform/permission/role/deleteing.action", "ids", roleId, "organ.organId", "i4-o1"));
		assertTrue(stack.findValue("actionMessages").toString().contains("角色【" + name + "】是共享角色，不可删除"));
		jdbc.update("delete from SYS_USER_ROLE where ROLE_ID = ?", roleId);
		request("/platform/permission/role/deleteing.action", "ids", roleId);
		assertTrue(stack.findValue("actionMessages").toString().contains("删除角色成功！"));
		assertEquals(0, jdbc.queryForObject("select count(*) from SYS_ROLE where ROLE_ID = ?", Integer.class, roleId).intValue());
	}

	/**
	 * Granting i4-1 and i4-3 marks 角色管理 checked in the role's menu tree, while 菜单管理 stays
	 * unchecked.
	 */
	@Test
	public void grantMenus() throws Exception {
		assertEquals(VIEW + "auth.jsp", request("/platform/permission/role/auth.action", "id", roleId));
		assertEquals(name, request.getAttribute("name"));
		request("/platform/permission/role/authing.action", "id", roleId, "domainIds", "i4-1", "domainIds", "i4-3");
		assertEquals("{\"success\":true,\"message\":\"授权成功\"}", response.getContentAsString());
		request("/platform/permission/role/domain_tree.action", "id", roleId);
		String tree = response.getContentAsString();
		assertTrue(tree, tree.contains("{\"name\":\"角色管理\"},\"state\":{\"checked\":\"checked\""));
		assertTrue(tree, tree.contains("{\"name\":\"菜单管理\"},\"state\":{\"checked\":\"unchecked\""));
	}

	/**
	 * Assigns two users with type organ, then assigns only i4-u2 without a type, which leaves one
	 * user on the role.
	 */
	@Test
	public void assignUsers() throws Exception {
		assertEquals(VIEW + "roleAssign.jsp", request("/platform/permission/role/roleAssign.action", "ids", roleId));
		assertEquals("organ", request.getAttribute("type"));
		request("/platform/permission/role/roleAssigning.action", "roleIds", roleId, "userIds", "i4-u1", "userIds", "i4-u2", "type", "organ");
		assertEquals("true", ((java.util.Map<?, ?>) stack.findValue("resultData")).get("success"));
		request("/platform/permission/role/roleAssign.action", "ids", roleId);
		assertEquals(2, ((Collection<?>) request.getAttribute("users")).size());
		assertEquals(VIEW + "roleAssignAdmin.jsp", request("/platform/permission/role/roleAssignAdmin.action", "ids", roleId));
		assertEquals(1, ((Collection<?>) request.getAttribute("roles")).size());
		request("/platform/permission/role/roleAssigning.action", "roleIds", roleId, "userIds", "i4-u2");
		assertEquals(1, jdbc.queryForObject("select count(*) from SYS_USER_ROLE where ROLE_ID = ?", Integer.class, roleId).intValue());
	}

	/**
	 * Sharing with i4-o1 adds an organ-role row, and the role then appears in that organ's list.
	 */
	@Test
	public void shareWithOrgan() throws Exception {
		assertEquals(VIEW + "share.jsp", request("/platform/permission/role/share.action", "ids", roleId));
		assertEquals(1, ((Collection<?>) request.getAttribute("roles")).size());
		request("/platform/permission/role/shareing.action", "roleIds", roleId, "organIds", "i4-o1", "role.autoAssign", "1");
		assertEquals("true", ((java.util.Map<?, ?>) stack.findValue("resultData")).get("success"));
		assertEquals("i4-o1", jdbc.queryForObject("select ORGAN_ID from SYS_ORGAN_ROLE where ROLE_ID = ?", String.class, roleId));
		// the shared role is listed for the organ it is shared with
		request("/platform/permission/role/list.action", "organ.organId", "i4-o1", "role.roleChineseName", name);
		assertEquals(1, ((Collection<?>) request.getAttribute("list")).size());
	}

	/**
	 * Assigning with the role sets the user's one role; assigning with no roleIds clears all of
	 * the user's roles.
	 */
	@Test
	public void assignRolesToOneUser() throws Exception {
		assertEquals(VIEW + "userAssign.jsp", request("/platform/permission/role/userAssign.action", "id", "i4-u1"));
		assertEquals(VIEW + "userAssigning.jsp", request("/platform/permission/role/userAssigning.action", "id", "i4-u1", "roleIds", roleId));
		assertEquals("succ", request.getAttribute("roleAuthFlag"));
		assertEquals(roleId, jdbc.queryForObject("select ROLE_ID from SYS_USER_ROLE where USER_ID = 'i4-u1'", String.class));
		request("/platform/permission/role/userAssigning.action", "id", "i4-u1");
		assertEquals(0, jdbc.queryForObject("select count(*) from SYS_USER_ROLE where USER_ID = 'i4-u1'", Integer.class).intValue());
	}

	/**
	 * Passing null roles for organ i4-o1 removes the organ's shared roles; the call runs in a
	 * transaction so its deletes are committed before the count is read.
	 */
	@Test
	public void sharingWithNoRolesClearsTheOrgansRoles() throws Exception {
		final RoleService roles = context.getBean("roleService", RoleService.class);
		jdbc.update("insert into SYS_ORGAN_ROLE (ROLE_ID, ORGAN_ID) values (?, 'i4-o1')", roleId);
		new TransactionTemplate(context.getBean(PlatformTransactionManager.class)).execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				roles.updateAssignOrgan(Collections.singletonList(new Organ("i4-o1")), null, roles.get("1", User.class));
			}
		});
		assertEquals(0, jdbc.queryForObject("select count(*) from SYS_ORGAN_ROLE where ROLE_ID = ?", Integer.class, roleId).intValue());
	}

	/**
	 * The plain autocomplete finds the role, but the by-organ search for i4-o1 returns an empty
	 * array, since the role is not linked to that organ here.
	 */
	@Test
	public void roleAutocomplete() throws Exception {
		request("/platform/permission/role/autocomplete.action", "role.roleChineseName", name);
		assertTrue(response.getContentAsString().contains("\"value\":\"" + roleId + "\""));
		request("/platform/permission/role/autocomplete_by_organ.action", "role.roleChineseName", name, "role.organ.organId", "i4-o1");
		assertEquals("[]", response.getContentAsString());
	}

	/**
	 * The tag's autocomplete URL carries includeShare and the organ id.
	 */
	@Test
	public void roleTagRendersAutocompleteOfItsOrgan() throws Exception {
		RoleMultySelectByOrganTag tag = new RoleMultySelectByOrganTag();
		tag.setValueEl("roleIds");
		tag.setIncludeShare(true);
		tag.setOrganId("1");
		String html = render(tag);
		assertTrue(html, html.contains("/platform/permission/role/autocomplete_by_organ.action?includeShare=true")
				&& html.contains("role.organ.organId=1") && !html.contains("/not_implement"));
	}

	/**
	 * The organ's default role takes the organ's id and a name built from the organ name; each
	 * update renames it and replaces its menus.
	 */
	@Test
	public void organDefaultAdminRole() throws Exception {
		final RoleService roles = context.getBean("roleService", RoleService.class);
		final Organ organ = new Organ("i4-o1");
		organ.setOrganName("第二单位");
		TransactionTemplate tx = new TransactionTemplate(context.getBean(PlatformTransactionManager.class));
		try {
			tx.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					roles.createOrganDefaultRole(organ, new HashSet<Domain>(), Collections.singleton(roles.get("i4-u2", User.class)));
				}
			});
			assertEquals("第二单位系统管理员", jdbc.queryForObject("select ROLE_CHINESE_NAME from SYS_ROLE where ROLE_ID = 'i4-o1'", String.class));
			assertEquals(1, jdbc.queryForObject("select count(*) from SYS_USER_ROLE where ROLE_ID = 'i4-o1'", Integer.class).intValue());
			organ.setOrganName("二单位");
			tx.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					// A null admin set leaves the role's users unchanged.
					roles.updateOrganDefaultRole(roles.get("i4-o1"), organ, Collections.singleton(roles.get("i4-5", Domain.class)), null);
				}
			});
			assertEquals("二单位系统管理员", jdbc.queryForObject("select ROLE_CHINESE_NAME from SYS_ROLE where ROLE_ID = 'i4-o1'", String.class));
			assertEquals("i4-5", jdbc.queryForObject("select DOMAIN_ID from SYS_DOMAIN_ROLE where ROLE_ID = 'i4-o1'", String.class));
			// updated with its admin account, the role is held by it too
			tx.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					roles.updateOrganDefaultRole(roles.get("i4-o1"), organ, Collections.singleton(roles.get("i4-5", Domain.class)),
							Collections.singleton(roles.get("i4-u1", User.class)));
				}
			});
			assertEquals("[i4-u1, i4-u2]", jdbc.queryForList("select USER_ID from SYS_USER_ROLE where ROLE_ID = 'i4-o1' order by USER_ID", String.class).toString());
		} finally {
			// The default role is keyed by organ id, so it is removed separately from the role
			// made in setup.
			removeRole("i4-o1");
		}
	}
}
