<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 部门详情（DepartmentAction.detail：department及其下级部门request的list） --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>部门详情</title>
</head>
<body>
	<table border="1">
		<tr><th>部门名称</th><td><s:property value="department.departmentName"/></td></tr>
		<tr><th>简称</th><td><s:property value="department.departmentShortName"/></td></tr>
		<tr><th>编码</th><td><s:property value="department.departmentCode"/></td></tr>
		<tr><th>所属单位</th><td><s:property value="department.organ.organName"/></td></tr>
		<tr><th>上级部门</th><td><s:property value="department.parent.departmentName"/></td></tr>
		<tr><th>层级码</th><td><s:property value="department.layer"/></td></tr>
		<tr><th>排序</th><td><s:property value="department.sort"/></td></tr>
		<tr><th>成立时间</th><td><s:date name="department.sysRegisterTime" format="yyyy-MM-dd HH:mm:ss"/></td></tr>
		<tr><th>描述</th><td><s:property value="department.description"/></td></tr>
	</table>
	<a href="department_edit.action?department.departmentId=<s:property value="department.departmentId"/>">修改</a>
	<a href="department_add.action?department.parent.departmentId=<s:property value="department.departmentId"/>">添加下级部门</a>
	<h4>下级部门</h4>
	<form method="post" action="department_detail.action">
		<input type="hidden" name="department.departmentId" value="<s:property value="department.departmentId"/>">
		<%@ include file="department_table.jspf"%>
	</form>
</body>
</html>
