<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 按单位选择部门（DepartmentSearchAction.selectByOrgan：单位名name，分页的departmentList），勾选后“确定”返回给打开者的platformSelectTarget --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>选择部门</title>
</head>
<body>
	<form method="post" action="department_selectByOrgan.action">
		<input type="hidden" name="department.organ.organId" value="<s:property value="department.organ.organId"/>">
		单位：<s:property value="#request.name"/>
		部门名称 <input type="text" name="department.departmentName" value="<s:property value="department.departmentName"/>">
		<input type="submit" value="查询" onclick="this.form._page.value = 1">
		<table border="1">
			<tr><th></th><th>部门名称</th><th>上级部门</th></tr>
			<s:iterator value="#request.departmentList">
				<tr>
					<td><input type="checkbox" name="selected" value="<s:property value="departmentId"/>" title="<s:property value="departmentName"/>"></td>
					<td><s:property value="departmentName"/></td>
					<td><s:property value="parent.departmentName"/></td>
				</tr>
			</s:iterator>
		</table>
		共 <s:property value="#request.totalRows"/> 条，第 <input type="text" name="_page" size="3" value="${empty param._page ? 1 : param._page}"> 页
		<input type="submit" value="上一页" onclick="this.form._page.value--">
		<input type="submit" value="下一页" onclick="this.form._page.value++">
		<button type="button" onclick="choose(this.form)">确定</button>
	</form>
	<script>
	function choose(form) {
		var items = [];
		form.querySelectorAll("input[name=selected]:checked").forEach(function(box) { items.push({ value: box.value, text: box.title }); });
		top.opener.platformSelectTarget(items);
		top.close();
	}
	</script>
</body>
</html>
