<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 主页面（BorderlayoutAction.index）：头部、菜单、主体三个框架 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>首页</title>
<%-- tp.add({title, url})：在主体框架打开url（导航栏platform:step的链接调用） --%>
<script>var tp = { add: function(tab) { document.getElementById('main').src = tab.url; } };</script>
</head>
<body style="margin: 0">
	<table style="width: 100%; height: 98vh" cellspacing="0">
		<tr style="height: 80px">
			<td colspan="2">
				<img src="<s:property value="#request.logoPicPath"/>" alt="" style="float: left">
				版本 <s:property value="#request.version"/>，在线人数 <s:property value="#request.loginUserNumber"/>
				<iframe name="head" id="head" src="${pageContext.request.contextPath}/platform/layout/head.action" style="width: 100%; height: 50px; border: 0"></iframe>
			</td>
		</tr>
		<tr>
			<td style="width: 200px; vertical-align: top">
				<iframe name="menu" id="menu" src="${pageContext.request.contextPath}/platform/layout/menu.action?domainId=<s:property value="#request.domainTree.rootNode.childNodes[0].id"/>" style="width: 100%; height: 100%; border: 0"></iframe>
			</td>
			<td style="vertical-align: top">
				<iframe name="main" id="main" src="${pageContext.request.contextPath}/platform/layout/main.action" style="width: 100%; height: 100%; border: 0"></iframe>
			</td>
		</tr>
	</table>
</body>
</html>
