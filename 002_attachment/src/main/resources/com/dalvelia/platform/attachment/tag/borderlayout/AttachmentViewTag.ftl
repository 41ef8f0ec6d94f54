<#ftl output_format="HTML">
<#-- 附件列表（AttachmentViewTag）：业务对象（hostId）或给定的附件，allowDownload时链接到下载（AttachmentAction.downloading） -->
<div id="${responseFilesElId}"<#if styleClass??> class="${styleClass}"</#if><#if style??> style="${style}"</#if>>
	<#if showTitle><div><b>${titleText!"附件"}</b></div></#if>
	<ul>
		<#list attachments![] as a>
		<li data-id="${a.attachId}"><#if allowDownload><a href="/platform/attachment/attachment_downloading.action?id=${a.attachId}">${a.attachName}</a><#else>${a.attachName}</#if></li>
		<#else>
		<li>没有附件</li>
		</#list>
	</ul>
</div>
