<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 用户多选列表（UserSearchAction.multySelectList*）：查询、分页、勾选；“确定”把勾选的用户交给打开选择窗口的页面（opener.platformSelectTarget） --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>选择用户</title>
</head>
<body>
	<form method="post" action="">
		<input type="hidden" name="user.organ.organId" value="<s:property value="user.organ.organId"/>">
		<input type="hidden" name="user.organ.district.districtCode" value="<s:property value="user.organ.district.districtCode"/>">
		<input type="hidden" name="user.organ.district.layer" value="<s:property value="user.organ.district.layer"/>">
		<input type="hidden" name="user.userInfo.department.departmentId" value="<s:property value="user.userInfo.department.departmentId"/>">
		拼音 <input type="text" name="user.userInfo.pinyin" size="6" value="<s:property value="user.userInfo.pinyin"/>">
		用户名 <input type="text" name="user.userName" size="10" value="<s:property value="user.userName"/>">
		姓名 <input type="text" name="user.userInfo.name" size="10" value="<s:property value="user.userInfo.name"/>">
		单位 <input type="text" name="user.organ.organName" size="10" value="<s:property value="user.organ.organName"/>">
		部门 <input type="text" name="user.userInfo.department.departmentName" size="10" value="<s:property value="user.userInfo.department.departmentName"/>">
		<input type="submit" value="查询" onclick="this.form._page.value = 1">
		<table border="1">
			<tr><th></th><th>用户名</th><th>姓名</th><th>单位</th><th>部门</th></tr>
			<s:iterator value="#request.userList">
				<tr>
					<td><input type="checkbox" name="userIds" value="<s:property value="userId"/>" data-text="<s:property value="userName"/>（<s:property value="userInfo.name"/>）"></td>
					<td><s:property value="userName"/></td>
					<td><s:property value="userInfo.name"/></td>
					<td><s:property value="organ.organName"/></td>
					<td><s:property value="userInfo.department.departmentName"/></td>
				</tr>
			</s:iterator>
		</table>
		共 <s:property value="#request.totalRows"/> 条，第 <input type="text" name="_page" size="3" value="${empty param._page ? 1 : param._page}"> 页
		<input type="submit" value="上一页" onclick="this.form._page.value--">
		<input type="submit" value="下一页" onclick="this.form._page.value++">
		<input type="button" value="确定" onclick="choose(this.form)">
	</form>
	<script>
		function choose(form) {
			var items = [];
			form.querySelectorAll("input[name=userIds]:checked").forEach(function(box) {
				items.push({ value: box.value, text: box.getAttribute("data-text") });
			});
			if (top.opener && top.opener.platformSelectTarget) {
				top.opener.platformSelectTarget(items);
				top.close();
			}
		}
	</script>
</body>
</html>
