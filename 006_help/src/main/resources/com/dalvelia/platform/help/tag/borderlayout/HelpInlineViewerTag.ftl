<#ftl output_format="HTML">
<#-- 内嵌查看帮助信息（HelpInlineViewerTag）：HelpAction.inlineClientInfo的页面 -->
<iframe src="/platform/help/help_inlineClientInfo.action?help.helpId=${helpId!}"<#if styleClass??> class="${styleClass}"</#if> style="${style!"width: 100%; height: 300px; border: 1px solid #999"}"></iframe>
