<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%-- 主体（BorderlayoutAction.main）：内容框架的容器 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>主体</title>
</head>
<body style="margin: 0">
	<iframe name="content" id="content" src="${pageContext.request.contextPath}/platform/layout/content.action" style="width: 100%; height: 98vh; border: 0"></iframe>
</body>
</html>
