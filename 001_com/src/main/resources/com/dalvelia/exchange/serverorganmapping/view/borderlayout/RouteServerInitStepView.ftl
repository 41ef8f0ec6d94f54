<#-- 路由服务器地址：参数 host、port、contextPath（模型中的应用路径为serverContextPath） -->
<table>
	<tr><td>路由服务器地址</td><td><input type="text" name="host" value="${(host!)?html}"></td></tr>
	<tr><td>端口</td><td><input type="text" name="port" value="<#if port != "null">${port}</#if>"></td></tr>
	<tr><td>应用路径</td><td><input type="text" name="contextPath" value="${(serverContextPath!)?html}">（部署在根路径时填 /）</td></tr>
</table>
