/*
 * A template tag for the standalone upload panel. doBeforeMergeTemplate puts the attachments to
 * show into the model (the supplied list, or a lookup by host id), a set of element ids that all
 * end in the tag id, and the parsed allowed and disallowed extension lists, then clears the
 * supplied list. Unlike the synchronous tag, the form id is generated from the tag id and a cancel
 * button id is added. limit, applyForm, applyName, injectEl and selectText are not put into the
 * model here and are only exposed through getters.
 */
package com.dalvelia.platform.attachment.tag;

import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.common.lang.RandomUtils;
import com.dalvelia.component.easytag.core.Parameter;
import com.dalvelia.component.easytag.core.ScopesHashModel;
import com.dalvelia.platform.attachment.context.AttachmentContext;
import com.dalvelia.platform.attachment.domain.Attachment;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件上传
 */
public class AttachmentUploadTag  extends AttachmentTag {

	private static final long serialVersionUID = 2372029647467449850L;

	@Parameter(desc="允许上传的文件数")
	private Integer limit;

	@Parameter(desc="允许上传的文件扩展名，支持以,号（英文半角）分隔多个")
	private String allowFileExt;
	
	@Parameter(desc="不允许上传的文件扩展名，支持以,号（英文半角）分隔多个")
	private String notAllowFileExt;
	
	@Parameter(desc="已选择文件列表面板标题")
	private String selectText;
	
	@Parameter(desc="上传成功以后的附件ID附加到的FORM表单的ID")
	private String applyForm;
	
	@Parameter(desc="上传成功以后的附件ID附加到的FORM表单时使用的NAME属性")
	private String applyName;
	
	@Parameter(desc="点击保存时把form移动到的el id")
	private String injectEl;

	@Override
	public int doAfterMergeTemplate() {
		return 0;
	}

	public void doBeforeMergeTemplate(ScopesHashModel model) {

		String id = this.getId();
		if (LangUtils.isEmpty(id)) {
			id = RandomUtils.getRandomString(6, RandomUtils.CharType.lowerCase);
		}

		// The service is queried only when no non-empty list was supplied and a host id is
		// present. Otherwise the supplied list, possibly null, is used unchanged.
		if (LangUtils.isEmpty(this.getAttachments()) && LangUtils.isNotEmpty(this.getHostId())) {
			List<Attachment> attachmentList = 
					AttachmentContext.getInstance().getAttachmentService().getAttachmentsByHostId(this.getHostId());
			model.put("attachments", attachmentList);
		} else {
			model.put("attachments", this.getAttachments());
		}
		
		// The id is never empty here, because getId generates one if needed.
		model.put("fileName", "fu"+id);
		// The form id is derived rather than taken from applyForm: id "abcdef" gives
		// "upload_form_abcdef".
		model.put("formId", "upload_form_" + id);
		model.put("fileId", "file_id_" + id);
		model.put("btnCancelId", "btn_cancel_" + id);
		model.put("btnDeleteId", "btn_delete_" + id);
		model.put("btnUploadId", "btn_upload_" + id);
		model.put("processElId", "process_" + id);
		model.put("msgElId", "msg_el_" + id);
		model.put("fileListElId", "file_list_" + id);
		model.put("allowFileExtElId","allow_file_ext_" + id);
		model.put("btnBarId", "upload_btn_bar_" + id);
		// There is no underscore separator here: "abcdef" gives "response_filesabcdef".
		model.put("responseFilesElId","response_files" + id);
		
		// The list is split on commas and empty items are skipped, so "doc,,pdf" gives [doc, pdf].
		// Surrounding spaces are not trimmed, and the key is omitted when the parameter is empty.
		if (LangUtils.isNotEmpty(allowFileExt)) {
			List<String> allowFileExtList = new ArrayList<String>();
			for (String ext : allowFileExt.split(",")) {
				if (LangUtils.isNotEmpty(ext)) {
					allowFileExtList.add(ext);
				}
			}
			model.put("allowFileExt", allowFileExtList);
		}
		// Parsed with the same rules as allowFileExt; a template sees no key at all when the
		// parameter is empty.
		if (LangUtils.isNotEmpty(notAllowFileExt)) {
			List<String> notAllowFileExtList = new ArrayList<String>();
			for (String ext : notAllowFileExt.split(",")) {
				if (LangUtils.isNotEmpty(ext)) {
					notAllowFileExtList.add(ext);
				}
			}
			model.put("notAllowFileExt", notAllowFileExtList);
		}
		
		//已经加载到model中, 此处置为null, 清空内存占用
		this.setAttachments(null);

	}

	public String getInjectEl() {
		return injectEl;
	}

	public void setInjectEl(String injectEl) {
		this.injectEl = injectEl;
	}

	public String getAllowFileExt() {
		return allowFileExt;
	}

	public void setAllowFileExt(String allowFileExt) {
		this.allowFileExt = allowFileExt;
	}

	public Integer getLimit() {
		return limit;
	}

	public void setLimit(Integer limit) {
		this.limit = limit;
	}

	public String getSelectText() {
		return selectText;
	}

	public void setSelectText(String selectText) {
		this.selectText = selectText;
	}

	public String getApplyForm() {
		return applyForm;
	}

	public void setApplyForm(String applyForm) {
		this.applyForm = applyForm;
	}

	public String getApplyName() {
		return applyName;
	}

	public void setApplyName(String applyName) {
		this.applyName = applyName;
	}

	public String getNotAllowFileExt() {
		return notAllowFileExt;
	}

	public void setNotAllowFileExt(String notAllowFileExt) {
		this.notAllowFileExt = notAllowFileExt;
	}
	
}
