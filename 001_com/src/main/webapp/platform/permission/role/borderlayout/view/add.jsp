<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 新增角色（RoleAction.add），所属单位为当前用户的单位 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>新增角色</title>
</head>
<body>
	<form action="${pageContext.request.contextPath}/platform/permission/role/adding.action" method="post">
		<table>
			<tr><td>中文名</td><td><input type="text" name="role.roleChineseName" required></td></tr>
			<tr><td>英文名</td><td><input type="text" name="role.roleEnglishName"></td></tr>
			<tr><td>描述</td><td><textarea name="role.description"></textarea></td></tr>
			<tr><td>自动分配给单位新用户</td><td><select name="role.autoAssign"><option value="0">否</option><option value="1">是</option></select></td></tr>
			<tr><td></td><td><input type="submit" value="保存"> <a href="${pageContext.request.contextPath}/platform/permission/role/list.action">返回</a></td></tr>
		</table>
	</form>
</body>
</html>
