<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 单位的菜单授权（OrganPermissionAction.auth）：单位name的菜单勾选树（organPermission_domainTree），提交到organPermission_authing --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>菜单授权</title>
</head>
<body>
	<h3><s:property value="#request.name"/> 的菜单</h3>
	<s:set var="tree" value="'organPermission_domainTree.action?id=' + id"/>
	<s:set var="authing" value="'organPermission_authing.action'"/>
	<%@ include file="domainTree.jspf"%>
</body>
</html>
