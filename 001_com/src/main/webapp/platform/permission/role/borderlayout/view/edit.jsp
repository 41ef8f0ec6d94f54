<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 编辑角色（RoleAction.edit） --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>编辑角色</title>
</head>
<body>
	<form action="${pageContext.request.contextPath}/platform/permission/role/editing.action" method="post">
		<input type="hidden" name="role.roleId" value="<s:property value="role.roleId"/>">
		<table>
			<tr><td>中文名</td><td><input type="text" name="role.roleChineseName" value="<s:property value="role.roleChineseName"/>" required></td></tr>
			<tr><td>英文名</td><td><input type="text" name="role.roleEnglishName" value="<s:property value="role.roleEnglishName"/>"></td></tr>
			<tr><td>描述</td><td><textarea name="role.description"><s:property value="role.description"/></textarea></td></tr>
			<tr><td>自动分配给单位新用户</td><td><select name="role.autoAssign"><option value="0">否</option><option value="1"<s:if test="role.autoAssign == 1"> selected</s:if>>是</option></select></td></tr>
			<tr><td></td><td><input type="submit" value="保存"> <a href="${pageContext.request.contextPath}/platform/permission/role/list.action">返回</a></td></tr>
		</table>
	</form>
</body>
</html>
