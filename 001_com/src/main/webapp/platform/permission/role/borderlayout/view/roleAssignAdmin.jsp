<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="platform" uri="/platform-tags"%>
<%-- 为角色分配账号（RoleAction.roleAssignAdmin）：任何单位的用户；只勾选一个角色时列出其全部用户；保存到roleAssigning.action --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>分配账号</title>
</head>
<body>
	<form id="assign" action="${pageContext.request.contextPath}/platform/permission/role/roleAssigning.action" method="post">
		角色：<s:iterator value="#request.roles"><input type="hidden" name="roleIds" value="<s:property value="roleId"/>"><s:property value="roleChineseName"/> </s:iterator>
		<p>用户：<platform:userMultySelect valueEl="userIds" textEl="users" value="${requestScope.users}" valueProperty="userId" textProperty="userInfo.name"/></p>
		<input type="submit" value="保存"> <span id="message"></span>
		<a href="${pageContext.request.contextPath}/platform/permission/role/list.action">返回</a>
	</form>
	<script>
		var form = document.getElementById("assign");
		form.onsubmit = function() {
			fetch(form.action, { method: "POST", body: new URLSearchParams(new FormData(form)) })
				.then(function(r) { return r.json(); }).then(function(r) { document.getElementById("message").textContent = r.message; });
			return false;
		};
	</script>
</body>
</html>
