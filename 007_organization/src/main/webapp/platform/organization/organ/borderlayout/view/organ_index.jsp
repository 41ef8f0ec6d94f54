<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 单位管理（OrganAction.index）：左侧本单位的懒加载单位树（organ_tree.action，展开时按organ.organId取下级），点击单位在右侧列出其下级单位 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>单位管理</title>
</head>
<body>
	<a href="organ_add.action" target="content">新增单位</a> <a href="organ_imp.action" target="content">导入单位</a>
	<a href="organ_list.action" target="content">本行政区划单位</a>
	<table width="100%"><tr>
		<td valign="top" width="25%"><ul id="tree"></ul></td>
		<td valign="top"><iframe name="content" src="organ_list.action" width="100%" height="600" frameborder="0"></iframe></td>
	</tr></table>
	<script>
	// MIF树节点：property.name、property.loadable、data.id、children；[+]取下级
	function render(nodes, ul) {
		(nodes || []).forEach(function(node) {
			var li = document.createElement("li"), a = document.createElement("a");
			if (node.property.loadable && !node.children) {
				var more = li.appendChild(document.createElement("a"));
				more.href = "#";
				more.textContent = "[+] ";
				more.onclick = function() {
					li.removeChild(more);
					fetch("organ_tree.action?organ.organId=" + encodeURIComponent(node.data.id)).then(function(r) { return r.json(); })
						.then(function(children) { render(children, li.appendChild(document.createElement("ul"))); });
					return false;
				};
			}
			a.href = "organ_list.action?organ.parentOrgan.organId=" + encodeURIComponent(node.data.id);
			a.target = "content";
			a.textContent = node.property.name;
			li.appendChild(a);
			if (node.children && node.children.length) render(node.children, li.appendChild(document.createElement("ul")));
			ul.appendChild(li);
		});
	}
	fetch("organ_tree.action").then(function(r) { return r.json(); }).then(function(nodes) { render(nodes, document.getElementById("tree")); });
	</script>
</body>
</html>
