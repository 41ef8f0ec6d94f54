<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 单位的用户及UKey状态（UKeyInfoAction.userList）：绑定、解绑 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>UKey绑定：用户</title>
</head>
<body>
	<a href="ukeyInfo_organList.action">单位列表</a>
	<form method="post" action="ukeyInfo_userList.action">
		<input type="hidden" name="organ.organId" value="<s:property value="organ.organId"/>">
		姓名 <input type="text" name="userName" value="<s:property value="userName"/>">
		<s:select name="userState" list="#{3:'全部', 1:'已绑定', 0:'未绑定'}" value="userState == null ? 3 : userState"/>
		<input type="submit" value="查询">
	</form>
	<table border="1">
		<tr><th>账号</th><th>姓名</th><th>UKey</th><th></th></tr>
		<s:iterator value="#request.userList">
			<tr>
				<td><s:property value="userName"/></td>
				<td><s:property value="userInfo.name"/></td>
				<td><s:if test="status.name() == 'ENABLE'">已绑定</s:if><s:else>未绑定</s:else></td>
				<td>
					<form method="post" action="ukeyInfo_binding.action">
						<input type="hidden" name="organ.organId" value="<s:property value="organ.organId"/>">
						<input type="hidden" name="userId" value="<s:property value="userId"/>">
						<input type="text" name="ukeyId"> <input type="submit" value="绑定">
					</form>
					<s:if test="status.name() == 'ENABLE'">
						<form method="post" action="ukeyInfo_unbinding.action">
							<input type="hidden" name="organ.organId" value="<s:property value="organ.organId"/>">
							<input type="hidden" name="userId" value="<s:property value="userId"/>">
							<input type="submit" value="解绑">
						</form>
					</s:if>
				</td>
			</tr>
		</s:iterator>
	</table>
</body>
</html>
