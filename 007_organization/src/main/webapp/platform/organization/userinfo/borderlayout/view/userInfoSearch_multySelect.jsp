<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 多选人员的弹窗（UserInfoSearchAction.multySelect），列表为userInfoSearch_multySelectList --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>选择人员</title>
</head>
<body>
	<s:set var="list" value="'userInfoSearch_multySelectList.action'"/>
	<%@ include file="userInfoSearch_frame.jspf"%>
</body>
</html>
