/*
 * Checks the attachment store server in two ways: setting its address through step i6-s5 of the
 * init guide, and storing and serving mirrored attachments. Both tests share the database through
 * jdbc and the store settings through ConfigurationPool. The second test points those settings at
 * this program, started on a local port, so the web service call and the download come back to the
 * same database. cleanUp removes the i6- attachments and marks step i6-s5 incomplete, so the guide
 * step can run again in a later test.
 */
package com.dalvelia.platform.attachment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvelia.component.configuration.ConfigurationPool;
import com.dalvelia.exchange.ProgramServer;
import com.dalvelia.platform.PlatformTestSupport;
import com.dalvelia.platform.attachment.configuration.AttachmentStoreServerConfiguration;
import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.attachment.ws.AttachmentJaxWsFactory;

import java.net.URLDecoder;
import java.util.Arrays;

import javax.activation.DataHandler;
import javax.mail.util.ByteArrayDataSource;

import org.junit.After;
import org.junit.Test;

/**
 * The attachment store server (0xx-8, 0xx-9): its init step, the web service that stores mirrored attachments and
 * its download address; the store server is this program on a local port.
 */
public class AttachmentStoreServerTest extends PlatformTestSupport {

	@After
	public void cleanUp() {
		// Runs after every test, whether or not the test passed.
		jdbc.update("delete from SYS_ATTACHMENT where ATTACH_ID like 'i6-%'");
		jdbc.update("update G_GUIDE_STEP set IS_COMPLETE = 0 where GUIDE_STEP_ID = 'i6-s5'");
	}

	@Test
	public void storeServerStepKeepsTheAddress() throws Exception {
		// The request's server name is set to a fixed address before the guide step is posted with
		// two different hosts.
		serverName = "192.0.2.10";
		// These are the step parameters common to both attempts; concat adds the host last, which
		// gives a new twelve-element array each time.
		String[] step = { "guide.guideId", "i6-init", "step.guideStepId", "i6-s5", "port", "8080", "contextPath", "store", "wsRelativePath", "ws" };
		// The loopback host is refused: the redirect carries an action message instead of the next
		// step. It is URL-decoded because the message text arrives encoded in the redirect target.
		assertTrue(URLDecoder.decode(request("/platform/guide/guide_nexting.action", concat(step, "host", "127.0.0.1")), "UTF-8")
				.endsWith("_state.actionMessages=请使用真实IP登录程序！"));
		// The guide page is requested again before the second attempt at the same step.
		request("/platform/guide/guide_guide.action", "guide.guideId", "i6-init");
		// An accepted host moves the guide on to step i6-s6.
		assertTrue(request("/platform/guide/guide_nexting.action", concat(step, "host", "192.0.2.40")).endsWith("step.guideStepId=i6-s6"));
		AttachmentStoreServerConfiguration store = ConfigurationPool.getConfiguration(AttachmentStoreServerConfiguration.class);
		// The saved values come back typed and normalised: "8080" is stored as the integer 8080,
		// and the context path "store" is read back as "/store".
		assertEquals(Arrays.asList("192.0.2.40", 8080, "/store", "ws"),
				Arrays.asList(store.getHost(), store.getPort(), store.getContextPath(), store.getWsRelativePath()));
	}

	@Test
	public void storeServerKeepsMirroredAttachmentsAndServesThem() throws Exception {
		AttachmentStoreServerConfiguration store = ConfigurationPool.getConfiguration(AttachmentStoreServerConfiguration.class);
		store.setHost("127.0.0.1");
		// ProgramServer.start returns the port it listens on, and that port becomes the store
		// server's port.
		store.setPort(ProgramServer.start(servletContext));
		store.setContextPath("/");
		store.setWsRelativePath("ws");
		Attachment attachment = new Attachment();
		attachment.setAttachId("i6-a1");
		attachment.setAttachName("i6.txt");
		attachment.setDataHandler(new DataHandler(new ByteArrayDataSource("i6 mirrored".getBytes("UTF-8"), "text/plain")));
		// The web service client from the factory saves the attachment, and the program's server
		// download action then returns its content by id.
		context.getBean("attachmentJaxWsFactory", AttachmentJaxWsFactory.class).create().save(attachment);
		request("/platform/attachment/server/downloading/i6-a1.action");
		assertEquals("i6 mirrored", response.getContentAsString());
		// a node without the file sends the download to the store server
		jdbc.update("insert into SYS_ATTACHMENT (ATTACH_ID, ATTACH_NAME, ATTACH_URL, DATA_STATE) values ('i6-a2', 'i6.txt', 'i6-missing', 1)");
		// The row inserted above names a path with no file, so the admin download answers with the
		// store server's address instead of content.
		login("admin", "admin");
		// The URL is made from the configured host and port; with context path "/" no prefix comes
		// before /platform.
		assertEquals("http://127.0.0.1:" + store.getPort() + "/platform/attachment/server/downloading/i6-a2.action",
				request("/platform/attachment/attachment_downloading.action", "id", "i6-a2"));
	}

	/**
	 * Returns a new array holding a's elements followed by b's; neither input array is changed.
	 */
	private static String[] concat(String[] a, String... b) {
		String[] all = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, all, a.length, b.length);
		return all;
	}
}
