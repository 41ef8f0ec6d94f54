/*
 * Checks the attachment actions and tags end to end as admin. Files go in through the uploading
 * action via the upload helper and are checked through the AttachmentService, the download action,
 * the delete action with the purge task, the my-attachments page and the rendered tags. Each test
 * instance takes its own host id from nanoTime, so uploads from other tests or runs never appear
 * in the per-host lists the tests count. The service comes from the AttachmentContext singleton
 * and works on the same data as the web requests.
 */
package com.dalvelia.platform.attachment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvelia.platform.PlatformTestSupport;
import com.dalvelia.platform.attachment.context.AttachmentContext;
import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.attachment.spi.AttachmentService;
import com.dalvelia.platform.attachment.tag.AttachmentSyncUploadTag;
import com.dalvelia.platform.attachment.tag.AttachmentUploadTag;
import com.dalvelia.platform.attachment.tag.AttachmentUrlTag;
import com.dalvelia.platform.attachment.tag.AttachmentViewTag;
import com.dalvelia.standard.file.FileStorage;
import com.dalvelia.web.upload.UploadBehavior;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * Attachments: upload, bind to a host, list and download, the tags, delete, purge, my attachments (0xx-1 to 0xx-7, 0xx-10)
 */
public class AttachmentTest extends PlatformTestSupport {

	/**
	 * Prefix of the attachment views; a page name is appended, as in uploading.jsp.
	 */
	private static final String VIEW = "/platform/attachment/borderlayout/view/attachment_";

	/**
	 * A fresh host for each test instance keeps the per-host lists limited to this test's uploads.
	 */
	private final String host = "i8h" + System.nanoTime();

	private final AttachmentService service = AttachmentContext.getInstance().getAttachmentService();

	@Before
	public void logIn() throws Exception {
		login("admin", "admin");
	}

	@Test
	public void uploadedFilesComeBackByteForByte() throws Exception {
		// The binary bytes include zero, 0xFF and CR LF, which would expose any text conversion of
		// the upload or the download.
		byte[] text = "第一个附件".getBytes("UTF-8"), binary = { 0, 1, (byte) 0xFF, '\r', '\n' };
		List<Attachment> saved = upload(host, text, binary);
		// The behavior name sent with the upload is echoed back to the view.
		assertEquals("uploadBehavior", request.getAttribute("uploadBehaviorName"));
		assertEquals(2, service.getAttachmentsByHostId(host).size());
		for (Attachment attachment : saved) {
			request("/platform/attachment/attachment_downloading.action", "id", attachment.getAttachId());
			// The file name picks the expected bytes, so the order of the saved list does not
			// matter.
			assertArrayEquals(attachment.getAttachName().equals("a.txt") ? text : binary, response.getContentAsByteArray());
		}
		// An unknown id gives the no-attachment page rather than an error.
		assertEquals(VIEW + "no_attachment.jsp", request("/platform/attachment/attachment_downloading.action", "id", "none"));
	}

	@Test
	public void bindToHostAfterUpload() throws Exception {
		// Uploaded with no host at all, the attachment is bound to the host later by its id.
		Attachment attachment = upload(null, new byte[] { 1 }, new byte[] { 2 }).get(0);
		service.updateHostId(host, attachment.getAttachId());
		assertEquals(attachment, service.getAttachmentsByHostId(host).get(0));
	}

	@Test
	public void deletedAttachmentLeavesTheListThenPurgeRemovesItsFile() throws Exception {
		List<Attachment> saved = upload(host, new byte[] { 1 }, new byte[] { 2 });
		String id = saved.get(0).getAttachId();
		// ids names the attachments to delete; the JSON reply reports success and lists the
		// deleted ids.
		request("/platform/attachment/attachment_deleteing.action", "ids", id, "uploadBehavior", "uploadBehavior");
		String json = response.getContentAsString();
		assertTrue(json, json.contains("\"success\":true") && json.contains("[\"" + id + "\"]"));
		// Only the second upload is still listed for the host, though the deleted row stays in the
		// table until the purge, as the query below shows.
		assertEquals(saved.subList(1, 2), service.getAttachmentsByHostId(host));

		// ATTACH_URL holds the file's path on disk.
		File file = new File(jdbc.queryForObject("select ATTACH_URL from SYS_ATTACHMENT where ATTACH_ID = ?", String.class, id));
		assertTrue(file.isFile());
		// The purge task, run directly, removes the deleted row and its file.
		context.getBean("attachmentPurgeTask", Runnable.class).run();
		assertEquals(0, jdbc.queryForObject("select count(*) from SYS_ATTACHMENT where ATTACH_ID = ?", Integer.class, id).intValue());
		assertFalse(file.exists());
	}

	@Test
	public void deleteOfUnknownAttachmentIsRefused() throws Exception {
		// No attachment has the id none, so the delete reports failure.
		request("/platform/attachment/attachment_deleteing.action", "ids", "none");
		String json = response.getContentAsString();
		assertTrue(json, json.contains("\"success\":false") && json.contains("附件删除失败!"));
		// an upload behavior without a file storage is refused alike
		UploadBehavior behavior = context.getBean("uploadBehavior", UploadBehavior.class);
		FileStorage storage = behavior.getFileStorage();
		// The upload behavior bean is shared, so its storage is put back in finally even if the
		// request throws.
		behavior.setFileStorage(null);
		try {
			request("/platform/attachment/attachment_deleteing.action", "ids", "none");
		} finally {
			behavior.setFileStorage(storage);
		}
		json = response.getContentAsString();
		assertTrue(json, json.contains("\"success\":false") && json.contains("附件删除失败!"));
	}

	@Test
	public void myAttachmentsPage() throws Exception {
		Attachment attachment = upload(host, new byte[] { 1 }, new byte[] { 2 }).get(0);
		String page = "/platform/attachment/attachment_index.action";
		// The first request redirects to the same page with redirect=true; only the second renders
		// the page.
		assertEquals(page + "?redirect=true", request(page));
		assertEquals(VIEW + "index.jsp", request(page, "redirect", "true"));
		assertTrue(((List<?>) request.getAttribute("as")).contains(attachment));
		// The page also puts a message on the value stack.
		assertTrue(stack.findValue("actionMessages").toString().contains("测试啊"));
	}

	@Test
	public void uploadTagListsTheHostsAttachmentsAndPostsToUploading() throws Exception {
		upload(host, new byte[] { 1 }, new byte[] { 2 });
		// The upload page action opens for the host given as attachment.hostId.
		assertEquals(VIEW + "upload.jsp", request("/platform/attachment/attachment_upload.action", "attachment.hostId", host));
		AttachmentUploadTag tag = new AttachmentUploadTag();
		tag.setHostId(host);
		tag.setUploadBehavior("uploadBehavior");
		tag.setApplyForm("bizForm");
		tag.setNotAllowFileExt("exe,bat");
		// render runs the tag and returns its output, which lists the host's earlier uploads and
		// posts the form to the uploading action.
		String html = render(tag);
		assertTrue(html, html.contains("action=\"/platform/attachment/attachment_uploading.action\"") && html.contains("b.bin")
				&& html.contains("name=\"attachment.hostId\" value=\"" + host + "\"") && html.contains("data-not-allow=\"exe,bat\""));
	}

	@Test
	public void syncUploadTagPutsFileInputIntoTheBusinessForm() throws Exception {
		AttachmentSyncUploadTag tag = new AttachmentSyncUploadTag();
		tag.setApplyForm("bizForm");
		tag.setApplyName("files");
		tag.setAllowFileExt("doc,pdf");
		String html = render(tag);
		// allowFileExt becomes the accept attribute with dots added, doc,pdf giving .doc,.pdf, and
		// the script switches the business form to multipart.
		assertTrue(html, html.contains("type=\"file\"") && html.contains("name=\"files\"") && html.contains("accept=\".doc,.pdf\"")
				&& html.contains("document.getElementById('bizForm').enctype = 'multipart/form-data'"));
	}

	@Test
	public void viewAndUrlTagsLinkToTheDownload() throws Exception {
		Attachment attachment = upload(host, new byte[] { 1 }, new byte[] { 2 }).get(0);
		AttachmentViewTag view = new AttachmentViewTag();
		view.setHostId(host);
		String html = render(view);
		assertTrue(html, html.contains("href=\"/platform/attachment/attachment_downloading.action?id=" + attachment.getAttachId() + "\""));
		AttachmentUrlTag url = new AttachmentUrlTag();
		url.setAttachId(attachment.getAttachId());
		// The URL tag escapes the ampersand before its _ts parameter.
		assertTrue(render(url).startsWith("/platform/attachment/attachment_downloading.action?id=" + attachment.getAttachId() + "&amp;_ts="));
	}

	/** uploads a.txt and b.bin for the host (none: no host) through the upload action; returns the saved attachments */
	@SuppressWarnings("unchecked")
	private List<Attachment> upload(String hostId, byte[] a, byte[] b) throws Exception {
		files.put("fu1", new Object[] { "a.txt", a });
		files.put("fu2", new Object[] { "b.bin", b });
		// Without a host no parameters are sent at all, so neither the upload behavior nor the
		// host reaches the action.
		String[] params = { "uploadBehavior", "uploadBehavior", "uploadBehaviorName", "uploadBehavior", "attachment.hostId", hostId };
		assertEquals(VIEW + "uploading.jsp", request("/platform/attachment/attachment_uploading.action", hostId == null ? new String[0] : params));
		return (List<Attachment>) request.getAttribute("attachments");
	}
}
