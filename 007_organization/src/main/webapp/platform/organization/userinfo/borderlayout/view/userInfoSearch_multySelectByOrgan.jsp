<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 多选本单位人员的弹窗（UserInfoSearchAction.multySelectByOrgan），列表为userInfoSearch_multySelectListByOrgan --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>选择本单位人员</title>
</head>
<body>
	<s:set var="list" value="'userInfoSearch_multySelectListByOrgan.action'"/>
	<%@ include file="userInfoSearch_frame.jspf"%>
</body>
</html>
