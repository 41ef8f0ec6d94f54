<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="platform" uri="/platform-tags"%>
<%-- 新增行政区划（DistrictAction.add，保存到adding）：上级用行政区划选择标签 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>新增行政区划</title>
</head>
<body>
	<form action="district_adding.action" method="post" target="_parent">
		<input type="hidden" name="district.dataState" value="USE">
		<table>
			<tr><td>上级</td><td><platform:districtSelect textEl="pidName" valueEl="district.pid.districtCode"
				value="${district.pid.districtCode}" text="${param.pidName}"/></td></tr>
			<tr><td>代码</td><td><input type="text" name="district.districtCode" required></td></tr>
			<tr><td>名称</td><td><input type="text" name="district.districtName" required></td></tr>
			<tr><td>排序</td><td><input type="number" name="district.sort" value="0" required></td></tr>
			<tr><td></td><td><input type="submit" value="保存"></td></tr>
		</table>
	</form>
</body>
</html>
