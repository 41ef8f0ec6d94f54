<#-- 分页条：链接为 url?queryString+pageName=页码（url缺省为当前地址），有handler时调用handler(页码) -->
<#assign page = pageName!"_page">
<#macro link n label><#if n == currentPage || n lt 1 || n gt lastPage><span>${label}</span><#elseif handler??><a href="javascript:${handler}(${n?c})">${label}</a><#else><a href="${url!}?${queryString}${page?url('UTF-8')}=${n?c}">${label}</a></#if></#macro>
<div class="pagination<#if styleClass??> ${styleClass}</#if>">
	共${(totalSize!totalRows!0)?c}条，第${currentPage?c}/${lastPage?c}页
	<@link 1 "首页"/> <@link currentPage - 1 "上一页"/>
	<#if startShowPage gt 0><#list startShowPage..endShowPage as n><@link n n?c/> </#list></#if>
	<@link currentPage + 1 "下一页"/> <@link lastPage "末页"/>
</div>
