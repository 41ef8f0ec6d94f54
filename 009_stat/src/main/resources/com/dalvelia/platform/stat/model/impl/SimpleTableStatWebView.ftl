<#-- 简表：data为SimpleTable（title、totalText、actionURL） -->
<#if data??><table border="1"><tr><th>${data.title!}</th><td><#if data.actionURL??><a href="${data.actionURL}">${data.totalText?c}</a><#else>${data.totalText?c}</#if></td></tr></table></#if>
