<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 用户看到的帮助（HelpAction.clientInfo；inlineClientInfo时inline为true，只有内容） --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>帮助：<s:property value="help.helpTitle"/></title>
</head>
<body>
	<s:if test="!#request.inline">
		<h2><s:property value="help.helpTitle"/></h2>
		<p>菜单：<s:property value="help.domain.domainName"/>　关键字：<s:property value="help.helpKeyword"/></p>
	</s:if>
	<div><s:property value="help.helpContent" escapeHtml="false"/></div>
</body>
</html>
