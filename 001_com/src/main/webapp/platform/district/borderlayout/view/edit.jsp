<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="platform" uri="/platform-tags"%>
<%-- 修改行政区划（DistrictAction.edit，保存到editing）：名称、排序 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>修改行政区划</title>
</head>
<body>
	<form action="district_editing.action" method="post" target="_parent">
		<input type="hidden" name="district.districtCode" value="<s:property value="district.districtCode"/>">
		<table>
			<tr><td>代码</td><td><s:property value="district.districtCode"/></td></tr>
			<tr><td>名称</td><td><input type="text" name="district.districtName" value="<s:property value="district.districtName"/>" required></td></tr>
			<tr><td>排序</td><td><input type="number" name="district.sort" value="<s:property value="district.sort"/>" required></td></tr>
			<tr><td></td><td><input type="submit" value="保存"></td></tr>
		</table>
	</form>
</body>
</html>
