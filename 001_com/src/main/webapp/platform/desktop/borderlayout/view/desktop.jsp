<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%-- 桌面（DesktopAction.desktop） --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>桌面</title>
</head>
<body>
	<a href="${pageContext.request.contextPath}/platform/webflow/layout.action">进入系统</a>
	<a href="${pageContext.request.contextPath}/platform/login/logouting.action" target="_top">退出</a>
</body>
</html>
