<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 多选本行政区划人员的弹窗（UserInfoSearchAction.multySelectByDistrict），列表为userInfoSearch_selectByDistrict --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>选择本行政区划人员</title>
</head>
<body>
	<s:set var="list" value="'userInfoSearch_selectByDistrict.action'"/>
	<%@ include file="userInfoSearch_frame.jspf"%>
</body>
</html>
