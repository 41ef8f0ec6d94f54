<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="platform" uri="/platform-tags"%>
<%-- 为一个用户授予角色（RoleAction.userAssign，id为用户id）：保存时用所选的角色替换该用户的角色 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>用户授权</title>
</head>
<body>
	<form action="${pageContext.request.contextPath}/platform/permission/role/userAssigning.action" method="post">
		<input type="hidden" name="id" value="<s:property value="id"/>">
		角色（本单位及共享的） <platform:roleMultySelect valueEl="roleIds" textEl="roles"/>
		<input type="submit" value="保存">
	</form>
</body>
</html>
