<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%-- 退出页：LoginAction.logout --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>退出</title>
</head>
<body>
	<p>确定退出系统吗？</p>
	<a href="${pageContext.request.contextPath}/platform/login/logouting.action" target="_top">退出</a>
</body>
</html>
