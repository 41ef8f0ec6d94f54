/*
 * Serves the attachment web requests: listing the current user's attachments, turning uploaded
 * files into saved Attachment records, serving one attachment for download, and soft-deleting a
 * set of ids with a JSON reply. Each handler returns a result name that picks the view. The
 * service and upload behavior come in through the setters. The attachment field works both ways: a
 * host id set on it before an upload is copied onto each new record, and downloading stores the
 * loaded record there.
 */
package com.dalvelia.platform.attachment.action;

import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.common.lang.LogUtils;
import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.attachment.service.AttachmentService;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.web.mvc.struts2.action.UploadBehaviorSupport;
import com.dalvelia.web.upload.UploadBehavior;
import com.dalvelia.web.upload.UploadFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttachmentAction extends PlatformAction implements UploadBehaviorSupport {
	private static final long serialVersionUID = -5178884817788204122L;
	public static final String DOWNLOAD_ATTACHMENT="downloadAttachment";
	private AttachmentService attachmentService;
	private UploadBehavior uploadBehavior;
	private String uploadBehaviorName;
	private Attachment attachment;

	public String index(){
		// When a redirect parameter is present, the user's attachments are put under "as" and
		// SUCCESS is returned. Otherwise two action messages are added and the "r" result is used.
		if(getRequest().getParameter("redirect")!=null){
			putToRequest("as", attachmentService.getAttachmentsByUserId(getCurrentUser().getUserId()));
			return SUCCESS;
		}
		addActionMessage("测试啊");
		addActionMessage("测试啊1");
		return "r";
	}
	/**
	 * 文件上传页面
	 * @return
	 */
	public String upload(){
		return SUCCESS;
	}

	/**
	 * 文件上传操作
	 * @return
	 */
	public String uploading(){
		List<Attachment> ats=createAttachement(getUploadFiles()) ;
		// Saving is skipped for an empty list, but the list is still put on the request, so the
		// view always gets a value.
		if(LangUtils.isNotEmpty(ats)){
			attachmentService.saveBatch(ats);
		}
		putToRequest("attachments", ats);
		putToRequest("uploadBehaviorName", uploadBehaviorName);
		return SUCCESS;
	}

	public String downloading(){
		// A missing record yields the no_attachment result instead of the download result.
		attachment=attachmentService.get(id);
		if(attachment==null){
			return "no_attachment";
		}
		setResultData(attachment);
		return DOWNLOAD_ATTACHMENT;
	}

	public String deleteing(){
		// The reply starts as a failure and switches to success only after the service deletes the
		// ids without throwing. Exceptions are logged, not rethrown, so the client still gets the
		// failure JSON.
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("success", false);
		dataMap.put("message","附件删除失败!");
		if (this.uploadBehavior == null) {
			log.error("附件删除失败！ --> 未指定上传行为对象");
		} else if (uploadBehavior.getFileStorage() == null) {
			log.error("附件删除失败！ --> 未指定存储策略对象");
		} else {
			try {
				attachmentService.delete(ids, uploadBehavior.getFileStorage());
				dataMap.put("success", true);
				dataMap.put("ids", ids);
				dataMap.put("message","附件删除成功");
			} catch (Exception e) {
				LogUtils.error(e, log);
			}
		}
		setResultData(dataMap);
		return "json";
	}

	private List<Attachment> createAttachement(List<UploadFile> uploadFiles) {
		List<Attachment> as = new ArrayList<Attachment>();
		if (uploadFiles != null) {
			for (UploadFile uploadFile : uploadFiles) {
				if (uploadFile != null) {
					as.add(createAttachement(uploadFile));
				}
			}
		}
		return as;
	}

	private Attachment createAttachement(@SuppressWarnings("rawtypes") UploadFile uploadFile) {
		Attachment a = new Attachment(uploadFile);
		// The host id is copied only when one was set on the attachment field and it is non-empty.
		// User and organ always come from the current user.
		if (attachment != null
				&& LangUtils.isNotEmpty(attachment.getHostId())) {
			a.setHostId(attachment.getHostId());
		}
		a.setUserId(getCurrentUser().getUserId());
		a.setOrganId(getCurrentUser().getOrgan().getOrganId());
		return a;
	}

	public Attachment getAttachment() {
		return attachment;
	}

	public void setAttachment(Attachment attachment) {
		this.attachment = attachment;
	}

	public void setAttachmentService(AttachmentService attachmentService) {
		this.attachmentService = attachmentService;
	}

	public void setUploadBehavior(UploadBehavior uploadBehavior) {
		this.uploadBehavior = uploadBehavior;
	}

	public void setUploadBehaviorName(String uploadBehaviorName) {
		this.uploadBehaviorName = uploadBehaviorName;
	}
}
