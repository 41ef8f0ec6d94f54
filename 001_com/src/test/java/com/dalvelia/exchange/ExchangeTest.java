/*
 * Each test runs against ProgramServer on the port it returns, using the context, servletContext
 * and jdbc inherited from PlatformTestSupport. Setup points the pooled route server configuration
 * at that port, wraps the receiver bean's handler so every id list it gets is appended to received
 * before the normal handler answers, and inserts a mapping of organ i6-o2 to the same port.
 * Cleanup restores a plain handler and deletes the mapping rows whose organ ids start with i6-.
 * Tests that must see raw HTTP traffic use a one-shot ServerSocket instead.
 */
package com.dalvelia.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalvelia.code.enums.DataStatus;
import com.dalvelia.code.enums.OrganType;
import com.dalvelia.code.enums.Useable;
import com.dalvelia.communication.core.model.CommunicateHandler;
import com.dalvelia.communication.net.http.HttpFileCommunicator;
import com.dalvelia.communication.net.http.HttpJsonTextCommunicator;
import com.dalvelia.component.configuration.ConfigurationPool;
import com.dalvelia.exchange.organization.OrganToOrganExchanger;
import com.dalvelia.exchange.server.model.DeployedServer;
import com.dalvelia.exchange.server.model.DeployedServerToDeployedServerExchanger;
import com.dalvelia.exchange.serverorganmapping.communication.communicator.ServerOrganMappingHttpJsonTextCommunicator;
import com.dalvelia.exchange.serverorganmapping.communication.handler.ServerOrganMappingCommunicateHandler;
import com.dalvelia.exchange.serverorganmapping.communication.vo.ServerOrganMappings;
import com.dalvelia.exchange.serverorganmapping.configuration.DataCenterServerConfiguration;
import com.dalvelia.exchange.serverorganmapping.configuration.RouteServerConfiguration;
import com.dalvelia.exchange.serverorganmapping.domain.ServerOrganMapping;
import com.dalvelia.exchange.serverorganmapping.domain.ServerOrganMappingId;
import com.dalvelia.exchange.serverorganmapping.service.ServerOrganMappingService;
import com.dalvelia.exchange.serverorganmapping.service.ServerReportMappingService;
import com.dalvelia.exchange.serverorganmapping.ws.ServerOrganMappingWsFactory;
import com.dalvelia.exchange.sync.model.OrganSyncService;
import com.dalvelia.exchange.sync.vo.SyncParams;
import com.dalvelia.exchange.sync.vo.SyncResult;
import com.dalvelia.exchange.sync.ws.SyncJaxWsFactory;
import com.dalvelia.exchange.sync.ws.SyncWs;
import com.dalvelia.platform.PlatformTestSupport;
import com.dalvelia.platform.district.domain.District;
import com.dalvelia.platform.industry.domain.Industry;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.organization.organ.service.OrganService;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.standard.exception.StandardSysException;

import ec.common.PageSortModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.IOUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * The exchange between servers: the route server's organ mapping (web service and look-ups through
 * the communication receiver), the exchangers, the row sync; "the other server" is this program on a local port.
 */
@SuppressWarnings("unchecked")
public class ExchangeTest extends PlatformTestSupport {

	/**
	 * Port returned by ProgramServer.start; every local URL and mapping row uses it.
	 */
	private int port;
	private ServerOrganMappingService mappingService;
	private ServerOrganMappingHttpJsonTextCommunicator receiver;
	/** what the receiver got */
	private final List<List<ServerOrganMappingId>> received = new ArrayList<List<ServerOrganMappingId>>();

	@Before
	public void publish() throws Exception {
		port = ProgramServer.start(servletContext);
		// The pooled instance is changed in memory only, so every later getConfiguration caller in
		// this JVM sees the local address without anything being persisted.
		RouteServerConfiguration route = ConfigurationPool.getConfiguration(RouteServerConfiguration.class);
		route.setHost("127.0.0.1");
		route.setPort(port);
		route.setContextPath("/");
		mappingService = context.getBean("serverOrganMappingService", ServerOrganMappingService.class);
		receiver = context.getBean("serverOrganMappingCommunicator", ServerOrganMappingHttpJsonTextCommunicator.class);
		// The receiver is a shared bean; the wrapper records each request and then delegates to a
		// fresh normal handler, while returns are ignored.
		receiver.setHandler(new CommunicateHandler<List<ServerOrganMappingId>, ServerOrganMappings>() {
			public ServerOrganMappings processReceive(List<ServerOrganMappingId> ids) {
				received.add(ids);
				return handler().processReceive(ids);
			}

			public void processReturn(ServerOrganMappings result) {
			}
		});
		// Maps organ i6-o2 under project code platform to this program's port with an empty
		// context path, so lookups and sends for that organ reach this program.
		jdbc.update("insert into SYS_SERVER_ORGAN_MAPPING (ORGAN_ID, PROJECT_CODE, HOST, PORT, CONTEXT_PATH) values ('i6-o2', 'platform', '127.0.0.1', ?, '')", port);
	}

	@After
	public void cleanUp() {
		// Restoring a plain handler keeps the recording wrapper, which points at this test's list,
		// out of later tests that use the same bean.
		receiver.setHandler(handler());
		// Every mapping row a test creates uses the i6- prefix so this cleanup finds it.
		jdbc.update("delete from SYS_SERVER_ORGAN_MAPPING where ORGAN_ID like 'i6-%'");
		jdbc.update("delete from SYS_SERVER_REPORT_MAPPING where SERVER_ORGAN_ID like 'i6-%'");
	}

	private ServerOrganMappingCommunicateHandler handler() {
		// Builds a new handler on each call, wired to the mapping service bean.
		ServerOrganMappingCommunicateHandler handler = new ServerOrganMappingCommunicateHandler();
		handler.setServerOrganMappingService(mappingService);
		return handler;
	}

	private ServerOrganMapping mapping(String organId) {
		// Fixed address values let the assertions compare the stored columns as one string.
		ServerOrganMapping mapping = new ServerOrganMapping();
		mapping.setId(new ServerOrganMappingId(organId, "platform"));
		mapping.setHost("192.0.2.30");
		mapping.setPort(8080);
		mapping.setContextPath("/other");
		return mapping;
	}

	@Test
	public void cachedFactoryKeepsTheClientUntilCreated() throws Exception {
		SyncJaxWsFactory factory = context.getBean("syncJaxWsFactory", SyncJaxWsFactory.class);
		SyncWs ws = factory.get();
		// get caches the client; create builds a new one and replaces the cached one, as the three
		// assertions check in order.
		assertSame(ws, factory.get());
		SyncWs created = factory.create();
		assertNotSame(ws, created);
		assertSame(created, factory.get());
	}

	@Test
	public void routeServerAcceptsOrganRegistration() throws Exception {
		ServerOrganMappingWsFactory factory = context.getBean("serverOrganMappingWsFactory", ServerOrganMappingWsFactory.class);
		List<ServerOrganMapping> none = Collections.emptyList();
		// The first list registers mappings and the second removes them; the stored row is read
		// back as host, port and context path joined by spaces.
		assertTrue(factory.create().syncServerOrgan(Arrays.asList(mapping("i6-o3")), none));
		assertEquals("192.0.2.30 8080 /other", jdbc.queryForObject("select concat_ws(' ', HOST, PORT, CONTEXT_PATH)"
				+ " from SYS_SERVER_ORGAN_MAPPING where ORGAN_ID = 'i6-o3'", String.class));
		assertTrue(factory.get().syncServerOrgan(none, Arrays.asList(mapping("i6-o3"))));
		assertEquals(0, jdbc.queryForList("select * from SYS_SERVER_ORGAN_MAPPING where ORGAN_ID = 'i6-o3'").size());
		// a mapping that cannot be saved: the registration fails whole
		ServerOrganMapping withoutId = mapping("i6-o3");
		withoutId.setId(null);
		// One mapping without an id fails the call, and the valid mapping sent with it is not
		// stored either.
		assertFalse(factory.get().syncServerOrgan(Arrays.asList(mapping("i6-o3"), withoutId), none));
		assertEquals(0, jdbc.queryForList("select * from SYS_SERVER_ORGAN_MAPPING where ORGAN_ID = 'i6-o3'").size());
	}

	/** answers one request with the status; then tells whether the client has closed the connection */
	private static FutureTask<Boolean> answerOnce(ServerSocket server, int status) {
		// Serves exactly one connection on a background thread; the future yields true when the
		// client closed its side after the reply, and false when a byte arrives or nothing comes
		// within the 5 second read timeout.
		FutureTask<Boolean> closed = new FutureTask<Boolean>(() -> {
			try (Socket socket = server.accept()) {
				socket.setSoTimeout(5000);
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
				int length = 0;
				// Headers end at the first empty line; content-length is remembered so the body
				// can be skipped.
				for (String line = in.readLine(); !line.isEmpty(); line = in.readLine()) {
					if (line.toLowerCase().startsWith("content-length:")) {
						// The prefix content-length: has 15 characters, so "Content-Length: 12"
						// yields 12.
						length = Integer.parseInt(line.substring(15).trim());
					}
				}
				in.skip(length);
				// Replies with the given status and the body {}, whose two bytes match the
				// declared length.
				socket.getOutputStream().write(("HTTP/1.1 " + status + " X\r\nContent-Length: 2\r\n\r\n{}").getBytes("UTF-8"));
				try {
					// End of stream means the client disconnected.
					return in.read() == -1;
				} catch (SocketTimeoutException e) {
					return false;
				}
			}
		});
		new Thread(closed).start();
		return closed;
	}

	@Test
	public void failedSendsReleaseTheConnectionAndTheFile() throws Exception {
		// Port 0 lets the system pick a free port; a backlog of 1 is enough because each
		// answerOnce accepts one connection.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			URL url = new URL("http://127.0.0.1:" + server.getLocalPort() + "/");
			FutureTask<Boolean> closed = answerOnce(server, 500);
			try {
				// The anonymous subclass binds S and R to String so typeArgument can resolve them;
				// the 500 reply makes reading the input throw, which send reports as
				// StandardSysException.
				new HttpJsonTextCommunicator<String, String>() {
				}.send(url, "x");
				fail();
			} catch (StandardSysException e) {
				// true here shows the finally block disconnected after the failure.
				assertTrue(closed.get(10, TimeUnit.SECONDS));
			}
			File tmp = new File(System.getProperty("java.io.tmpdir"));
			// Names present before the file send, so only new entries are judged.
			List<String> before = Arrays.asList(tmp.list());
			closed = answerOnce(server, 500);
			try {
				new HttpFileCommunicator<String, String>().send(url, "x");
				fail();
			} catch (StandardSysException e) {
				assertTrue(closed.get(10, TimeUnit.SECONDS));
			}
			for (String name : tmp.list()) {
				// No new entry may start with communication, the prefix of the communicator's temp
				// files; the name serves as the failure message.
				assertTrue(name, before.contains(name) || !name.startsWith("communication"));
			}
		}
	}

	@Test
	public void routeServerAnswersLookupsThroughTheReceiver() throws Exception {
		final List<ServerOrganMappings> answers = new ArrayList<ServerOrganMappings>();
		// A second communicator acts as client; its processReturn captures the parsed answer, and
		// its processReceive is not used.
		ServerOrganMappingHttpJsonTextCommunicator lookup = new ServerOrganMappingHttpJsonTextCommunicator();
		lookup.setHandler(new CommunicateHandler<List<ServerOrganMappingId>, ServerOrganMappings>() {
			public ServerOrganMappings processReceive(List<ServerOrganMappingId> ids) {
				return null;
			}

			public void processReturn(ServerOrganMappings result) {
				answers.add(result);
			}
		});
		// Asks the receiver about one organ that has a mapping row and one that has none.
		lookup.send(new URL("http://127.0.0.1:" + port + ProgramServer.RECEIVER),
				Arrays.asList(new ServerOrganMappingId("i6-o2", "platform"), new ServerOrganMappingId("i6-none", "platform")));
		ServerOrganMapping found = answers.get(0).get("i6-o2").get(0);
		// The mapping found is the row inserted in setup.
		assertEquals(Arrays.asList("127.0.0.1", port), Arrays.asList(found.getHost(), found.getPort()));
		// An organ without a row still gets an entry, with a null host.
		assertEquals(null, answers.get(0).get("i6-none").get(0).getHost());
	}

	@Test
	public void organToOrganSendsToTheParticipantsServer() throws Exception {
		// A report mapping from i6-o1 to i6-o2 under project code platform lets the exchanger find
		// the receiving server.
		jdbc.update("insert into SYS_SERVER_REPORT_MAPPING values ('i6-r1', 'i6-o1', 'i6-o2', 'platform')");
		List<ServerOrganMappingId> data = Arrays.asList(new ServerOrganMappingId("i6-data", "x"));
		OrganToOrganExchanger<List<ServerOrganMappingId>> exchanger = context.getBean("organToOrganExchanger", OrganToOrganExchanger.class);
		exchanger.exchange(data, new Organ("i6-o1"), new Organ("i6-o2"));
		// The asserts expect two requests at the receiver: first a lookup naming i6-o2, then the
		// data itself.
		assertEquals(2, received.size());
		assertEquals("i6-o2", received.get(0).get(0).getOrganId());
		assertEquals("i6-data", received.get(1).get(0).getOrganId());
	}

	@Test
	public void serverToServerSendsToEachActor() throws Exception {
		// An anonymous DeployedServer pointing at this program serves as both sender and receiver.
		DeployedServer actor = new DeployedServer() {
			public String getHost() {
				return "127.0.0.1";
			}

			public Integer getPort() {
				return port;
			}

			public String getContextPath() {
				return "/";
			}
		};
		DeployedServerToDeployedServerExchanger<List<ServerOrganMappingId>> exchanger = context.getBean("serverToServerExchanger",
				DeployedServerToDeployedServerExchanger.class);
		exchanger.exchange(Arrays.asList(new ServerOrganMappingId("i6-data", "x")), actor, actor, null);
		// One request arrives, carrying the data unchanged.
		assertEquals(1, received.size());
		assertEquals("i6-data", received.get(0).get(0).getOrganId());
	}

	@Test
	public void serverOrganSelectPage() throws Exception {
		login("admin", "admin");
		// The select action is expected to forward to this JSP path.
		assertEquals("/platform/exchange/serverOrgan/borderlayout/view/select.jsp", request("/platform/exchange/serverOrgan/select.action"));
	}

	@Test
	public void mappingAndReportQueries() throws Exception {
		// The project code column holds a comma-separated list here.
		jdbc.update("insert into SYS_SERVER_REPORT_MAPPING values ('i6-r1', 'i6-o1', 'i6-o2', 'platform,other')");
		// Only the server organ mapping table is consulted, where i6-o2 has platform.
		assertEquals(Arrays.asList("platform"), mappingService.queryProjectCodesByOrganId("i6-o2"));
		ServerOrganMapping byHost = new ServerOrganMapping();
		byHost.setHost("127.0.0.1");
		assertEquals(1, mappingService.getListPage(new PageSortModel<ServerOrganMapping>(new MockHttpServletRequest(), "list"), byHost).size());
		// The report mapping's list is split into its codes, in stored order.
		assertEquals(Arrays.asList("platform", "other"), mappingService.getProjectCodes(new Organ("i6-o1"), "i6-o2"));
		ServerReportMappingService reports = context.getBean("serverReportMappingService", ServerReportMappingService.class);
		assertEquals(Arrays.asList("i6-o2"), reports.getReportToOragans(new Organ("i6-o1")));
		// The map keeps the unsplit text.
		assertEquals("platform,other", reports.getServerProjectCodeMap().get("i6-o1"));
	}

	@Test
	public void dataCenterReturnsRowsChangedSinceTheDate() throws Exception {
		// Points the pooled data center configuration at this program, as setup does for the route
		// server.
		DataCenterServerConfiguration center = ConfigurationPool.getConfiguration(DataCenterServerConfiguration.class);
		center.setHost("127.0.0.1");
		center.setPort(port);
		center.setContextPath("/");
		// i6-d2 is modified 30 seconds after since and i6-d3 30 seconds before it, so only i6-d2
		// counts as changed.
		long since = System.currentTimeMillis() - 60000;
		jdbc.update("insert into SYS_DEPARTMENT (DEPARTMENT_ID, DEPARTMENT_NAME, ORGAN_ID, modify_time) values ('i6-d2', 'i6新', '1', ?), ('i6-d3', 'i6旧', '1', ?)",
				new Timestamp(since + 30000), new Timestamp(since - 30000));
		try {
			SyncParams params = new SyncParams();
			params.setDate(since);
			SyncResult result = context.getBean("syncJaxWsFactory", SyncJaxWsFactory.class).create().getSyncResult(params);
			String json = IOUtils.toString(result.getDataHandler().getInputStream(), "UTF-8");
			// The returned JSON names i6-d2 and also contains a section for the sys_user_info
			// table.
			assertTrue(json.contains("\"i6-d2\"") && json.contains("\"table\":\"sys_user_info\""));
			assertFalse(json.contains("\"i6-d3\""));
			assertTrue(result.getDate() > since);
		} finally {
			// Deleted here because cleanUp touches only the mapping tables.
			jdbc.update("delete from SYS_DEPARTMENT where DEPARTMENT_ID in ('i6-d2', 'i6-d3')");
		}
	}

	@Test
	public void organRowUpdatedByJdbc() throws Exception {
		jdbc.update("insert into SYS_ORGANIZATION (ORGAN_ID, ORGAN_NAME) values ('i6-o4', 'i6单位')");
		Organ organ = new Organ("i6-o4");
		organ.setOrganName("i6单位改");
		// Every reference column gets a value: user 1, district 100000, industry 0 and parent
		// organ 1.
		organ.setOrganType(OrganType.values()[0]);
		organ.setLogoutStatus(Useable.ENABLE);
		organ.setStatus(DataStatus.USE);
		User admin = new User();
		admin.setUserId("1");
		organ.setCreatePerson(admin);
		organ.setModifyPerson(admin);
		District district = new District();
		district.setDistrictCode("100000");
		organ.setDistrict(district);
		organ.setAddressDistrict(district);
		Industry industry = new Industry();
		industry.setIndustryCode("0");
		organ.setIndustry(industry);
		organ.setParentOrgan(new Organ("1"));
		organ.setContactPerson(admin);
		context.getBean("organSyncService", OrganSyncService.class).update(organ);
		// Name, district code, parent and contact person joined by spaces show that the JDBC
		// update wrote each column.
		assertEquals("i6单位改 100000 1 1", jdbc.queryForObject("select concat_ws(' ', ORGAN_NAME, DISTRICT_CODE, PARENT_ORGAN, CONTACT_PERSON)"
				+ " from SYS_ORGANIZATION where ORGAN_ID = 'i6-o4'", String.class));
		// Removed here because cleanUp does not touch SYS_ORGANIZATION.
		jdbc.update("delete from SYS_ORGANIZATION where ORGAN_ID = 'i6-o4'");
		// the top organ as stored: no parent, no creator, no address district
		Organ top = context.getBean("organService", OrganService.class).get("1");
		// Writing the organ back unchanged must work with those null references and keep
		// PARENT_ORGAN null.
		context.getBean("organSyncService", OrganSyncService.class).update(top);
		assertEquals(1, jdbc.queryForObject("select count(*) from SYS_ORGANIZATION where ORGAN_ID = '1' and PARENT_ORGAN is null"
				+ " and ORGAN_NAME = ?", Integer.class, top.getOrganName()).intValue());
	}
}
