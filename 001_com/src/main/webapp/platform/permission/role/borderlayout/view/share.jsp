<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="organization" uri="/organization-tags"%>
<%-- 共享角色给单位（RoleAction.share）：只列出本单位所有的角色；只勾选一个角色时列出已共享的单位；保存到shareing.action --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>共享角色</title>
</head>
<body>
	<form id="share" action="${pageContext.request.contextPath}/platform/permission/role/shareing.action" method="post">
		角色：<s:iterator value="#request.roles"><input type="hidden" name="roleIds" value="<s:property value="roleId"/>"><s:property value="roleChineseName"/> </s:iterator>
		<p>共享给单位：<organization:organMultySelect valueEl="organIds" textEl="organs" value="${requestScope.organs}" valueProperty="organId" textProperty="organName"/></p>
		<p><label><input type="checkbox" name="role.autoAssign" value="1"> 同时分配给这些单位的全部用户</label></p>
		<input type="submit" value="保存"> <span id="message"></span>
		<a href="${pageContext.request.contextPath}/platform/permission/role/list.action">返回</a>
	</form>
	<script>
		var form = document.getElementById("share");
		form.onsubmit = function() {
			fetch(form.action, { method: "POST", body: new URLSearchParams(new FormData(form)) })
				.then(function(r) { return r.json(); }).then(function(r) { document.getElementById("message").textContent = r.message; });
			return false;
		};
	</script>
</body>
</html>
