<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 处置中心：已注册的网点（DisposeCenterAction.list，属性disposeCenterList），按单位名称、IP、项目名称查询 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>处置中心网点</title>
</head>
<body>
	<form method="post" action="disposeCenter_list.action">
		单位名称 <input type="text" name="disposeCenter.organName" value="<s:property value="disposeCenter.organName"/>">
		IP <input type="text" name="disposeCenter.ip" value="<s:property value="disposeCenter.ip"/>">
		项目名称 <input type="text" name="disposeCenter.projectName" value="<s:property value="disposeCenter.projectName"/>">
		<input type="submit" value="查询" onclick="this.form._page.value = 1">
		<table border="1">
			<tr><th>单位名称</th><th>IP</th><th>项目名称</th><th>版本</th><th>负责人</th><th>单位地址</th><th>注册时间</th><th>更新时间</th><th></th></tr>
			<s:iterator value="disposeCenterList">
				<tr>
					<td><s:property value="organName"/></td>
					<td><s:property value="ip"/></td>
					<td><s:property value="projectName"/></td>
					<td><s:property value="disposeVersion"/></td>
					<td><s:property value="disposePerson"/></td>
					<td><s:property value="organAddress"/></td>
					<td><s:date name="createTime" format="yyyy-MM-dd HH:mm:ss"/></td>
					<td><s:date name="modifyTime" format="yyyy-MM-dd HH:mm:ss"/></td>
					<td><a href="disposeCenter_detail.action?disposeCenter.disposeCenterId=<s:property value="disposeCenterId"/>">详情</a></td>
				</tr>
			</s:iterator>
		</table>
		共 <s:property value="#request.totalRows"/> 条，第 <input type="text" name="_page" size="3" value="${empty param._page ? 1 : param._page}"> 页
		<input type="submit" value="上一页" onclick="this.form._page.value--">
		<input type="submit" value="下一页" onclick="this.form._page.value++">
	</form>
</body>
</html>
