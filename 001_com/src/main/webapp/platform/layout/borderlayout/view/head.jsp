<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 头部（BorderlayoutAction.head）：当前用户、日期、一级菜单，点击一级菜单在菜单框架中显示其子菜单 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>头部</title>
</head>
<body style="margin: 0">
	<s:property value="#request.loginInfo.actor.name"/>（<s:property value="#request.currentUser.organ.organName"/>）
	<s:date name="#request.today" format="yyyy-MM-dd"/>
	<a href="${pageContext.request.contextPath}/platform/login/logouting.action" target="_top">退出</a>
	|
	<s:iterator value="#request.domainTree.rootNode.childNodes">
		<s:if test="nodeObject.domainType == 0"><a href="${pageContext.request.contextPath}/platform/layout/menu.action?domainId=<s:property value="id"/>" target="menu"><s:property value="nodeObject.domainName"/></a></s:if>
	</s:iterator>
</body>
</html>
