<#ftl output_format="HTML">
<#-- 异步上传（AttachmentUploadTag）：自己的表单提交到隐藏的iframe（AttachmentAction.uploading），保存的附件列入文件列表，
	附件id以隐藏域applyName加入表单applyForm；删除调用AttachmentAction.deleteing。脚本见/platform/attachment/attachment.js -->
<#if autoLoadJavaScript><script src="/platform/attachment/attachment.js"></script></#if>
<div id="${btnBarId}" data-upload data-behavior="${uploadBehavior!}" data-limit="${(limit!0)?c}" data-not-allow="${(notAllowFileExt![])?join(",")}"
	data-apply-form="${applyForm!}" data-apply-name="${applyName!"attachmentIds"}"<#if styleClass??> class="${styleClass}"</#if><#if style??> style="${style}"</#if>>
	<#if showTitle><div><b>${titleText!"附件上传"}</b></div></#if>
	<form id="${formId}" method="post" enctype="multipart/form-data" action="/platform/attachment/attachment_uploading.action" target="${formId}_frame" onsubmit="return attachmentUpload.submit(this)">
		<input type="hidden" name="uploadBehavior" value="${uploadBehavior!}">
		<input type="hidden" name="uploadBehaviorName" value="${uploadBehavior!}">
		<input type="hidden" name="attachment.hostId" value="${hostId!}">
		<input type="file" id="${fileId}" name="${fileName}" multiple<#if allowFileExt??> accept="<#list allowFileExt as ext>.${ext}<#sep>,</#list>"</#if>>
		<#if allowFileExt??><span id="${allowFileExtElId}">（${allowFileExt?join("，")}）</span></#if>
		<input type="submit" id="${btnUploadId}" value="上传">
		<input type="reset" id="${btnCancelId}" value="取消">
		<span id="${msgElId}" data-msg></span>
	</form>
	<iframe name="${formId}_frame" id="${processElId}" style="display:none" onload="attachmentUpload.loaded(this)"></iframe>
	<div>${selectText!"已上传的附件"}</div>
	<ul id="${fileListElId}">
		<#list attachments![] as a><li data-id="${a.attachId}"><span>${a.attachName}</span> <button type="button" onclick="attachmentUpload.remove(this)">删除</button></li></#list>
	</ul>
</div>
