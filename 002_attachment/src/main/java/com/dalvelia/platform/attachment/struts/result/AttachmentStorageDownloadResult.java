/*
 * A Struts result that downloads an attachment through the parent StorageDownloadResult.
 * getResultData turns the action's result data into a FileWrapper whose storage id is the
 * attachment URL and whose file name is the attachment name. When the parent's execute throws
 * StandardSysException, execute redirects the response to the server download path for the same
 * attachment id. getAttachment serves both paths and requires the action's result data to be a
 * non-null Attachment.
 */
package com.dalvelia.platform.attachment.struts.result;

import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.attachment.utils.AttachmentUtils;
import com.dalvelia.standard.exception.StandardSysException;
import com.dalvelia.standard.file.FileWrapper;
import com.dalvelia.web.mvc.struts2.action.ResultDataSupport;
import com.dalvelia.web.mvc.struts2.result.StorageDownloadResult;
import com.opensymphony.xwork2.ActionInvocation;

import java.io.File;

import org.apache.struts2.ServletActionContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 附件下载
 */
public class AttachmentStorageDownloadResult extends StorageDownloadResult {

	private static final long serialVersionUID = -1367293322300301074L;
	
	private static final Logger LOGGER = LoggerFactory.getLogger(AttachmentStorageDownloadResult.class);

	@Override
	public void execute(ActionInvocation invocation) throws Exception {
		// if the storage download fails, redirect to the server download path
		try {
			super.execute(invocation);
		} catch (StandardSysException e) {
			// The cast requires the action to be a ResultDataSupport, or a ClassCastException
			// escapes from the handler.
			ResultDataSupport data = (ResultDataSupport) invocation.getAction();
			// If the result data is null or not an Attachment, this throws StandardSysException
			// again, outside the try, so it propagates instead of redirecting.
			Attachment attachment  = this.getAttachment(data);
			String attachUrl = AttachmentUtils.getServerDownloadPath(attachment.getAttachId());
			ServletActionContext.getResponse().sendRedirect(attachUrl);
		}
		
	}
	
	protected FileWrapper getResultData(ResultDataSupport data) {
		
		Attachment attachment = this.getAttachment(data);

		FileWrapper file = new FileWrapper(new File(""));
		
		LOGGER.debug("download attachment -> attachName:{}, attachUrl:{}, attachmentId:{}", 
					new Object[] {attachment.getAttachName(), attachment.getAttachUrl(), attachment.getAttachId()});
		
		// The attachment URL is the key the parent uses to find the file in storage.
		file.setStorageId(attachment.getAttachUrl());
		file.setFileName(attachment.getAttachName());
		return file;
	}
	
	/**
	 * Throws StandardSysException for null data and for any non-Attachment data.
	 */
	private Attachment getAttachment(ResultDataSupport data){
		Object objectData = data.getResultData();
		
		if (objectData == null) {
			throw new StandardSysException("文件对象为空");
		}
		
		if (!(objectData instanceof Attachment)) {
			throw new StandardSysException("文件对象不是Attachment类型");
		}
		return (Attachment) objectData;
	}

}
