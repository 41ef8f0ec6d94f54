<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 修改本人密码（UserAction.passwordChange / passwordChangeing） --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>修改密码</title>
</head>
<body>
	<s:actionmessage theme="simple"/>
	<form action="${pageContext.request.contextPath}/platform/permission/user/password_changeing.action" method="post"
		onsubmit="if (this['user.password'].value != this.confirm.value) { alert('两次输入的密码不一致'); return false; }">
		<input type="hidden" name="user.userId" value="<s:property value="#request.user.userId"/>">
		<table>
			<tr><td>用户名</td><td><s:property value="#request.user.userName"/></td></tr>
			<tr><td>新密码</td><td><input type="password" name="user.password" required></td></tr>
			<tr><td>确认密码</td><td><input type="password" name="confirm" required></td></tr>
			<tr><td></td><td><input type="submit" value="修改"></td></tr>
		</table>
	</form>
</body>
</html>
