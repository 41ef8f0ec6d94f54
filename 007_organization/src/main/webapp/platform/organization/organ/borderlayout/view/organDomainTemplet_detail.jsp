<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 单位权限模板详情（OrganDomainTempletAction.detail）：名称及所含菜单 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>单位权限模板</title>
</head>
<body>
	<p>名称：<s:property value="organDomainTemplet.templetName"/></p>
	<ul><s:iterator value="organDomainTemplet.domains"><li><s:property value="domainName"/></li></s:iterator></ul>
	<a href="organDomainTemplet_edit.action?organDomainTemplet.templetId=<s:property value="organDomainTemplet.templetId"/>">编辑</a>
	<a href="organDomainTemplet_list.action">返回</a>
</body>
</html>
