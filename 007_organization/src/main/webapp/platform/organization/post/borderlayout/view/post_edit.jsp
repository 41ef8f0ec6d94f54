<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="organization" uri="/organization-tags"%>
<%-- 修改岗位（PostAction.edit：post） --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>修改岗位</title>
</head>
<body>
	<form method="post" action="post_editing.action">
		<input type="hidden" name="post.postId" value="<s:property value="post.postId"/>">
		<input type="hidden" name="organ.organId" value="<s:property value="post.organ.organId"/>">
		<table>
			<tr><th>单位</th><td><s:property value="post.organ.organName"/></td></tr>
			<tr><th>岗位名称</th><td><input type="text" name="post.postName" value="<s:property value="post.postName"/>"></td></tr>
			<tr><th>部门</th><td><organization:departmentSelect valueEl="post.department.departmentId" textEl="departmentName" organId="${post.organ.organId}"
				value="${post.department.departmentId}" text="${post.department.departmentName}" required="false"/></td></tr>
		</table>
		<input type="submit" value="保存">
	</form>
</body>
</html>
