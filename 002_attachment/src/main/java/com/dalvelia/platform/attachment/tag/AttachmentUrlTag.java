/*
 * A template tag that does not extend AttachmentTag. Its only model entry is "_ts", the current
 * time in milliseconds as a string. attachId and uploadBehavior are exposed only through getters.
 */
package com.dalvelia.platform.attachment.tag;

import com.dalvelia.component.easytag.core.Parameter;
import com.dalvelia.component.easytag.core.ScopesHashModel;
import com.dalvelia.component.easytag.support.TemplateTagSupport;

/**
 * 获取访问服务器附件的URL
 */
public class AttachmentUrlTag extends TemplateTagSupport {

	private static final long serialVersionUID = 2372029647467449850L;
	
	@Parameter(desc="上传行为处理对象")
	private String uploadBehavior;

	@Parameter(desc="id")
	private String attachId;

	public int doAfterMergeTemplate() {
		return 0;
	}

	public void doBeforeMergeTemplate(ScopesHashModel model) {
		// The value is recomputed on every render, so it differs between renders.
		model.put("_ts", System.currentTimeMillis()+"");
	}

	public String getUploadBehavior() {
		return uploadBehavior;
	}

	public void setUploadBehavior(String uploadBehavior) {
		this.uploadBehavior = uploadBehavior;
	}

	public String getAttachId() {
		return attachId;
	}

	public void setAttachId(String attachId) {
		this.attachId = attachId;
	}

	
}
