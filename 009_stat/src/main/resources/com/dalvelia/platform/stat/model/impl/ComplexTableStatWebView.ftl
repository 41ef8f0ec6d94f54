<#-- 交叉统计表：data为ComplexTable，三行（secrecyLevel1..3）各有本级、下级两数，末行合计 -->
<#if data??><table border="1">
	<caption>${data.title!}（${data.districtName!}）</caption>
	<tr><th rowspan="2">${data.secrecyText!}</th><th colspan="2">${data.numberText!}</th></tr>
	<tr><th>本级</th><th>下级</th></tr>
	<tr><td>${data.secrecyLevel1!}</td><td>${data.secrecyNum1?c}</td><td>${data.secrecyNum2?c}</td></tr>
	<tr><td>${data.secrecyLevel2!}</td><td>${data.secrecyNum3?c}</td><td>${data.secrecyNum4?c}</td></tr>
	<tr><td>${data.secrecyLevel3!}</td><td>${data.secrecyNum5?c}</td><td>${data.secrecyNum6?c}</td></tr>
	<tr><td>${data.totalText!}</td><td>${data.totalNum1?c}</td><td>${data.totalNum2?c}</td></tr>
</table></#if>
