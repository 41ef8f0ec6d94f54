<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 为用户授予角色的结果（RoleAction.userAssigning）：roleAuthFlag为succ时成功 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>用户授权</title>
</head>
<body>
	<s:if test="#request.roleAuthFlag == 'succ'"><p>授权成功</p></s:if>
	<a href="${pageContext.request.contextPath}/platform/permission/role/userAssign.action?id=<s:property value="id"/>">返回</a>
</body>
</html>
