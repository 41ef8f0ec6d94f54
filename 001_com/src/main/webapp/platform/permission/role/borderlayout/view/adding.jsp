<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 新增角色的结果（RoleAction.adding）：消息 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>新增角色</title>
</head>
<body>
	<s:actionmessage theme="simple"/>
	<a href="${pageContext.request.contextPath}/platform/permission/role/list.action">返回角色列表</a>
</body>
</html>
