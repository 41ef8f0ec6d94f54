<#-- 数据中心地址：参数 host、port、contextPath（模型中的应用路径为serverContextPath）、needSync -->
<table>
	<tr><td>数据中心地址</td><td><input type="text" name="host" value="${(host!)?html}"></td></tr>
	<tr><td>端口</td><td><input type="text" name="port" value="<#if port != "null">${port}</#if>"></td></tr>
	<tr><td>应用路径</td><td><input type="text" name="contextPath" value="${(serverContextPath!)?html}">（部署在根路径时填 /）</td></tr>
	<tr><td>用户变更同步到数据中心</td><td><input type="checkbox" name="needSync" value="true"<#if needSync> checked</#if>></td></tr>
</table>
