<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 单位内部业务（StatFrameworkAction.organDetail）：organId（缺省为本单位）的各业务卡片 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>单位内部业务</title>
</head>
<body>
	<a href="statFramework_organList.action">单位分解表</a>
	<s:iterator value="#request.fashionTables"><s:property escapeHtml="false"/></s:iterator>
</body>
</html>
