<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 部门列表（DepartmentAction.list：本单位在用的部门，按名称查询；详情页的下级部门也用此表格） --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>部门列表</title>
</head>
<body>
	<form method="post" action="department_list.action">
		部门名称 <input type="text" name="department.departmentName" value="<s:property value="department.departmentName"/>">
		<input type="submit" value="查询" onclick="this.form._page.value = 1">
		<%@ include file="department_table.jspf"%>
	</form>
</body>
</html>
