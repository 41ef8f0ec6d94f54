<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 角色授权（RoleAction.auth）：勾选菜单树（domainTree.action的json）提交到authing.action --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>角色授权</title>
</head>
<body>
	<h3>为角色【<s:property value="#request.name"/>】授权</h3>
	<form id="auth" action="${pageContext.request.contextPath}/platform/permission/role/authing.action" method="post">
		<input type="hidden" name="id" value="<s:property value="role.roleId"/>">
		<div id="tree"></div>
		<input type="submit" value="保存"> <span id="message"></span>
		<a href="${pageContext.request.contextPath}/platform/permission/role/list.action">返回</a>
	</form>
	<script>
		var form = document.getElementById("auth");
		function tree(nodes) {
			var ul = document.createElement("ul");
			nodes.forEach(function(n) {
				var li = document.createElement("li");
				li.innerHTML = "<label><input type='checkbox' name='domainIds'> </label>";
				li.querySelector("input").value = n.data.id;
				li.querySelector("input").checked = n.state.checked == "checked";
				li.firstChild.appendChild(document.createTextNode(n.property.name));
				if (n.children) li.appendChild(tree(n.children));
				ul.appendChild(li);
			});
			return ul;
		}
		fetch("${pageContext.request.contextPath}/platform/permission/role/domainTree.action?id=<s:property value="role.roleId"/>")
			.then(function(r) { return r.json(); }).then(function(nodes) { document.getElementById("tree").appendChild(tree(nodes)); });
		form.onsubmit = function() {
			fetch(form.action, { method: "POST", body: new URLSearchParams(new FormData(form)) })
				.then(function(r) { return r.json(); }).then(function(r) { document.getElementById("message").textContent = r.message; });
			return false;
		};
	</script>
</body>
</html>
