<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 行政区分解表（StatFrameworkAction.districtList）：行 = 行政区（末行合计），列 = 各视图；视图各格的首格为列名 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>行政区分解表</title>
</head>
<body>
	<s:set var="code" value="#request.district.districtCode"/>
	<h3><s:property value="#request.district.districtName"/> 行政区分解表</h3>
	<a href="statFramework_districtView.action?district.districtCode=<s:property value="#code"/>">行政区概况</a> |
	<a href="statFramework_export_districtList.action?district.districtCode=<s:property value="#code"/>">导出Excel</a>
	<table border="1">
		<tr><th>行政区</th><s:iterator value="#request.districtListTables"><s:property value="top[0]" escapeHtml="false"/></s:iterator></tr>
		<s:iterator value="#request.districtDtoList" status="st">
			<tr>
				<td><s:if test="districtCode == ''"><s:property value="districtName"/></s:if>
					<s:else><a href="statFramework_districtList.action?district.districtCode=<s:property value="districtCode"/>"><s:property value="districtName"/></a></s:else></td>
				<s:iterator value="#request.districtListTables"><s:property value="top[#st.index + 1]" escapeHtml="false"/></s:iterator>
			</tr>
		</s:iterator>
	</table>
</body>
</html>
