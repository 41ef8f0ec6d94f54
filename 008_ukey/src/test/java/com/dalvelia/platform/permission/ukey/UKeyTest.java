/*
 * Checks login under the UKey rules and the admin pages that bind keys to users. Before each test,
 * usersAndSwitch inserts two users of organ 1, one bound to key i9t-key and one without a key. It
 * then re-runs the StartupListener so the static ConfigUkey.status matches the database. clean
 * deletes every row whose id starts with i9t- and puts back the ConfigUkey.status saved at setup.
 * clean also runs at the start of setup, so rows left by an aborted run do not break the inserts.
 * Key logins go through loginWithKey, which plants a known validation code in the session and
 * submits the key id.
 */
package com.dalvelia.platform.permission.ukey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvelia.component.configuration.ConfigurationPool;
import com.dalvelia.component.constant.ConstantPool;
import com.dalvelia.permission.constant.PermissionConstant;
import com.dalvelia.platform.PlatformTestSupport;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.organization.userinfo.domain.UserInfo;
import com.dalvelia.platform.permission.ukey.config.UKeyConfiguration;
import com.dalvelia.platform.permission.ukey.domain.ConfigUkey;
import com.dalvelia.platform.permission.ukey.listener.StartupListener;
import com.dalvelia.platform.permission.ukey.service.UKeyInfoService;
import com.dalvelia.platform.permission.user.domain.User;

import java.util.List;

import javax.servlet.ServletContextEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * UKey login, the UKey switch, key bindings (0xx-51 to 0xx-53)
 */
public class UKeyTest extends PlatformTestSupport {

	private static final String LOGIN_PAGE = "/platform/login/borderlayout/view/login.jsp";
	private static final String HOME = "/platform/webflow/home.action";
	private static final String PAGES = "/platform/permission/ukey/borderlayout/view/";
	/**
	 * Row of sys_config_ukey holding the UKey switch; tests that turn it off set it back to 1 in
	 * finally.
	 */
	private static final String SWITCH_ID = "4028814738327dd70138328445190002";

	/**
	 * Value of the static ConfigUkey.status before the test, since restart overwrites that static.
	 */
	private Integer status;

	/** two users of organ '1' (password "pass"): i9t-bound holds the key i9t-key, i9t-free none; the switch as loaded at startup */
	@Before
	public void usersAndSwitch() {
		// Saved before restart replaces the static value, so clean can restore it.
		status = ConfigUkey.status;
		clean();
		for (String id : new String[] { "i9t-bound", "i9t-free" }) {
			// The stored password matches the one loginWithKey submits; status and data state 1
			// make both accounts active.
			jdbc.update("insert into SYS_USER (USER_ID, USER_NAME, PASSWORD, STATUS, DATA_STATE, ORGAN_ID) values (?, ?, 'cGFzcw==', 1, 1, '1')", id, id);
			jdbc.update("insert into SYS_USER_INFO (USER_INFO_ID, NAME, DATA_STATE, ORDER_NO, USER_ID, ORGAN_ID, DEPARTMENT_ID) values (?, ?, 1, 0, ?, '1', '1')",
					id, "测试" + id, id);
		}
		// The key exists in sys_ukey_info and is bound only to i9t-bound.
		jdbc.update("insert into sys_ukey_info (ukey_id) values ('i9t-key')");
		jdbc.update("insert into sys_ukey_user (ukey_id, user_id) values ('i9t-key', 'i9t-bound')");
		// Runs after the inserts so the reloaded switch reflects the current database.
		restart();
	}

	@After
	public void clean() {
		// Binding, online and person rows that point at the test users and keys are removed before
		// the users themselves.
		jdbc.update("delete from sys_ukey_user where user_id like 'i9t-%'");
		jdbc.update("delete from sys_ukey_info where ukey_id like 'i9t-%'");
		jdbc.update("delete from sys_online_info where user_id like 'i9t-%'");
		jdbc.update("delete from SYS_USER_INFO where USER_ID like 'i9t-%'");
		jdbc.update("delete from SYS_USER where USER_ID like 'i9t-%'");
		ConfigUkey.status = status;
	}

	@Test
	public void bindingPolicyAsksOnlyBoundUsersForTheirKey() throws Exception {
		// Under the default policy, a bound user gets the insert-key message without a key and a
		// mismatch message with the wrong key. With its own key it reaches home, and an unbound
		// user needs no key.
		assertEquals(LOGIN_PAGE, loginWithKey("i9t-bound", ""));
		assertEquals("用户登录，请先插入ukey。", stack.findValue("exception.message"));
		assertEquals(LOGIN_PAGE, loginWithKey("i9t-bound", "i9t-other"));
		assertEquals("用户信息与key信息不符，请重新输入。", stack.findValue("exception.message"));
		assertEquals(HOME, loginWithKey("i9t-bound", "i9t-key"));
		assertEquals(HOME, loginWithKey("i9t-free", ""));
	}

	@Test
	public void forceAsksEveryoneNoValidationNoOne() throws Exception {
		// The configuration comes from the shared ConfigurationPool, so login sees a policy change
		// at once; finally puts the original policy back for other tests.
		UKeyConfiguration config = ConfigurationPool.getConfiguration(UKeyConfiguration.class);
		String policy = config.getValidatePolicy();
		try {
			config.setValidatePolicy("force");
			// Under force, even the unbound user is refused without a key, while the plain admin
			// login still reaches home.
			assertEquals(LOGIN_PAGE, loginWithKey("i9t-free", ""));
			assertEquals(HOME, login("admin", "admin"));
			config.setValidatePolicy("noValidation");
			// Under noValidation, even the bound user logs in without a key.
			assertEquals(HOME, loginWithKey("i9t-bound", ""));
		} finally {
			config.setValidatePolicy(policy);
		}
	}

	@Test
	public void switchOffTakesEffectAfterRestart() throws Exception {
		login("admin", "admin");
		assertEquals(PAGES + "configUkey_config.jsp", request("/platform/permission/ukey/configUkey_config.action"));
		// The config page first lists the switch as on (status 1).
		assertEquals(Integer.valueOf(1), ((List<ConfigUkey>) stack.findValue("configUkeyList")).get(0).getConfigStatus());
		try {
			// Saving the switch as off ends on the login page with a restart-the-server message,
			// and the database row holds 0 straight away.
			assertEquals(LOGIN_PAGE, request("/platform/permission/ukey/configUkey_editing.action", "configId", SWITCH_ID, "configStatus", "0"));
			assertTrue(stack.findValue("actionMessages").toString().contains("请重启服务器"));
			assertEquals(0, jdbc.queryForObject("select config_status from sys_config_ukey where config_id = ?", Integer.class, SWITCH_ID).intValue());
			// Until restart reloads the switch, the bound user still needs a key.
			assertEquals(LOGIN_PAGE, loginWithKey("i9t-bound", ""));
			restart();
			assertEquals(HOME, loginWithKey("i9t-bound", ""));
		} finally {
			jdbc.update("update sys_config_ukey set config_status = 1 where config_id = ?", SWITCH_ID);
		}
	}

	@SuppressWarnings("unchecked")
	@Test
	public void bindListAndLookUpKeys() throws Exception {
		login("admin", "admin");
		assertEquals(PAGES + "ukeyInfo_organList.jsp", request("/platform/permission/ukey/ukeyInfo_organList.action"));
		// The organ list offered for binding must contain organ '1'.
		assertTrue(((List<Organ>) request.getAttribute("organList")).stream().anyMatch(o -> "1".equals(o.getOrganId())));

		// Binding i9t-key2 to the free user redirects back to that organ's user list. The key id
		// carries the i9t- prefix, so clean removes whatever rows binding creates.
		assertEquals("/platform/permission/ukey/ukeyInfo_userList.action?organ.organId=1", request(
				"/platform/permission/ukey/ukeyInfo_binding.action", "organ.organId", "1", "userId", "i9t-free", "ukeyId", "i9t-key2"));
		assertEquals(1, jdbc.queryForObject("select count(*) from sys_ukey_user where ukey_id = 'i9t-key2' and user_id = 'i9t-free'", Integer.class).intValue());

		// userState 1 lists bound users: the newly bound free user appears and admin '1' does not.
		assertEquals(PAGES + "ukeyInfo_userList.jsp", request("/platform/permission/ukey/ukeyInfo_userList.action", "organ.organId", "1", "userState", "1"));
		List<User> bound = (List<User>) request.getAttribute("userList");
		assertTrue(bound.stream().anyMatch(u -> "i9t-free".equals(u.getUserId())) && bound.stream().noneMatch(u -> "1".equals(u.getUserId())));

		// Looking up by key id must yield the person record of the user bound to it.
		assertEquals(PAGES + "ukeyInfo_person.jsp", request("/platform/permission/ukey/ukeyInfo_person.action", "ukeyId", "i9t-key2"));
		assertEquals("测试i9t-free", ((UserInfo) request.getAttribute("userInfo")).getName());

		// Unbinding is by user, and afterwards that user has no binding rows left.
		request("/platform/permission/ukey/ukeyInfo_unbinding.action", "organ.organId", "1", "userId", "i9t-free");
		assertEquals(0, jdbc.queryForObject("select count(*) from sys_ukey_user where user_id = 'i9t-free'", Integer.class).intValue());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void userListFiltersBeforePagingAndLooksUpTheNamedUser() throws Exception {
		login("admin", "admin");
		String list = "/platform/permission/ukey/ukeyInfo_userList.action";
		// With a page size of 1, the named user still comes first, so the name filter is applied
		// before paging.
		request(list, "organ.organId", "1", "userName", "测试i9t-free", "_pageSize", "1");
		assertEquals("i9t-free", ((List<User>) request.getAttribute("userList")).get(0).getUserId());
		// At this point i9t-bound is the only bound user in organ 1, so the bound-only filter with
		// one row per page must return it.
		request(list, "organ.organId", "1", "userState", "1", "_pageSize", "1");
		assertEquals("i9t-bound", ((List<User>) request.getAttribute("userList")).get(0).getUserId());
		assertEquals("i9t-free", context.getBean("ukeyInfoService", UKeyInfoService.class).getUserByAdminName("i9t-free").getUserId());
	}

	/** the login page with the key id the UKey plug-in fills in */
	private String loginWithKey(String username, String ukeyId) throws Exception {
		// The session code and the submitted code are both "ABCD", so the validation-code check
		// passes and only the key rules decide the outcome.
		session.setAttribute(ConstantPool.getConstant(PermissionConstant.class).getValidateCodeName(), "ABCD");
		return request("/platform/login/logining.action", "user.username", username, "user.password", "pass",
				"validateCode", "ABCD", "idFromToken", ukeyId);
	}

	/** the ukey StartupListener of web.xml reloads the switch */
	private void restart() {
		// The listener is called directly with the mock servlet context, which reloads the switch
		// without a real web-app start.
		new StartupListener().contextInitialized(new ServletContextEvent(servletContext));
	}
}
