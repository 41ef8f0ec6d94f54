<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 部门管理（DepartmentAction.index，增删改后也回到这里，被拒时显示异常的消息）：本单位的部门树（department_tree.action），点击部门在右侧显示详情及下级部门 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>部门管理</title>
</head>
<body>
	<s:actionmessage/>
	<s:if test="exception != null"><p><s:property value="exception.message"/></p></s:if>
	<a href="department_add.action" target="content">新增部门</a> <a href="department_list.action" target="content">部门列表</a>
	<table width="100%"><tr>
		<td valign="top" width="25%"><ul id="tree"></ul></td>
		<td valign="top"><iframe name="content" src="department_list.action" width="100%" height="600" frameborder="0"></iframe></td>
	</tr></table>
	<script>
	// MIF树节点：property.name、data.id、children
	function render(nodes, ul) {
		(nodes || []).forEach(function(node) {
			var li = document.createElement("li"), a = document.createElement("a");
			a.href = "department_detail.action?department.departmentId=" + encodeURIComponent(node.data.id);
			a.target = "content";
			a.textContent = node.property.name;
			li.appendChild(a);
			if (node.children && node.children.length) render(node.children, li.appendChild(document.createElement("ul")));
			ul.appendChild(li);
		});
	}
	fetch("department_tree.action").then(function(r) { return r.json(); }).then(function(nodes) { render(nodes, document.getElementById("tree")); });
	</script>
</body>
</html>
