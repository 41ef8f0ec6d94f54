<#-- 操作结果提示：Action的actionErrors、actionMessages（由Struts的请求包装从值栈读取） -->
<#if actionErrors?? && actionErrors?has_content><ul class="errorMessage"><#list actionErrors as e><li>${e?html}</li></#list></ul></#if>
<#if actionMessages?? && actionMessages?has_content><ul class="actionMessage"><#list actionMessages as m><li>${m?html}</li></#list></ul></#if>
