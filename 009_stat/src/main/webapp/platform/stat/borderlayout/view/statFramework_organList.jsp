<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 单位分解表（StatFrameworkAction.organList）：行 = 单位，列 = 各视图的三列；视图各段的首两段为标题和列名 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>单位分解表</title>
</head>
<body>
	<s:set var="code" value="#request.district.districtCode"/>
	<h3><s:property value="#request.district.districtName"/> 单位分解表</h3>
	<a href="statFramework_districtView.action?district.districtCode=<s:property value="#code"/>">行政区概况</a> |
	<a href="statFramework_export_Organ.action?district.districtCode=<s:property value="#code"/>">导出Excel</a>
	<form method="post" action="statFramework_organList.action">
		<input type="hidden" name="district.districtCode" value="<s:property value="#code"/>">
		单位名称 <input type="text" name="organName" value="<s:property value="organName"/>">
		<input type="submit" value="查询">
	</form>
	<table border="1">
		<tr><th rowspan="2">单位</th><s:iterator value="#request.organListTables"><s:property value="top[0]" escapeHtml="false"/></s:iterator></tr>
		<tr><s:iterator value="#request.organListTables"><s:property value="top[1]" escapeHtml="false"/></s:iterator></tr>
		<s:iterator value="#request.organDtoList" status="st">
			<tr>
				<td><a href="statFramework_organDetail.action?organId=<s:property value="organId"/>"><s:property value="organName"/></a></td>
				<s:iterator value="#request.organListTables"><s:property value="top[#st.index + 2]" escapeHtml="false"/></s:iterator>
			</tr>
		</s:iterator>
	</table>
</body>
</html>
