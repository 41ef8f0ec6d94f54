<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 按行政区划多选人员（UserInfoSearchAction.multySelectListAllDistrict）：左边是全部行政区划树（url），点击区划在右边列出其单位的人员 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>选择人员</title>
</head>
<body>
	<table width="100%"><tr>
		<td valign="top" width="30%"><ul id="tree"></ul></td>
		<td valign="top"><iframe name="list" src="userInfoSearch_multySelectList.action" width="100%" height="500" frameborder="0"></iframe></td>
	</tr></table>
	<script>
	function render(nodes, ul) {
		(nodes || []).forEach(function(node) {
			var li = document.createElement("li"), a = document.createElement("a");
			a.href = "userInfoSearch_multySelectList.action?userInfo.organ.district.districtCode=" + encodeURIComponent(node.data.id);
			a.target = "list";
			a.textContent = node.property.name;
			li.appendChild(a);
			if (node.children && node.children.length) render(node.children, li.appendChild(document.createElement("ul")));
			ul.appendChild(li);
		});
	}
	fetch("<s:property value="#request.url"/>").then(function(r) { return r.json(); }).then(function(nodes) { render(nodes, document.getElementById("tree")); });
	</script>
</body>
</html>
