<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 行政区概况（StatFrameworkAction.districtView）：行政区及其下级（末级时为上级及同级）的导航和各简表 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>行政区概况</title>
</head>
<body>
	<s:set var="code" value="#request.district.districtCode"/>
	<h3><s:property value="#request.district.districtName"/></h3>
	<p>
		<a href="statFramework_districtView.action?district.districtCode=<s:property value="#request.topDistrict.districtCode"/>">本单位行政区</a> |
		<a href="statFramework_districtStat.action?district.districtCode=<s:property value="#code"/>">业务交叉统计</a> |
		<a href="statFramework_districtList.action?district.districtCode=<s:property value="#code"/>">行政区分解表</a> |
		<a href="statFramework_organList.action?district.districtCode=<s:property value="#code"/>">单位分解表</a>
	</p>
	<s:iterator value="#request.simpleTables"><s:property escapeHtml="false"/></s:iterator>
	<table border="1">
		<tr><th>行政区（本级及下级）</th></tr>
		<s:iterator value="#request.districtDtoList">
			<tr><td><a href="statFramework_districtView.action?district.districtCode=<s:property value="districtCode"/>"><s:property value="districtName"/></a></td></tr>
		</s:iterator>
	</table>
	<s:if test="#request.fDistrict != null">
		<p>上级：<a href="statFramework_districtView.action?district.districtCode=<s:property value="#request.fDistrict.districtCode"/>"><s:property value="#request.fDistrict.districtName"/></a></p>
		<table border="1">
			<tr><th>同级行政区</th></tr>
			<s:iterator value="#request.districtList">
				<tr><td><a href="statFramework_districtView.action?district.districtCode=<s:property value="districtCode"/>"><s:property value="districtName"/></a></td></tr>
			</s:iterator>
		</table>
	</s:if>
</body>
</html>
