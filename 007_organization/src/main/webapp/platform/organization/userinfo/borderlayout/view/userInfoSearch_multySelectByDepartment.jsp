<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 多选本部门人员的弹窗（UserInfoSearchAction.multySelectByDepartment），列表为userInfoSearch_selectByDepartment --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>选择本部门人员</title>
</head>
<body>
	<s:set var="list" value="'userInfoSearch_selectByDepartment.action'"/>
	<%@ include file="userInfoSearch_frame.jspf"%>
</body>
</html>
