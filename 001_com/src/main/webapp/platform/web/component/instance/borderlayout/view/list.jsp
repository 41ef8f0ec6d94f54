<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="platform" uri="/platform-tags"%>
<%-- 组件实例列表（WebInstanceAction.list）：访问地址、是否系统实例；新增、复制、修改 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>组件实例</title>
</head>
<body>
	<p><s:property value="webComponent.name"/>（<s:property value="webComponent.componentView"/>）的实例
		<a href="add.action?instance.component.id=<s:property value="webComponent.id"/>">新增</a>
		<a href="../console/list.action">返回组件列表</a></p>
	<table border="1" cellspacing="0" cellpadding="3">
		<tr><th>访问地址</th><th>系统实例</th><th>操作</th></tr>
		<s:iterator value="#request.instanceList">
			<tr>
				<td><a href="${pageContext.request.contextPath}<s:property value="uri"/>" target="_blank"><s:property value="uri"/></a></td>
				<td><s:if test="isSystem == 1">是</s:if><s:else>否</s:else></td>
				<td>
					<a href="edit.action?id=<s:property value="id"/>">修改</a>
					<a href="add.action?id=<s:property value="id"/>&instance.component.id=<s:property value="webComponent.id"/>">复制新增</a>
				</td>
			</tr>
		</s:iterator>
	</table>
	<platform:pagination totalSize="${totalRows}"/>
</body>
</html>
