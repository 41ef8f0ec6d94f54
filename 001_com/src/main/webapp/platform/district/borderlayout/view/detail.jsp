<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="platform" uri="/platform-tags"%>
<%-- 行政区划详细（DistrictAction.detail）：编辑、新增下级、删除（删除后整个管理页回到框架页） --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>行政区划</title>
</head>
<body>
	<table border="1" cellspacing="0" cellpadding="3">
		<tr><th>代码</th><td><s:property value="district.districtCode"/></td></tr>
		<tr><th>名称</th><td><s:property value="district.districtName"/>（<platform:districtLevelText district="${district.districtName}"/>）</td></tr>
		<tr><th>上级</th><td><s:property value="district.pid.districtName"/></td></tr>
		<tr><th>层次码</th><td><s:property value="district.layer"/></td></tr>
		<tr><th>排序</th><td><s:property value="district.sort"/></td></tr>
	</table>
	<p>
		<a href="district_edit.action?district.districtCode=<s:property value="district.districtCode"/>">编辑</a>
		<a href="<s:url action="district_add"><s:param name="district.pid.districtCode" value="district.districtCode"/><s:param name="pidName" value="district.districtName"/></s:url>">新增下级</a>
	</p>
	<form action="district_deleteing.action" method="post" target="_parent" onsubmit="return confirm('确定删除？')">
		<input type="hidden" name="district.districtCode" value="<s:property value="district.districtCode"/>">
		<input type="submit" value="删除">
	</form>
</body>
</html>
