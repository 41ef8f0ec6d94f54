<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="platform" uri="/platform-tags"%>
<%-- 行政区划管理（DistrictAction.index，增删改后也回到这里显示消息）：左为当前单位行政区划的树，点击在右栏显示详细 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>行政区划管理</title>
<script src="${pageContext.request.contextPath}/platform/web/component/component.js"></script>
</head>
<body>
	<platform:messager/>
	<p>
		<a href="district_list.action" target="content">列表</a> |
		<a href="district_add.action" target="content">新增</a> |
		<a href="district_refreshing.action">刷新缓存</a>
	</p>
	<table style="width: 100%">
		<tr>
			<td style="width: 220px; vertical-align: top"><div id="tree"></div></td>
			<td style="vertical-align: top"><iframe name="content" src="district_list.action" style="width: 100%; height: 480px; border: 0"></iframe></td>
		</tr>
	</table>
	<script>
		wc.loadTree(document.getElementById('tree'), 'district_tree.action', 'district.districtCode', '', false,
			{click: function (id) { wc.open('content', 'district_detail.action', 'district.districtCode', id); }});
	</script>
</body>
</html>
