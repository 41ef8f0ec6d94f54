<#-- 上报单位：每行一个上报到的单位ID（参数 ro_name<N>.）和向它上报的本服务器单位ID（参数 ro_name<N>.ol，多值）；
	上报到的单位为空的行不提交；不存在的单位不显示 -->
<table border="1">
	<tr><th>上报到的单位ID</th><th>上报的本服务器单位ID</th></tr>
<#list reportToOrgans as reportTo>
	<tr>
		<td><input type="text" name="ro_name${reportTo?index}." value="${reportTo.organId?html}" onchange="this.name = this.value ? 'ro_name${reportTo?index}.' : ''"> ${(reportTo.organName!)?html}</td>
		<td>
	<#list reportToOrganMap[reportTo.organId] as organ>
		<#if organ??>
			<input type="text" name="ro_name${reportTo?index}.ol" value="${organ.organId?html}"> ${(organ.organName!)?html}<br>
		</#if>
	</#list>
			<input type="text" name="ro_name${reportTo?index}.ol">
		</td>
	</tr>
</#list>
<#assign n = reportToOrgans?size>
	<tr>
		<td><input type="text" onchange="this.name = this.value ? 'ro_name${n}.' : ''"></td>
		<td><input type="text" name="ro_name${n}.ol"> <input type="text" name="ro_name${n}.ol"></td>
	</tr>
</table>
