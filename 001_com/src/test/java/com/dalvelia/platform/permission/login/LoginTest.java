/*
 * Exercises login and the screens reached after it through action requests on a shared mock
 * session. Covered here are the login page and captcha, failed and refused logins, a full login
 * with its history and online rows, inner-system sign-on with an encrypted user name, and the
 * layout frames. Checks go through result paths, session and request attributes, the value stack,
 * the login manager, and row counts in sys_login_info and sys_online_info. The test that switches
 * off the init flag switches it back on in finally so that the other tests can log in.
 */
package com.dalvelia.platform.permission.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalvelia.common.algorithm.Base64;
import com.dalvelia.common.algorithm.DES;
import com.dalvelia.common.algorithm.MD5;
import com.dalvelia.permission.factory.ApplicationLoginManagerFactory;
import com.dalvelia.component.configuration.ConfigurationPool;
import com.dalvelia.platform.PlatformTestSupport;
import com.dalvelia.platform.init.configuration.InitConfiguration;
import com.dalvelia.platform.permission.login.authentication.UsernameEncryptor;
import com.dalvelia.platform.permission.user.domain.User;

import java.util.Collection;

import org.junit.Test;

/**
 * Login page, captcha, log in and out, the login history and online lists, the home pages
 */
public class LoginTest extends PlatformTestSupport {

	/**
	 * Result path returned whenever a login fails or is refused.
	 */
	private static final String LOGIN_PAGE = "/platform/login/borderlayout/view/login.jsp";

	/**
	 * Fetching the captcha stores a four-character code under validateCode in the session; only
	 * the first byte of the image is checked. Without a login, the desktop action sends the user
	 * to the login action.
	 */
	@Test
	public void loginPageAndCaptcha() throws Exception {
		assertEquals(LOGIN_PAGE, request("/platform/login/login.action"));
		request("/platform/login/validateCode.action");
		assertEquals((byte) 0xFF, response.getContentAsByteArray()[0]);
		assertEquals(4, session.getAttribute("validateCode").toString().length());
		assertEquals("/platform/login/login.action", request("/platform/desktop/virtual.action"));
	}

	@Test
	public void wrongPasswordOrCaptchaComesBackWithMessage() throws Exception {
		assertEquals(LOGIN_PAGE, login("admin", "wrong"));
		assertTrue(messages().contains("用户名或密码错误！"));
		// The right password with a wrong captcha also returns to the login page, and no login
		// info is recorded for the request.
		assertEquals(LOGIN_PAGE, request("/platform/login/logining.action", "user.username", "admin",
				"user.password", "admin", "validateCode", "XXXX"));
		assertNull(ApplicationLoginManagerFactory.getLoginManager().getLoginInfo(request));
	}

	@Test
	public void loginReachesHomeWithMenusThenLogout() throws Exception {
		// Counted before logging in, so that an increase of exactly one can be checked.
		int history = jdbc.queryForObject("select count(*) from sys_login_info", Integer.class);
		String sessionId = session.getId();
		assertEquals("/platform/webflow/home.action", login("admin", "admin"));
		// Login replaces the session, so its id differs from the one before.
		assertNotEquals(sessionId, session.getId());
		assertEquals(history + 1, jdbc.queryForObject("select count(*) from sys_login_info", Integer.class).intValue());
		// Exactly one online row exists for user 1 after login; logout removes it.
		assertEquals(1, jdbc.queryForObject("select count(*) from sys_online_info where user_id = '1'", Integer.class).intValue());

		assertEquals("/platform/webflow/borderlayout/view/home.jsp", request("/platform/webflow/home.action"));
		assertNotNull(request("/platform/layout/menu.action"));
		assertEquals("/platform/login/info/borderlayout/view/list.jsp", request("/platform/login/info/list.action"));
		assertTrue(((Collection<?>) request.getAttribute("list")).size() > 0);
		request("/platform/login/online/list.action");
		assertTrue(((Collection<?>) request.getAttribute("list")).size() > 0);

		request("/platform/login/logouting.action");
		assertEquals(0, jdbc.queryForObject("select count(*) from sys_online_info where user_id = '1'", Integer.class).intValue());
		assertEquals("/platform/login/login.action", request("/platform/desktop/virtual.action"));
	}

	@Test
	public void innerSystemSignOnWithEncryptedUsername() throws Exception {
		// A user name encrypted by UsernameEncryptor signs on straight to home; the same name in
		// plain text is refused.
		String sn = new UsernameEncryptor().encrypt("admin");
		assertEquals("/platform/webflow/home.action", request("/platform/login/innerSystemLogining.action", "user.username", sn));
		assertEquals(LOGIN_PAGE, request("/platform/login/innerSystemLogining.action", "user.username", "admin"));
		// a link made two hours ago
		String time = String.valueOf(System.currentTimeMillis() - 2 * 3600 * 1000L);
		// The token is the millisecond timestamp, then the MD5 of the name, then the name
		// DES-encrypted and Base64-encoded, keyed by the timestamp with its first four characters
		// dropped.
		String old = time + MD5.encode("admin") + new String(Base64.encode(DES.encrypt("admin".getBytes("UTF-8"),
				DES.initKey(time.substring(4).getBytes("UTF-8")))), "UTF-8");
		assertEquals(LOGIN_PAGE, request("/platform/login/innerSystemLogining.action", "user.username", old));
	}

	@Test
	public void loginRefusedUntilInitialised() throws Exception {
		InitConfiguration init = ConfigurationPool.getConfiguration(InitConfiguration.class);
		// With the init flag off, even correct credentials return to the login page and no login
		// info is recorded.
		init.setInit(false);
		try {
			assertEquals(LOGIN_PAGE, login("admin", "admin"));
			assertNull(ApplicationLoginManagerFactory.getLoginManager().getLoginInfo(request));
		} finally {
			// Restored even when an assertion fails, so later logins are not refused.
			init.setInit(true);
		}
	}

	@Test
	public void onlineCountAndLayoutFrames() throws Exception {
		login("admin", "admin");
		request("/platform/login/online/total.action");
		// The body must be a JSON total that is a positive integer without leading zeros, e.g.
		// {"total":3}.
		assertTrue(response.getContentAsString().matches("\\{\"total\":[1-9]\\d*\\}"));
		for (String frame : new String[] { "index", "head", "main", "content" }) {
			assertEquals("/platform/layout/borderlayout/view/" + frame + ".jsp", request("/platform/layout/" + frame + ".action"));
		}
		// Head is requested again so that the currentUser attribute read next comes from the head
		// action, not from the content frame of the loop's last pass.
		request("/platform/layout/head.action");
		assertEquals("admin", ((User) request.getAttribute("currentUser")).getUserName());
		assertEquals("/platform/desktop/borderlayout/view/virtual.jsp", request("/platform/desktop/virtual.action"));
	}

	/**
	 * Joins the action messages with the message of any exception on the stack, so a check passes
	 * whichever way the login action reports the error; a missing value shows as the text null.
	 */
	private String messages() {
		return String.valueOf(stack.findValue("actionMessages")) + stack.findValue("exception.message");
	}
}
