<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 按行政区划多选单位（OrganSearchAction.multySelectListByDistrict）：左侧本人行政区划的树（url），点击区划列出其单位（districtCode） --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>选择单位</title>
<script src="${pageContext.request.contextPath}/platform/web/component/component.js"></script>
</head>
<body>
	<table width="100%"><tr>
		<td valign="top" width="25%"><div id="districts"></div></td>
		<td valign="top"><%@ include file="organSearch_list.jspf"%></td>
	</tr></table>
	<script>
	wc.loadTree(document.getElementById("districts"), "<s:property value="#request.url"/>", "district.districtCode", "", false, { click: function(code) {
		location = "organSearch_multySelectListByDistrict.action?multy=1&districtCode=" + code + "&organ.district.districtCode=" + code;
	} });
	</script>
</body>
</html>
