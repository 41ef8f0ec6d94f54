<#-- 附件存储服务器：参数 host、port、contextPath、wsRelativePath -->
<p>远程存储（附件常量storeRemote）：<#if isStoreRemote>已启用，上传的附件同时保存到附件存储服务器<#else>未启用</#if></p>
<table>
	<tr><td>附件存储服务器地址</td><td><input type="text" name="host" value="${(host!)?html}"></td></tr>
	<tr><td>端口</td><td><input type="text" name="port" value="<#if port != "null">${port}</#if>"></td></tr>
	<tr><td>应用路径</td><td><input type="text" name="contextPath" value="${(contextPath!)?html}">（部署在根路径时填 /）</td></tr>
	<tr><td>WebService相对路径</td><td><input type="text" name="wsRelativePath" value="${(wsRelativePath!)?html}"></td></tr>
</table>
