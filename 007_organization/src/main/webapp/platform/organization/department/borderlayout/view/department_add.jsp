<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="organization" uri="/organization-tags"%>
<%-- 新增部门（DepartmentAction.add；adding出错时回到此页显示消息），上级部门用部门选择标签 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>新增部门</title>
</head>
<body>
	<s:actionmessage/>
	<form method="post" action="department_adding.action" target="_top">
		<%@ include file="department_form.jspf"%>
		<input type="submit" value="保存">
	</form>
</body>
</html>
