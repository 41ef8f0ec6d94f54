/*
 * Exercises the attachment store server: the init guide step that records its host, port, context
 * path and web service path; the web service that saves mirrored attachments and the download
 * action that serves them; and a full install whose uploads are mirrored to a second program
 * process. The store settings live in the shared AttachmentStoreServerConfiguration from
 * ConfigurationPool, and the tests set them directly before the web service client is created, so
 * later calls reach the chosen port. After each test, i6- attachment rows are deleted and the
 * guide step's completion flag is reset so the step can run again.
 */
package com.dalvelia.platform.attachment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvelia.component.configuration.ConfigurationPool;
import com.dalvelia.component.constant.ConstantPool;
import com.dalvelia.exchange.ProgramServer;
import com.dalvelia.platform.PlatformTestSupport;
import com.dalvelia.platform.attachment.configuration.AttachmentStoreServerConfiguration;
import com.dalvelia.platform.attachment.context.AttachmentContext;
import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.attachment.ws.AttachmentJaxWsFactory;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.activation.DataHandler;
import javax.mail.util.ByteArrayDataSource;

import org.junit.After;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * The attachment store server (0xx-8, 0xx-9): its init step, the web service that stores mirrored attachments and
 * its download address; the store server is this program on a local port.
 */
public class AttachmentStoreServerTest extends PlatformTestSupport {

	@After
	public void cleanUp() {
		// Every attachment row these tests add carries the i6- prefix.
		jdbc.update("delete from SYS_ATTACHMENT where ATTACH_ID like 'i6-%'");
		// Resetting IS_COMPLETE lets the next run go through step i6-s5 again.
		jdbc.update("update G_GUIDE_STEP set IS_COMPLETE = 0 where GUIDE_STEP_ID = 'i6-s5'");
	}

	@Test
	public void storeServerStepKeepsTheAddress() throws Exception {
		// serverName is the host the mock request appears to arrive on, which the step compares
		// with the host entered in the form.
		serverName = "192.0.2.10";
		// Parameters shared by every attempt; concat appends the host, which is the one value that
		// changes between attempts.
		String[] step = { "guide.guideId", "i6-init", "step.guideStepId", "i6-s5", "port", "8080", "contextPath", "store", "wsRelativePath", "ws" };
		// A loopback host is refused with a message asking for a login through the real address;
		// the message travels in the redirect URL, so the URL is decoded before comparing.
		assertTrue(URLDecoder.decode(request("/platform/guide/guide_nexting.action", concat(step, "host", "127.0.0.1")), "UTF-8")
				.endsWith("_state.actionMessages=请使用真实IP登录程序！"));
		// The guide is opened again before each further attempt at the step.
		request("/platform/guide/guide_guide.action", "guide.guideId", "i6-init");
		// this same program, at the root context path, is refused as its own store server
		assertTrue(URLDecoder.decode(request("/platform/guide/guide_nexting.action", "guide.guideId", "i6-init", "step.guideStepId", "i6-s5",
				"host", serverName, "port", "80", "contextPath", "/", "wsRelativePath", "ws"), "UTF-8").endsWith("部署路径和当前应用完全一样！"));
		request("/platform/guide/guide_guide.action", "guide.guideId", "i6-init");
		// opened through the loopback name, this same program under its real address is refused too
		serverName = "localhost";
		assertTrue(URLDecoder.decode(request("/platform/guide/guide_nexting.action", "guide.guideId", "i6-init", "step.guideStepId", "i6-s5",
				"host", "192.0.2.10", "port", "80", "contextPath", "/", "wsRelativePath", "ws"), "UTF-8").endsWith("_state.actionMessages=请使用真实IP登录程序！"));
		// Back on the real server name, a different host on a non-root context path is accepted
		// and the redirect goes on to the next step, i6-s6.
		serverName = "192.0.2.10";
		request("/platform/guide/guide_guide.action", "guide.guideId", "i6-init");
		assertTrue(request("/platform/guide/guide_nexting.action", concat(step, "host", "192.0.2.40")).endsWith("step.guideStepId=i6-s6"));
		// The accepted values are kept in the configuration, with the context path gaining a
		// leading slash: store becomes /store.
		AttachmentStoreServerConfiguration store = ConfigurationPool.getConfiguration(AttachmentStoreServerConfiguration.class);
		assertEquals(Arrays.asList("192.0.2.40", 8080, "/store", "ws"),
				Arrays.asList(store.getHost(), store.getPort(), store.getContextPath(), store.getWsRelativePath()));
	}

	@Test
	public void storeServerKeepsMirroredAttachmentsAndServesThem() throws Exception {
		// The store server is pointed at this same program, started by ProgramServer on the port
		// it returns.
		AttachmentStoreServerConfiguration store = ConfigurationPool.getConfiguration(AttachmentStoreServerConfiguration.class);
		store.setHost("127.0.0.1");
		store.setPort(ProgramServer.start(servletContext));
		store.setContextPath("/");
		store.setWsRelativePath("ws");
		Attachment attachment = new Attachment();
		attachment.setAttachId("i6-a1");
		attachment.setAttachName("i6.txt");
		// The attachment carries its bytes in a DataHandler, which is how the web service receives
		// them.
		attachment.setDataHandler(new DataHandler(new ByteArrayDataSource("i6 mirrored".getBytes("UTF-8"), "text/plain")));
		// create builds the web service client from the configuration set just above, so the
		// settings must be in place before this call.
		context.getBean("attachmentJaxWsFactory", AttachmentJaxWsFactory.class).create().save(attachment);
		// The server download URI takes the attachment id as its last path segment and returns the
		// stored bytes.
		request("/platform/attachment/server/downloading/i6-a1.action");
		assertEquals("i6 mirrored", response.getContentAsString());
		// a node without the file sends the download to the store server
		jdbc.update("insert into SYS_ATTACHMENT (ATTACH_ID, ATTACH_NAME, ATTACH_URL, DATA_STATE) values ('i6-a2', 'i6.txt', 'i6-missing', 1)");
		// The user download action needs a login; for a row whose file is not on this node it
		// returns a redirect to the store server's download URI, built from the configured host
		// and port.
		login("admin", "admin");
		assertEquals("http://127.0.0.1:" + store.getPort() + "/platform/attachment/server/downloading/i6-a2.action",
				request("/platform/attachment/attachment_downloading.action", "id", "i6-a2"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void installThatSetsStoreRemoteMirrorsUploadsToTheStoreServer() throws Exception {
		// the store server: a second install, with its own database and settings (bin/db.sh platform_store target/store-configuration)
		String storeDb = "jdbc:mariadb://127.0.0.1:3306/platform_store";
		// The second process writes its output here, and the polling loop below reads it to learn
		// the port it listens on.
		File log = new File("target/store-server.log");
		// Runs ProgramServer in a separate JVM on the same class path, with its own database URL,
		// configuration directory and storage root.
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				"-Djdbc.url=" + storeDb, "-D" + ConfigurationPool.DIR_PROPERTY + "=target/store-configuration",
				"-Dstorage.root=target/store-storage", ProgramServer.class.getName()).redirectErrorStream(true).redirectOutput(log).start();
		Path settings = Paths.get("target/test-configuration/configuration.properties");
		// The current settings file is kept, as empty bytes if absent, and written back in the
		// finally block.
		byte[] kept = Files.exists(settings) ? Files.readAllBytes(settings) : new byte[0];
		try {
			Files.createDirectories(settings.getParent());
			// Appending storeRemote=true turns on mirroring for this install; the constant cache
			// is cleared right after so the new value is read.
			Files.write(settings, "\ncom.dalvelia.platform.attachment.constant.AttachmentConstant.storeRemote=true\n".getBytes(),
					StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			clearConstants();
			AttachmentStoreServerConfiguration store = ConfigurationPool.getConfiguration(AttachmentStoreServerConfiguration.class);
			store.setHost("127.0.0.1");
			// Polls every half second until the log shows the port, failing the test if the
			// process has died or two minutes have passed.
			for (long end = System.currentTimeMillis() + 120000; !log.exists() || !new String(Files.readAllBytes(log.toPath())).contains("port ");) {
				assertTrue(server.isAlive() && System.currentTimeMillis() < end);
				Thread.sleep(500);
			}
			String out = new String(Files.readAllBytes(log.toPath()));
			// Takes the first word after "port " in the log: for a log containing "port 41234
			// ready" it parses 41234.
			store.setPort(Integer.parseInt(out.substring(out.indexOf("port ") + 5).trim().split("\\s")[0]));
			store.setContextPath("/");
			// The client is created only now, after the port of the second process is known.
			context.getBean("attachmentJaxWsFactory", AttachmentJaxWsFactory.class).create();
			login("admin", "admin");
			// files holds the multipart uploads for the next request, each field name mapped to a
			// file name and its bytes.
			files.put("fu1", new Object[] { "m.txt", "mirrored".getBytes("UTF-8") });
			request("/platform/attachment/attachment_uploading.action");
			String id = ((List<Attachment>) request.getAttribute("attachments")).get(0).getAttachId();
			// its row and its file on the store server, and the binding to a host reaches it
			JdbcTemplate stored = new JdbcTemplate(new DriverManagerDataSource(storeDb, "platform", "platform"));
			// Reads the mirrored row from the store server's own database; its ATTACH_URL is a
			// path under that server's attachment storage directory.
			String url = stored.queryForObject("select ATTACH_URL from SYS_ATTACHMENT where ATTACH_ID = ?", String.class, id);
			assertEquals("mirrored", new String(Files.readAllBytes(Paths.get("target/store-storage/attachment", url)), "UTF-8"));
			// Binding the attachment to a host on this node also updates HOST_ID in the store
			// server's row.
			AttachmentContext.getInstance().getAttachmentService().updateHostId("i13-host", id);
			assertEquals("i13-host", stored.queryForObject("select HOST_ID from SYS_ATTACHMENT where ATTACH_ID = ?", String.class, id));
		} finally {
			Files.write(settings, kept);
			// Cleared again so the restored settings take effect for the tests that follow.
			clearConstants();
			server.destroy();
		}
	}

	/**
	 * ConstantPool caches constants in its private static POOL map; clearing it by reflection
	 * makes constants be read again from the settings.
	 */
	private static void clearConstants() throws Exception {
		Field pool = ConstantPool.class.getDeclaredField("POOL");
		pool.setAccessible(true);
		((Map<?, ?>) pool.get(null)).clear();
	}

	private static String[] concat(String[] a, String... b) {
		// Copies a and then b into one array, keeping order: {x, y} with z gives {x, y, z}.
		String[] all = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, all, a.length, b.length);
		return all;
	}
}
