<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%-- 用户多选弹窗（UserSearchAction.multiSelect）：装入多选列表，请求参数原样带上 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>选择用户</title>
</head>
<body style="margin: 0">
	<iframe src="${pageContext.request.contextPath}/platform/permission/user/multy_select_list.action?${pageContext.request.queryString}" style="width: 100%; height: 98vh; border: 0"></iframe>
</body>
</html>
