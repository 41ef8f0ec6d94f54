/*
 * An abstract base holding the parameters shared by the attachment tags: id, host id, a supplied
 * attachment list, title settings and upload behavior. Subclasses read getAttachments and
 * getHostId in doBeforeMergeTemplate to choose between the supplied list and a lookup by host id.
 * getId stores the id it generates, so every element id built in one render shares the same
 * suffix.
 */
package com.dalvelia.platform.attachment.tag;

import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.common.lang.RandomUtils;
import com.dalvelia.component.easytag.core.Parameter;
import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.ui.tag.UIThemeSkinTagSupport;

import java.util.List;

/**
 * 附件上传、查看、下载
 */
public abstract class AttachmentTag  extends UIThemeSkinTagSupport {

	private static final long serialVersionUID = 2372029647467449850L;
	
	@Parameter(desc="上传行为处理对象")
	private String uploadBehavior;

	@Parameter(desc="id")
	private String id;
	
	/**
	 * Subclasses set this to null after copying it into the model.
	 */
	@Parameter(desc="已经存在的附件（Attachment对象）列表")
	private List<Attachment> attachments;
	
	@Parameter(desc="附件上传标题面板的标题")
	private String titleText;
	
	/**
	 * Defaults to true, so the title panel is shown unless turned off.
	 */
	@Parameter(desc="是否显示标题面板")
	private Boolean showTitle = true;
	
	@Parameter(desc="绑定业务对象id")
	private String hostId;
	
	public int doAfterMergeTemplate() {
		return 0;
	}

	public String getUploadBehavior() {
		return uploadBehavior;
	}

	public void setUploadBehavior(String uploadBehavior) {
		this.uploadBehavior = uploadBehavior;
	}

	public String getId() {
		// When no id is set, a 6-character lowercase random id is generated and kept, so repeated
		// calls return the same value and never return empty.
		if (LangUtils.isEmpty(id)) {
			id = RandomUtils.getRandomString(6, RandomUtils.CharType.lowerCase);
		}
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<Attachment> getAttachments() {
		return attachments;
	}

	public void setAttachments(List<Attachment> attachments) {
		this.attachments = attachments;
	}

	public String getTitleText() {
		return titleText;
	}

	public void setTitleText(String titleText) {
		this.titleText = titleText;
	}

	public Boolean getShowTitle() {
		return showTitle;
	}

	public void setShowTitle(Boolean showTitle) {
		this.showTitle = showTitle;
	}

	public String getHostId() {
		return hostId;
	}

	public void setHostId(String hostId) {
		this.hostId = hostId;
	}
	
}
