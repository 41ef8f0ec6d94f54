<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="platform" uri="/platform-tags"%>
<%-- 行政区划列表（DistrictAction.list）：按代码、名称查询，分页 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>行政区划列表</title>
</head>
<body>
	<platform:messager/>
	<form action="district_list.action" method="get">
		代码 <input type="text" name="district.districtCode" value="<s:property value="district.districtCode"/>">
		名称 <input type="text" name="district.districtName" value="<s:property value="district.districtName"/>">
		<input type="submit" value="查询">
	</form>
	<table border="1" cellspacing="0" cellpadding="3">
		<tr><th>代码</th><th>名称</th><th>级别</th><th>排序</th><th>操作</th></tr>
		<s:iterator value="#request.list">
			<tr>
				<td><s:property value="districtCode"/></td>
				<td><s:property value="districtName"/></td>
				<td><platform:districtLevelText district="${districtName}"/></td>
				<td><s:property value="sort"/></td>
				<td>
					<a href="district_detail.action?district.districtCode=<s:property value="districtCode"/>">详细</a>
					<a href="district_edit.action?district.districtCode=<s:property value="districtCode"/>">编辑</a>
				</td>
			</tr>
		</s:iterator>
	</table>
	<platform:pagination totalSize="${totalRows}"/>
</body>
</html>
