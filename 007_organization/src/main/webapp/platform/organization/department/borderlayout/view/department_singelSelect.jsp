<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 部门选择弹窗（DepartmentSearchAction.singelSelect，部门选择标签打开）：请求参数（requestParams，如department.organ.organId）
所指单位的部门树（department_treeOfOrgan.action），点击部门返回给打开者的platformSelectTarget --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>选择部门</title>
</head>
<body>
	<ul id="tree"></ul>
	<script>
	function render(nodes, ul) {
		(nodes || []).forEach(function(node) {
			var li = document.createElement("li"), a = document.createElement("a");
			a.href = "#";
			a.textContent = node.property.name;
			a.onclick = function() { top.opener.platformSelectTarget([{ value: node.data.id, text: node.property.name }]); top.close(); return false; };
			li.appendChild(a);
			if (node.children && node.children.length) render(node.children, li.appendChild(document.createElement("ul")));
			ul.appendChild(li);
		});
	}
	fetch("department_treeOfOrgan.action?" + location.search.substring(1)).then(function(r) { return r.json(); })
		.then(function(nodes) { render(nodes, document.getElementById("tree")); });
	</script>
</body>
</html>
