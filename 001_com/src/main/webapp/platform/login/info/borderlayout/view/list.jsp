<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 登录日志（LoginInfoAction.list）与在线用户（OnlineInfoAction.list，onlineList为true）列表 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title><s:if test="#request.onlineList">在线用户</s:if><s:else>登录日志</s:else></title>
</head>
<body>
	<form method="post" action="">
		人员 <input type="text" name="info.personName" value="<s:property value="info.personName"/>">
		单位 <input type="text" name="info.organName" value="<s:property value="info.organName"/>">
		部门 <input type="text" name="info.departmentName" value="<s:property value="info.departmentName"/>">
		服务器IP <input type="text" name="info.serverIp" value="<s:property value="info.serverIp"/>">
		客户端IP <input type="text" name="info.clientIp" value="<s:property value="info.clientIp"/>">
		<s:if test="!#request.onlineList">
			项目 <input type="text" name="info.projectName" value="<s:property value="info.projectName"/>">
			在线时间点 <input type="text" name="onlineTime" value="<s:date name="onlineTime" format="yyyy-MM-dd HH:mm:ss"/>" title="yyyy-MM-dd HH:mm:ss">
		</s:if>
		<input type="submit" value="查询" onclick="this.form._page.value = 1">
		<table border="1">
			<tr>
				<th>账号</th><th>姓名</th><th>部门</th><th>单位</th><th>客户端IP</th><th>服务器IP</th><th>端口</th><th>应用路径</th>
				<th>登录时间</th><th>退出时间</th><th>项目编码</th><th>项目名称</th><th>项目版本</th>
			</tr>
			<s:iterator value="#request.list">
				<tr>
					<td><s:property value="userName"/></td>
					<td><s:property value="personName"/></td>
					<td><s:property value="departmentName"/></td>
					<td><s:property value="organName"/></td>
					<td><s:property value="clientIp"/></td>
					<td><s:property value="serverIp"/></td>
					<td><s:property value="serverPort"/></td>
					<td><s:property value="contextPath"/></td>
					<td><s:date name="loginTime" format="yyyy-MM-dd HH:mm:ss"/></td>
					<td><s:date name="logoutTime" format="yyyy-MM-dd HH:mm:ss"/></td>
					<td><s:property value="projectCode"/></td>
					<td><s:property value="projectName"/></td>
					<td><s:property value="projectVersion"/></td>
				</tr>
			</s:iterator>
		</table>
		共 <s:property value="#request.totalRows"/> 条，第 <input type="text" name="_page" size="3" value="${empty param._page ? 1 : param._page}"> 页
		<input type="submit" value="上一页" onclick="this.form._page.value--">
		<input type="submit" value="下一页" onclick="this.form._page.value++">
	</form>
</body>
</html>
