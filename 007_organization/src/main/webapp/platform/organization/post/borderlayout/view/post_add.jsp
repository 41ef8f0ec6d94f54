<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="organization" uri="/organization-tags"%>
<%-- 新增岗位（PostAction.add：单位organ），部门用部门选择标签（可不选） --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>新增岗位</title>
</head>
<body>
	<form method="post" action="post_adding.action">
		<input type="hidden" name="post.organ.organId" value="<s:property value="organ.organId"/>">
		<table>
			<tr><th>单位</th><td><s:property value="organ.organName"/></td></tr>
			<tr><th>岗位名称</th><td><input type="text" name="post.postName"></td></tr>
			<tr><th>部门</th><td><organization:departmentSelect valueEl="post.department.departmentId" textEl="departmentName" organId="${organ.organId}" required="false"/></td></tr>
		</table>
		<input type="submit" value="保存">
	</form>
</body>
</html>
