/*
 * Walks the init guide's steps by submitting each one to the guide's nexting action, then checks
 * where the browser is sent and what the step stored. The checks cover completion flags,
 * configuration objects from ConfigurationPool, and SYS_* rows. Before each test this program is
 * published on a local port and used as both the route server and the data center, and requests
 * appear to come from a non-loopback host. The steps are submitted with their own parameters, so
 * the tests do not depend on each other's order. After the class, the guide's completion flags are
 * cleared so the wizard can run again.
 */
package com.dalvelia.platform.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvelia.component.configuration.ConfigurationPool;
import com.dalvelia.exchange.ProgramServer;
import com.dalvelia.exchange.serverorganmapping.configuration.DataCenterServerConfiguration;
import com.dalvelia.exchange.serverorganmapping.configuration.RouteServerConfiguration;
import com.dalvelia.platform.PlatformTestSupport;
import com.dalvelia.platform.init.configuration.InitConfiguration;
import com.dalvelia.platform.init.service.InitParamsService;

import java.net.URLDecoder;
import java.sql.Timestamp;
import java.util.Arrays;

import org.apache.commons.lang.ArrayUtils;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;

/**
 * The init wizard: each step submitted on the guide (GuideAction!nexting) from this machine's
 * address; the route server and the data center are this same program, published on a local port.
 */
public class InitWizardTest extends PlatformTestSupport {

	/**
	 * Every step is submitted here; the step id picks which page is saved.
	 */
	private static final String NEXTING = "/platform/guide/guide_nexting.action";

	private int port;

	@Before
	public void publish() throws Exception {
		// Starts this program on a local port, which later steps give as the route server and
		// data-center address.
		port = ProgramServer.start(servletContext);
		// The start step refuses loopback addresses, so each test starts from a routable-looking
		// server name.
		serverName = "192.0.2.10";
	}

	/**
	 * Steps and the guide are marked complete as tests run; resetting them leaves the wizard open
	 * again for later runs.
	 */
	@AfterClass
	public static void reopenGuide() {
		jdbc.update("update G_GUIDE_STEP set IS_COMPLETE = 0 where GUIDE_ID = 'i6-init'");
		jdbc.update("update G_GUIDE set IS_COMPLETE = 0 where GUIDE_ID = 'i6-init'");
	}

	/** submits a step of the init guide and follows to the guide page as a browser does; returns the page's address, decoded */
	private String submit(String step, String... params) throws Exception {
		// Puts the guide id and step id in front of the caller's name/value pairs, so callers pass
		// only the step's own fields.
		String[] all = (String[]) ArrayUtils.addAll(new String[] { "guide.guideId", "i6-init", "step.guideStepId", step }, params);
		// The redirect address carries URL-encoded messages; decoding lets tests compare Chinese
		// text directly.
		String page = URLDecoder.decode(request(NEXTING, all), "UTF-8");
		// Follows the redirect as a browser would, so the guide page is also rendered for each
		// step.
		request("/platform/guide/guide_guide.action", "guide.guideId", "i6-init");
		return page;
	}

	/**
	 * Reads a step's completion flag straight from G_GUIDE_STEP.
	 */
	private boolean complete(String step) {
		return jdbc.queryForObject("select IS_COMPLETE from G_GUIDE_STEP where GUIDE_STEP_ID = ?", Boolean.class, step);
	}

	/**
	 * From localhost the start step sends the browser back to itself with a message and stays
	 * incomplete; from the real address it moves on to i6-s2.
	 */
	@Test
	public void startStepRefusesLocalhost() throws Exception {
		serverName = "localhost";
		assertEquals("/platform/guide/guide_guide.action?guide.guideId=i6-init&step.guideStepId=i6-s1&_state.actionMessages=请使用真实IP登录程序！", submit("i6-s1"));
		assertFalse(complete("i6-s1"));
		serverName = "192.0.2.10";
		assertTrue(submit("i6-s1").endsWith("step.guideStepId=i6-s2"));
		assertTrue(complete("i6-s1"));
	}

	@Test
	public void routeServerStepKeepsTheAddress() throws Exception {
		// The route-server step stores the given host, port and context path in the pooled
		// configuration.
		assertTrue(submit("i6-s2", "host", "127.0.0.1", "port", "" + port, "contextPath", "/").endsWith("step.guideStepId=i6-s3"));
		RouteServerConfiguration route = ConfigurationPool.getConfiguration(RouteServerConfiguration.class);
		assertEquals(Arrays.asList("127.0.0.1", port, "/"), Arrays.asList(route.getHost(), route.getPort(), route.getContextPath()));
	}

	/**
	 * Saving organ 1 registers it on this server and at the route server, with the address the
	 * request came from.
	 */
	@Test
	public void organStepRegistersOrgansAtTheRouteServer() throws Exception {
		submit("i6-s2", "host", "127.0.0.1", "port", "" + port, "contextPath", "/");
		// The extra empty organIds value must be ignored rather than saved as an organ.
		assertTrue(submit("i6-s3", "organIds", "1", "organIds", "").endsWith("step.guideStepId=i6-s4"));
		assertEquals(1, jdbc.queryForList("select * from SYS_SERVER_ORGAN where ORGAN_ID = '1'").size());
		assertEquals("192.0.2.10:80", jdbc.queryForObject("select concat(HOST, ':', PORT) from SYS_SERVER_ORGAN_MAPPING"
				+ " where ORGAN_ID = '1' and PROJECT_CODE = 'platform'", String.class));
		// no organ left: unregistered at the route server
		submit("i6-s3", "organIds", "");
		// Submitting with only an empty organ id removes organ 1's mapping.
		assertEquals(0, jdbc.queryForList("select * from SYS_SERVER_ORGAN_MAPPING where ORGAN_ID = '1'").size());
	}

	/**
	 * The report step reads indexed field groups: "ro_name0." is the organ reported to and
	 * "ro_name0.ol" lists the reporting organs, with empty entries skipped.
	 */
	@Test
	public void reportStepSavesTheOrgansReportingTo() throws Exception {
		assertTrue(submit("i6-s4", "ro_name0.", "1", "ro_name0.ol", "i6-o1", "ro_name0.ol", "").endsWith("step.guideStepId=i6-s5"));
		assertEquals("1 platform", jdbc.queryForObject("select concat(REPORT_TO_ORGAN_ID, ' ', PROJECT_CODES)"
				+ " from SYS_SERVER_REPORT_MAPPING where SERVER_ORGAN_ID = 'i6-o1'", String.class));
		// An organ may not report to itself: listing 1 under report target 1 gives the message
		// back.
		assertTrue(submit("i6-s4", "ro_name0.", "1", "ro_name0.ol", "1").contains("不能上报本单位"));
		// Submitting with no groups clears every report mapping.
		submit("i6-s4");
		assertEquals(0, jdbc.queryForObject("select count(*) from SYS_SERVER_REPORT_MAPPING", Integer.class).intValue());
	}

	/**
	 * With no sync flag posted, needSync is saved as false and the wizard goes on to step 7.
	 */
	@Test
	public void dataCenterStepWithoutNeedSync() throws Exception {
		assertTrue(submit("i6-s6", "host", "127.0.0.1", "port", "" + port, "contextPath", "/").endsWith("step.guideStepId=i6-s7"));
		DataCenterServerConfiguration center = ConfigurationPool.getConfiguration(DataCenterServerConfiguration.class);
		assertEquals(Arrays.asList("127.0.0.1", port, "/", false),
				Arrays.asList(center.getHost(), center.getPort(), center.getContextPath(), center.isNeedSync()));
	}

	/**
	 * Sync date is set a minute back and a department is stamped with the current time, so it
	 * falls inside the sync window.
	 */
	@Test
	public void syncStepPullsRowsChangedSinceTheDate() throws Exception {
		submit("i6-s6", "host", "127.0.0.1", "port", "" + port, "contextPath", "/");
		DataCenterServerConfiguration center = ConfigurationPool.getConfiguration(DataCenterServerConfiguration.class);
		center.setSyncDate(System.currentTimeMillis() - 60000);
		jdbc.update("delete from SYS_DEPARTMENT where DEPARTMENT_ID = 'i6-d1'");
		jdbc.update("insert into SYS_DEPARTMENT (DEPARTMENT_ID, DEPARTMENT_NAME, ORGAN_ID, DATA_STATE, modify_time) values ('i6-d1', 'i6同步部门', '1', 1, ?)",
				new Timestamp(System.currentTimeMillis()));
		long before = center.getSyncDate();
		// Step 7 runs the sync, which must move the sync date forward and keep the department row.
		assertTrue(submit("i6-s7").endsWith("step.guideStepId=i6-s8"));
		assertTrue(center.getSyncDate() > before);
		assertEquals("i6同步部门", jdbc.queryForObject("select DEPARTMENT_NAME from SYS_DEPARTMENT where DEPARTMENT_ID = 'i6-d1'", String.class));
		jdbc.update("delete from SYS_DEPARTMENT where DEPARTMENT_ID = 'i6-d1'");
	}

	/**
	 * The last step returns to the guide page without a step id and marks the whole guide
	 * complete.
	 */
	@Test
	public void completeStepFinishesTheGuide() throws Exception {
		assertEquals("/platform/guide/guide_guide.action?guide.guideId=i6-init", submit("i6-s9"));
		assertTrue(jdbc.queryForObject("select IS_COMPLETE from G_GUIDE where GUIDE_ID = 'i6-init'", Boolean.class));
	}

	/**
	 * While the init flag is false, login forwards to the login page; the inited action sets the
	 * flag, after which login goes to the home page.
	 */
	@Test
	public void initedOpensTheLogin() throws Exception {
		InitConfiguration init = ConfigurationPool.getConfiguration(InitConfiguration.class);
		init.setInit(false);
		assertEquals("/platform/login/borderlayout/view/login.jsp", login("admin", "admin"));
		assertEquals("/platform/webflow/home.action", request("/platform/init/inited.action"));
		assertTrue(init.isInit());
		assertEquals("/platform/webflow/home.action", login("admin", "admin"));
	}

	/**
	 * The flag kept in SYS_INIT_PARAMS is false when the table is empty, and true once
	 * updateInited has run.
	 */
	@Test
	public void initFlagInTheTable() throws Exception {
		InitParamsService service = context.getBean("initParamsService", InitParamsService.class);
		jdbc.update("delete from SYS_INIT_PARAMS");
		assertFalse(service.isInit());
		service.updateInited();
		assertTrue(service.isInit());
		jdbc.update("delete from SYS_INIT_PARAMS");
	}
}
