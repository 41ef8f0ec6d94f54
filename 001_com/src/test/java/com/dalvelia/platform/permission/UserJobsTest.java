/*
 * Drives the user module through the test support's request helper, which runs an action URL on
 * the shared request, response, session and value stack and returns the result path. Most tests
 * log in as admin first; the tag test and the two service tests work without a request. Results
 * are read from request attributes, the value stack or the JSON response body, and effects are
 * checked directly in SYS_USER, SYS_ROLE and SYS_USER_ROLE through jdbc. Tests that change shared
 * rows undo the change in finally blocks, so the stored passwords and roles other tests log in
 * with stay the same even when an assertion fails.
 */
package com.dalvelia.platform.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvelia.code.enums.Useable;
import com.dalvelia.component.configuration.ConfigurationPool;
import com.dalvelia.exchange.serverorganmapping.configuration.DataCenterServerConfiguration;
import com.dalvelia.platform.PlatformTestSupport;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.platform.permission.user.service.UserService;
import com.dalvelia.platform.permission.user.tag.UserMultySelectByOrganTag;

import java.util.Collection;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/**
 * Own password, the user pickers and tags, the user account API
 */
public class UserJobsTest extends PlatformTestSupport {

	/**
	 * Folder of the user module's views; each expected result path below is this prefix plus the
	 * page name.
	 */
	private static final String VIEW = "/platform/permission/user/borderlayout/view/";

	/**
	 * Changes the logged-in admin's own password, logs out, and checks that the new password opens
	 * a fresh session at the home action.
	 */
	@Test
	public void changeOwnPasswordThenLogInWithIt() throws Exception {
		login("admin", "admin");
		assertEquals(VIEW + "passwordChange.jsp", request("/platform/permission/user/password_change.action"));
		assertEquals("admin", ((User) request.getAttribute("user")).getUserName());
		try {
			request("/platform/permission/user/password_changeing.action", "user.userId", "1", "user.password", "admin2");
			// The success message is read from the action messages on the value stack.
			assertTrue(stack.findValue("actionMessages").toString().contains("密码修改成功"));
			request("/platform/login/logouting.action");
			// A new session is needed so that the second login starts with no state left from the
			// first.
			session = new MockHttpSession(servletContext);
			assertEquals("/platform/webflow/home.action", login("admin", "admin2"));
		} finally {
			// Runs even when an assertion fails, and puts back the PASSWORD value that other tests
			// rely on when they log in as admin.
			jdbc.update("update SYS_USER set PASSWORD = 'YWRtaW4=' where USER_ID = '1'");
		}
	}

	/**
	 * The form is opened as admin and submitted after another user has logged in; the posted
	 * user.userId of 1 is ignored and the new password goes to the user now logged in.
	 */
	@Test
	public void passwordFormOpenedBeforeAnotherLoginChangesTheLoggedInUser() throws Exception {
		login("admin", "admin");
		request("/platform/permission/user/password_change.action");
		request("/platform/login/logouting.action");
		session = new MockHttpSession(servletContext);
		login("zhangsan", "123");
		try {
			request("/platform/permission/user/password_changeing.action", "user.userId", "1", "user.password", "zs2");
			// User 1 keeps its stored value, while row i4-u1 now holds the stored form of the
			// submitted password.
			assertEquals("YWRtaW4=", jdbc.queryForObject("select PASSWORD from SYS_USER where USER_ID = '1'", String.class));
			assertEquals("enMy", jdbc.queryForObject("select PASSWORD from SYS_USER where USER_ID = 'i4-u1'", String.class));
		} finally {
			// Both rows are reset: the action changed i4-u1, and a failing run might have changed
			// user 1.
			jdbc.update("update SYS_USER set PASSWORD = 'YWRtaW4=' where USER_ID = '1'");
			jdbc.update("update SYS_USER set PASSWORD = 'MTIz' where USER_ID = 'i4-u1'");
		}
	}

	/**
	 * Each autocomplete variant, given only a typed name fragment, must return the matching user,
	 * shown as the user name followed by a name in full-width parentheses, and must leave out the
	 * other account.
	 */
	@Test
	public void autocompleteByTypedName() throws Exception {
		login("admin", "admin");
		// The empty suffix tests the plain action; the other suffixes are scoped variants, and
		// none of them gets a scope id.
		for (String by : new String[] { "", "_by_organ", "_by_department", "_by_district", "_sub_district" }) {
			request("/platform/permission/user/autocomplete" + by + ".action", "user.userInfo.name", "张");
			String json = response.getContentAsString();
			// The suffix and the body are the failure message, so a broken variant names itself.
			assertTrue(by + json, json.contains("zhangsan（张三）") && !json.contains("lisi"));
		}
	}

	@Test
	public void usersAsJson() throws Exception {
		login("admin", "admin");
		// Each pair is an action suffix and its id: organ and department 1, district 100000. All
		// five must list user i4-u2 as a JSON value.
		String[][] calls = { { "json_by_organ", "1" }, { "json_by_department", "1" }, { "json_sub_department", "1" },
				{ "json_by_district", "100000" }, { "json_sub_district", "100000" } };
		for (String[] call : calls) {
			request("/platform/permission/user/" + call[0] + ".action", "id", call[1]);
			assertTrue(call[0], response.getContentAsString().contains("\"value\":\"i4-u2\""));
		}
		// The child-district variant returns an empty JSON array for the same district.
		request("/platform/permission/user/json_child_district.action", "id", "100000");
		assertEquals("[]", response.getContentAsString());
	}

	/**
	 * Each multi-select list, filtered by the pinyin fragment z, renders the multi-select page
	 * with exactly one user, except the child-district list, which comes back empty.
	 */
	@Test
	public void pagedMultiSelectLists() throws Exception {
		login("admin", "admin");
		for (String by : new String[] { "", "_by_district", "_sub_district", "_child_district", "_by_organ", "_by_department" }) {
			assertEquals(VIEW + "multySelectList.jsp", request("/platform/permission/user/multy_select_list" + by + ".action",
					"user.userInfo.pinyin", "z"));
			Collection<?> users = (Collection<?>) request.getAttribute("userList");
			assertEquals(by, by.equals("_child_district") ? 0 : 1, users.size());
		}
	}

	@Test
	public void singleSelectListOfDepartment() throws Exception {
		login("admin", "admin");
		assertEquals(VIEW + "selectItemList.jsp", request("/platform/permission/user/select_item_list.action",
				"user.userInfo.department.departmentId", "1"));
		// Only a lower bound of three users is checked.
		assertTrue(((Collection<?>) request.getAttribute("list")).size() >= 3);
	}

	@Test
	public void multiSelectPopup() throws Exception {
		login("admin", "admin");
		assertEquals(VIEW + "multiSelect.jsp", request("/platform/permission/user/multi_select.action"));
	}

	/**
	 * exist answers true when the name is taken. duplicate answers true only when the name belongs
	 * to a user other than the given id, so the tested name counts as free for i4-u2 but taken for
	 * i4-u1.
	 */
	@Test
	public void existAndDuplicateChecks() throws Exception {
		login("admin", "admin");
		request("/platform/permission/user/exist.action", "user.userName", "lisi");
		assertEquals("{\"result\":true}", response.getContentAsString());
		request("/platform/permission/user/duplicate.action", "user.userId", "i4-u2", "user.userName", "lisi");
		assertEquals("{\"result\":false}", response.getContentAsString());
		request("/platform/permission/user/duplicate.action", "user.userId", "i4-u1", "user.userName", "lisi");
		assertEquals("{\"result\":true}", response.getContentAsString());
		// without a user name there is no answer, not a free name
		request("/platform/permission/user/exist.action");
		assertEquals(500, response.getStatus());
		request("/platform/permission/user/duplicate.action");
		assertEquals(500, response.getStatus());
	}

	/**
	 * Renders the organ multi-select tag without any request. Its markup must point at the
	 * organ-scoped picker component and the organ autocomplete action, and it must name the
	 * user.organ.organId parameter.
	 */
	@Test
	public void multiSelectTagRendersPickerOfItsComponent() throws Exception {
		UserMultySelectByOrganTag tag = new UserMultySelectByOrganTag();
		tag.setValueEl("userIds");
		tag.setOrganId("1");
		String html = render(tag);
		assertTrue(html, html.contains("/platform/permission/user/multy_select_by_organ.component")
				&& html.contains("/platform/permission/user/autocomplete_by_organ.action") && html.contains("user.organ.organId"));
	}

	/**
	 * Service-level account lifecycle: save gives the new user the auto-assign role and a default
	 * stored password; disabling, resetting and two updates are then checked against SYS_USER.
	 */
	@Test
	public void userAccountApi() throws Exception {
		UserService users = context.getBean("userService", UserService.class);
		// The suffix is nanoTime mod 100000, e.g. 1234567890123 gives 90123, which makes a clash
		// with rows from earlier runs unlikely.
		String name = "i4t" + System.nanoTime() % 100000;
		User user = new User();
		user.setUserName(name);
		user.setOrgan(new Organ("1"));
		// The role is inserted before saving so that save has a role to assign. queryForObject
		// below fails unless exactly one SYS_USER_ROLE row exists, so no other auto-assign role
		// may be present.
		jdbc.update("insert into SYS_ROLE (ROLE_ID, ROLE_CHINESE_NAME, AUTO_ASSIGN, SORT, ORGAN_ID) values ('i4-auto', '自动角色', 1, 9, '1')");
		// Stays null if save throws; the final delete with a null id then matches no row.
		String id = null;
		try {
			users.save(user);
			id = user.getUserId();
			assertEquals("i4-auto", jdbc.queryForObject("select ROLE_ID from SYS_USER_ROLE where USER_ID = ?", String.class, id));
			// Save stores the same PASSWORD value that updateResetPassword restores further down.
			assertEquals("MTIz", jdbc.queryForObject("select PASSWORD from SYS_USER where USER_ID = ?", String.class, id));
			// This password change is not asserted; the reset below must undo it.
			users.updatePassword(id, "secret");
			users.updateAvail(id);
			assertEquals(Useable.DISABLE.ordinal(), jdbc.queryForObject("select STATUS from SYS_USER where USER_ID = ?", Integer.class, id).intValue());
			users.updateResetPassword(id);
			assertEquals("MTIz", jdbc.queryForObject("select PASSWORD from SYS_USER where USER_ID = ?", String.class, id));
			// An update that carries a new name and a password renames the user. The second update
			// has a null password and must keep the stored one rather than blank it.
			User change = new User();
			change.setUserId(id);
			change.setUserName(name + "x");
			change.setPassword("MTIz");
			users.update(change);
			assertEquals(name + "x", jdbc.queryForObject("select USER_NAME from SYS_USER where USER_ID = ?", String.class, id));
			change.setUserName(name + "y");
			change.setPassword(null);
			users.update(change);
			assertEquals("MTIz", jdbc.queryForObject("select PASSWORD from SYS_USER where USER_ID = ?", String.class, id));
		} finally {
			// Cleanup runs children first: the role links, then the role, then the user.
			jdbc.update("delete from SYS_USER_ROLE where ROLE_ID = 'i4-auto'");
			jdbc.update("delete from SYS_ROLE where ROLE_ID = 'i4-auto'");
			jdbc.update("delete from SYS_USER where USER_ID = ?", id);
		}
	}

	/**
	 * With data-center sync switched on, saveOrUpdateLocal inserts on the first call and updates
	 * on the second call with the same id; only the local SYS_USER row is checked.
	 */
	@Test
	public void saveOrUpdateLocalLeavesTheDataCenterAlone() throws Exception {
		UserService users = context.getBean("userService", UserService.class);
		DataCenterServerConfiguration center = ConfigurationPool.getConfiguration(DataCenterServerConfiguration.class);
		User user = new User();
		user.setUserId("i4-local");
		user.setUserName("i4local");
		user.setOrgan(new Organ("1"));
		center.setNeedSync(true);
		try {
			users.saveOrUpdateLocal(user);
			user.setUserName("i4local2");
			users.saveOrUpdateLocal(user);
			assertEquals("i4local2", jdbc.queryForObject("select USER_NAME from SYS_USER where USER_ID = 'i4-local'", String.class));
		} finally {
			// Turned back off even on failure, so later tests run with sync disabled.
			center.setNeedSync(false);
			jdbc.update("delete from SYS_USER_ROLE where USER_ID = 'i4-local'");
			jdbc.update("delete from SYS_USER where USER_ID = 'i4-local'");
		}
	}
}
