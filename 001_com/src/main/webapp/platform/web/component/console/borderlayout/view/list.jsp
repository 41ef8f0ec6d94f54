<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="platform" uri="/platform-tags"%>
<%-- Web组件列表（WebComponentConsoleAction.list）：按名称、视图查询，进入组件的实例列表 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Web组件</title>
</head>
<body>
	<form action="list.action" method="get">
		名称 <input type="text" name="webComponent.name" value="<s:property value="webComponent.name"/>">
		视图 <input type="text" name="webComponent.componentView" value="<s:property value="webComponent.componentView"/>">
		<input type="submit" value="查询">
	</form>
	<table border="1" cellspacing="0" cellpadding="3">
		<tr><th>名称</th><th>视图</th><th>操作</th></tr>
		<s:iterator value="#request.list">
			<tr>
				<td><s:property value="name"/></td>
				<td><s:property value="componentView"/></td>
				<td><a href="../instance/list.action?instance.component.id=<s:property value="id"/>">实例</a></td>
			</tr>
		</s:iterator>
	</table>
	<platform:pagination totalSize="${totalRows}"/>
</body>
</html>
