<#ftl output_format="HTML">
<#-- 随表单上传（AttachmentSyncUploadTag）：文件框放在业务表单applyForm中，随表单提交（表单改为multipart），由业务Action保存附件；
	已有的附件（hostId）可删除（AttachmentAction.deleteing）。脚本见/platform/attachment/attachment.js -->
<#if autoLoadJavaScript><script src="/platform/attachment/attachment.js"></script></#if>
<div id="${btnBarId}" data-upload data-behavior="${uploadBehavior!}" data-limit="${(limit!0)?c}" data-not-allow="${(notAllowFileExt![])?join(",")}"
	data-apply-form="${formId!}"<#if styleClass??> class="${styleClass}"</#if><#if style??> style="${style}"</#if>>
	<#if showTitle><b>${titleText!"附件"}</b></#if>
	<#if uploadBehavior??><input type="hidden" name="uploadBehavior" value="${uploadBehavior}"></#if>
	<input type="file" id="${fileId}" name="${applyName!fileName}" multiple<#if allowFileExt??> accept="<#list allowFileExt as ext>.${ext}<#sep>,</#list>"</#if>
		onchange="if (!attachmentUpload.check(this)) this.value = ''">
	<#if allowFileExt??><span id="${allowFileExtElId}">（${allowFileExt?join("，")}）</span></#if>
	<span id="${msgElId}" data-msg></span>
	<ul id="${fileListElId}">
		<#list attachments![] as a><li data-id="${a.attachId}"><span>${a.attachName}</span> <button type="button" onclick="attachmentUpload.remove(this)">删除</button></li></#list>
	</ul>
	<#if formId??><script>document.getElementById('${formId}').enctype = 'multipart/form-data';</script></#if>
</div>
