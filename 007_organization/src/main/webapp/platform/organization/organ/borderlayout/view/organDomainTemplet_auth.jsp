<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 单位权限模板的菜单（OrganDomainTempletAction.auth）：模板name的菜单勾选树（organDomainTemplet_domainTree），提交到organDomainTemplet_authing --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>模板菜单</title>
</head>
<body>
	<h3><s:property value="#request.name"/> 的菜单</h3>
	<s:set var="tree" value="'organDomainTemplet_domainTree.action?id=' + id"/>
	<s:set var="authing" value="'organDomainTemplet_authing.action'"/>
	<%@ include file="domainTree.jspf"%>
</body>
</html>
