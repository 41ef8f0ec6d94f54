/*
 * Tests this node's registration at the dispose centre: through the init guide step, through the
 * timer task, through the centre's web service, and through the centre's list and detail pages.
 * Before each test the data center configuration is pointed at this program, started on a local
 * port, so every push lands in the same database. SYS_DISPOSE_NODE is also emptied, so the centre
 * helper's join finds a single row. cleanUp removes the i6 centre rows and the node rows, and
 * marks step i6-s8 incomplete again.
 */
package com.dalvelia.platform.dispose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvelia.component.configuration.ConfigurationPool;
import com.dalvelia.exchange.ProgramServer;
import com.dalvelia.exchange.serverorganmapping.configuration.DataCenterServerConfiguration;
import com.dalvelia.platform.PlatformTestSupport;
import com.dalvelia.platform.dispose.domain.DisposeCenter;
import com.dalvelia.platform.dispose.timer.DisposeNodeSyncTask;
import com.dalvelia.platform.dispose.vo.DisposeNodeVo;
import com.dalvelia.platform.dispose.ws.DisposeNodeCXF;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * This node registers at the dispose centre (0xx-21 to 0xx-24): the init step, the timer's push, the centre's web
 * service and its list and detail pages; the centre (the data center's address) is this program on a local port.
 */
public class DisposeTest extends PlatformTestSupport {

	@Before
	public void centreIsThisProgram() throws Exception {
		DataCenterServerConfiguration center = ConfigurationPool.getConfiguration(DataCenterServerConfiguration.class);
		center.setHost("127.0.0.1");
		// ProgramServer.start returns the listening port, and that port becomes the centre's port.
		center.setPort(ProgramServer.start(servletContext));
		center.setContextPath("/");
		// Emptying the node table leaves at most the one node each test creates.
		jdbc.update("delete from SYS_DISPOSE_NODE");
	}

	@After
	public void cleanUp() {
		// Only centre rows whose ORGAN_NAME starts with i6 are removed, so other rows are kept.
		jdbc.update("delete from SYS_DISPOSE_CENTER where ORGAN_NAME like 'i6%'");
		jdbc.update("delete from SYS_DISPOSE_NODE");
		jdbc.update("update G_GUIDE_STEP set IS_COMPLETE = 0 where GUIDE_STEP_ID = 'i6-s8'");
	}

	/**
	 * Reads one column of the centre row that shares its id with the node row. queryForObject
	 * throws unless the join gives exactly one row.
	 */
	private String centre(String column) {
		return jdbc.queryForObject("select " + column + " from SYS_DISPOSE_CENTER c join SYS_DISPOSE_NODE n"
				+ " on c.DISPOSE_CENTER_ID = n.DISPOSE_NODE_ID", String.class);
	}

	@Test
	public void nodeStepSavesTheNodeAndRegistersIt() throws Exception {
		// The request's server name is set to the same address sent as disposeIp.
		serverName = "192.0.2.10";
		assertTrue(request("/platform/guide/guide_nexting.action", "guide.guideId", "i6-init", "step.guideStepId", "i6-s8",
				"disposeIp", "192.0.2.10", "disposeOrganName", "i6网点", "organAddress", "i6路1号", "disposePerson", "张三",
				"projectName", "platform", "disposeProjectCode", "platform", "disposeVersion", "1.0", "disposeNodeCode", "N1")
				.endsWith("step.guideStepId=i6-s9"));
		// The guide step saved the node with code N1 and moved on to i6-s9.
		assertEquals("N1", jdbc.queryForObject("select DISPOSE_NODE_CODE from SYS_DISPOSE_NODE", String.class));
		// concat_ws joins the three columns with single spaces, so a single query checks all three
		// values.
		assertEquals("i6网点 192.0.2.10 张三", centre("concat_ws(' ', c.ORGAN_NAME, c.IP, c.DISPOSE_PERSON)"));
	}

	@Test
	public void timerPushesTheNode() throws Exception {
		jdbc.update("insert into SYS_DISPOSE_NODE (DISPOSE_NODE_ID, DISPOSE_ORGAN_NAME, DISPOSE_HOST, DISPOSE_VERSION) values ('i6-n1', 'i6网点', '192.0.2.11', '1.0')");
		// The task runs synchronously; after the call the node is already registered at the
		// centre.
		context.getBean("disposeNodeSyncTask", DisposeNodeSyncTask.class).run();
		assertEquals("i6网点 1.0", centre("concat_ws(' ', c.ORGAN_NAME, c.DISPOSE_VERSION)"));
		jdbc.update("update SYS_DISPOSE_NODE set DISPOSE_VERSION = '1.1'");
		// A second push after the version change updates the existing centre row to 1.1 rather
		// than adding one.
		context.getBean("disposeNodeSyncTask", DisposeNodeSyncTask.class).run();
		assertEquals("1.1", centre("c.DISPOSE_VERSION"));
	}

	@Test
	public void centreRegistersAndUpdatesNodes() throws Exception {
		DisposeNodeVo node = new DisposeNodeVo();
		node.disposeNodeId = "i6-n2";
		node.organName = "i6网点二";
		node.ip = "192.0.2.12";
		DisposeNodeCXF centre = context.getBean("disposeNodeCXF", DisposeNodeCXF.class);
		assertTrue(centre.regist(node));
		node.ip = "192.0.2.13";
		// Registering the same node id again also returns true, and it overwrites the IP with
		// 192.0.2.13.
		assertTrue(centre.regist(node));
		assertEquals("192.0.2.13", jdbc.queryForObject("select IP from SYS_DISPOSE_CENTER where DISPOSE_CENTER_ID = 'i6-n2'", String.class));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void centreListAndDetail() throws Exception {
		// Two centre rows share the i6网点 prefix and differ in IP.
		jdbc.update("insert into SYS_DISPOSE_CENTER (DISPOSE_CENTER_ID, ORGAN_NAME, IP, PROJECT_NAME, create_time) values"
				+ " ('i6-c1', 'i6网点甲', '192.0.2.21', 'platform', now()), ('i6-c2', 'i6网点乙', '192.0.2.22', 'platform', now())");
		login("admin", "admin");
		assertEquals("/platform/dispose/borderlayout/view/disposeCenter_list.jsp",
				request("/platform/dispose/disposeCenter_list.action", "disposeCenter.organName", "i6网点", "disposeCenter.ip", "192.0.2.22"));
		List<DisposeCenter> list = (List<DisposeCenter>) stack.findValue("disposeCenterList");
		assertEquals(1, list.size());
		assertEquals("i6-c2", list.get(0).getDisposeCenterId());
		// The detail action loads the centre row by id and places it on the value stack.
		assertEquals("/platform/dispose/borderlayout/view/disposeCenter_detail.jsp",
				request("/platform/dispose/disposeCenter_detail.action", "disposeCenter.disposeCenterId", "i6-c1"));
		assertEquals("i6网点甲", stack.findValue("disposeCenter.organName"));
	}
}
