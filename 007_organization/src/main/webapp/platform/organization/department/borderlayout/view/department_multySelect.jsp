<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%-- 部门多选弹窗（DepartmentSearchAction.multySelect）：框住按单位的部门列表（带勾选框），请求参数原样传给列表 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>选择部门</title>
</head>
<body>
	<iframe src="department_selectByOrgan.action?${pageContext.request.queryString}" width="100%" height="500" frameborder="0"></iframe>
</body>
</html>
