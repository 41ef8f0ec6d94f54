<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- UKey所绑定的人员（UKeyInfoAction.person） --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>UKey人员</title>
</head>
<body>
	<a href="ukeyInfo_organList.action">单位列表</a>
	<s:if test="#request.userInfo == null"><p>UKey <s:property value="ukeyId"/> 未绑定人员</p></s:if>
	<s:else>
		<table border="1">
			<tr><th>UKey</th><td><s:property value="ukeyId"/></td></tr>
			<tr><th>姓名</th><td><s:property value="#request.userInfo.name"/></td></tr>
			<tr><th>账号</th><td><s:property value="#request.userInfo.user.userName"/></td></tr>
			<tr><th>单位</th><td><s:property value="#request.userInfo.organ.organName"/></td></tr>
			<tr><th>部门</th><td><s:property value="#request.userInfo.department.departmentName"/></td></tr>
			<tr><th>手机</th><td><s:property value="#request.userInfo.mobile"/></td></tr>
		</table>
	</s:else>
</body>
</html>
