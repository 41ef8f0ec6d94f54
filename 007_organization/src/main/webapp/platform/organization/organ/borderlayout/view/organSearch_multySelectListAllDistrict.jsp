<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 在全部行政区划中多选单位（OrganSearchAction.multySelectListAllDistrict）：左侧全部行政区划的树（url），点击区划在右侧列出其单位 --%>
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
		<td valign="top"><iframe name="organs" src="organSearch_multySelectList.action?multy=1" width="100%" height="500" frameborder="0"></iframe></td>
	</tr></table>
	<script>
	wc.loadTree(document.getElementById("districts"), "<s:property value="#request.url"/>", "district.districtCode", "", false, { click: function(code) {
		wc.open("organs", "organSearch_multySelectList.action?multy=1", "organ.district.districtCode", code);
	} });
	</script>
</body>
</html>
