/*
 * A template tag for listing existing attachments. It puts either the supplied list or a lookup by
 * host id into the model along with a response-files element id, then clears the supplied list.
 * allowDownload is not put into the model here and is only exposed through its getter.
 */
package com.dalvelia.platform.attachment.tag;

import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.component.easytag.core.Parameter;
import com.dalvelia.component.easytag.core.ScopesHashModel;
import com.dalvelia.platform.attachment.context.AttachmentContext;
import com.dalvelia.platform.attachment.domain.Attachment;

import java.util.List;

/**
 * 文件浏览和管理
 */
public class AttachmentViewTag extends AttachmentTag {

	private static final long serialVersionUID = 2372029647467449850L;

	/**
	 * Defaults to true.
	 */
	@Parameter(desc="是否允许下载")
	private boolean allowDownload = true;

	public void doBeforeMergeTemplate(ScopesHashModel model) {

		// getId generates and keeps a random id when none was given, so the suffix below is never
		// empty.
		String id = this.getId();

		// The lookup happens only when the supplied list is null or empty and a host id is set.
		if (LangUtils.isEmpty(this.getAttachments()) && LangUtils.isNotEmpty(this.getHostId())) {
			List<Attachment> attachmentList = AttachmentContext.getInstance().getAttachmentService().getAttachmentsByHostId(this.getHostId());
			model.put("attachments", attachmentList);
		} else {
			model.put("attachments", this.getAttachments());
		}

		// No underscore separator: id "abcdef" gives "response_filesabcdef".
		model.put("responseFilesElId","response_files" + id);
		
		//已经加载到model中, 此处置为null, 清空内存占用
		this.setAttachments(null);

	}

	public boolean isAllowDownload() {
		return allowDownload;
	}

	public void setAllowDownload(boolean allowDownload) {
		this.allowDownload = allowDownload;
	}
	
}
