<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="platform" uri="/platform-tags"%>
<%-- 登录页：ApplicationConfiguration.loginView --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>登录</title>
</head>
<body>
	<img src="${pageContext.request.contextPath}/platform/template/<platform:theme/>/skin/<platform:skin/>/img/index/logo.gif" alt="">
	<s:actionerror theme="simple"/>
	<s:actionmessage theme="simple"/>
	<s:if test="exception != null"><p><s:property value="exception.message"/></p></s:if>
	<form action="${pageContext.request.contextPath}/platform/login/logining.action" method="post">
		<table>
			<tr><td>用户名</td><td><input type="text" name="user.username" value="<s:property value="user.username"/>"></td></tr>
			<tr><td>密码</td><td><input type="password" name="user.password"></td></tr>
			<tr>
				<td>验证码</td>
				<td>
					<input type="text" name="validateCode" size="6" autocomplete="off">
					<img src="${pageContext.request.contextPath}/platform/login/validateCode.action" alt="验证码" title="看不清，换一张"
						onclick="this.src = this.src.split('?')[0] + '?' + new Date().getTime()">
				</td>
			</tr>
			<%-- UKey：插件读出的key id，以idFromToken提交（UkeyAuthenticator）；无插件时手工填写 --%>
			<tr><td>UKey</td><td><input type="text" name="idFromToken" autocomplete="off"></td></tr>
			<tr><td></td><td><input type="submit" value="登录"></td></tr>
		</table>
	</form>
</body>
</html>
