<#-- 本网点的基础信息，提交后保存并注册到处置中心（数据中心地址） -->
<table>
	<tr><td>网点IP</td><td><input type="text" name="disposeIp" value="${(disposeIp!)?html}"></td></tr>
	<tr><td>网点编码</td><td><input type="text" name="disposeNodeCode" value="${(disposeNodeCode!)?html}"></td></tr>
	<tr><td>单位名称</td><td><input type="text" name="disposeOrganName" value="${(disposeOrganName!)?html}"></td></tr>
	<tr><td>单位地址</td><td><input type="text" name="organAddress" value="${(organAddress!)?html}"></td></tr>
	<tr><td>负责人</td><td><input type="text" name="disposePerson" value="${(disposePerson!)?html}"></td></tr>
	<tr><td>项目名称</td><td><input type="text" name="projectName" value="${(projectName!)?html}"></td></tr>
	<tr><td>项目编码</td><td><input type="text" name="disposeProjectCode" value="${(disposeProjectCode!)?html}"></td></tr>
	<tr><td>版本</td><td><input type="text" name="disposeVersion" value="${(disposeVersion!)?html}"></td></tr>
</table>
