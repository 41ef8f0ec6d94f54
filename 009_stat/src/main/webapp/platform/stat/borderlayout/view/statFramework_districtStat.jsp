<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 业务交叉统计（StatFrameworkAction.districtStat）：各交叉统计表 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>业务交叉统计</title>
</head>
<body>
	<a href="statFramework_districtView.action?district.districtCode=<s:property value="district.districtCode"/>">行政区概况</a>
	<s:iterator value="#request.complexTables"><s:property escapeHtml="false"/></s:iterator>
	<s:iterator value="#request.complexTables01"><s:property escapeHtml="false"/></s:iterator>
	<s:iterator value="#request.complexTables02"><s:property escapeHtml="false"/></s:iterator>
</body>
</html>
