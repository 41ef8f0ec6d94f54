<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="organization" uri="/organization-tags"%>
<%-- 修改部门（DepartmentAction.edit，提交editing后回到部门管理） --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>修改部门</title>
</head>
<body>
	<form method="post" action="department_editing.action" target="_top">
		<input type="hidden" name="department.departmentId" value="<s:property value="department.departmentId"/>">
		<%-- 层级码：上级不变时保留，改了上级时重新编码 --%>
		<input type="hidden" name="department.layer" value="<s:property value="department.layer"/>">
		<%@ include file="department_form.jspf"%>
		<input type="submit" value="保存">
	</form>
</body>
</html>
