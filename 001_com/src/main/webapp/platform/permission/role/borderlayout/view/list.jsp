<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="platform" uri="/platform-tags"%>
<%-- 角色列表（RoleAction.list）：本单位的角色和共享给本单位的角色；勾选后删除、分配用户、共享，每行编辑、授权 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>角色管理</title>
<script>function doBack() { history.back(); }</script>
</head>
<body>
	<platform:step id="step"/>
	<platform:operationButton/>
	<platform:operationLink linkName="菜单管理"/>
	<form method="post" action="${pageContext.request.contextPath}/platform/permission/role/list.action">
		中文名 <input type="text" name="role.roleChineseName" value="<s:property value="role.roleChineseName"/>">
		英文名 <input type="text" name="role.roleEnglishName" value="<s:property value="role.roleEnglishName"/>">
		<input type="submit" value="查询" onclick="this.form._page.value = 1">
		<a href="${pageContext.request.contextPath}/platform/permission/role/add.action">新增</a>
		<table border="1">
			<tr><th></th><th>中文名</th><th>英文名</th><th>描述</th><th>自动分配</th><th>所属单位</th><th></th></tr>
			<s:iterator value="#request.list">
				<tr>
					<td><input type="checkbox" name="ids" value="<s:property value="roleId"/>"></td>
					<td><s:property value="roleChineseName"/></td>
					<td><s:property value="roleEnglishName"/></td>
					<td><s:property value="description"/></td>
					<td><s:if test="autoAssign == 1">是</s:if><s:else>否</s:else></td>
					<td><s:property value="organ.organName"/></td>
					<td>
						<a href="${pageContext.request.contextPath}/platform/permission/role/edit.action?id=<s:property value="roleId"/>">编辑</a>
						<a href="${pageContext.request.contextPath}/platform/permission/role/auth.action?id=<s:property value="roleId"/>">授权</a>
					</td>
				</tr>
			</s:iterator>
		</table>
		共 <s:property value="#request.totalRows"/> 条，第 <input type="text" name="_page" size="3" value="${empty param._page ? 1 : param._page}"> 页
		<input type="submit" value="上一页" onclick="this.form._page.value--">
		<input type="submit" value="下一页" onclick="this.form._page.value++">
		<p>
			<input type="submit" value="删除" formaction="${pageContext.request.contextPath}/platform/permission/role/deleteing.action" onclick="return confirm('删除勾选的角色？')">
			<input type="submit" value="分配用户" formaction="${pageContext.request.contextPath}/platform/permission/role/roleAssign.action">
			<input type="submit" value="分配账号（所有单位）" formaction="${pageContext.request.contextPath}/platform/permission/role/roleAssignAdmin.action">
			<input type="submit" value="共享" formaction="${pageContext.request.contextPath}/platform/permission/role/share.action">
		</p>
	</form>
</body>
</html>
