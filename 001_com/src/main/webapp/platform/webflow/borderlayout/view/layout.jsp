<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%-- 布局分派（WebFlowAction.layout）：borderlayout转到其主页面，其他布局未实现 --%>
<% if ("borderlayout".equals(request.getAttribute("layout"))) {
	response.sendRedirect(request.getContextPath() + "/platform/layout/index.action");
	return;
} %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>布局</title>
</head>
<body>没有此布局。</body>
</html>
