<#-- 单位内部业务卡片：data为FashionTable -->
<#if data??><table border="1">
	<caption><#if data.listAction??><a href="${data.listAction}">${data.title!}</a><#else>${data.title!}</#if></caption>
	<tr><td>${data.secrecyLevel1!}</td><td>${data.secrecyNum1?c}</td></tr>
	<tr><td>${data.secrecyLevel2!}</td><td>${data.secrecyNum2?c}</td></tr>
	<tr><td>${data.secrecyLevel3!}</td><td>${data.secrecyNum3?c}</td></tr>
	<tr><td>${data.totalText!}</td><td>${data.totalNum?c}</td></tr>
</table></#if>
