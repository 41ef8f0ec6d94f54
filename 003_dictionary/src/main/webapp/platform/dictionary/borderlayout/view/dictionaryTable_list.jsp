<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 字典表列表（DictionaryTableAction.list）：按名称查询，分页（dictionaryTableList、totalRows） --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>字典表</title>
</head>
<body>
	<s:actionmessage/>
	<form method="post" action="dictionaryTable_list.action">
		名称 <input type="text" name="dictionaryTable.tableName" value="<s:property value="dictionaryTable.tableName"/>">
		<input type="submit" value="查询" onclick="this.form._page.value = 1">
		<a href="dictionaryTable_add.action">新增</a>
		<table border="1">
			<tr><th>代码</th><th>名称</th><th>允许扩展</th><th>分类</th><th>排序</th><th>操作</th></tr>
			<s:iterator value="#request.dictionaryTableList">
				<tr>
					<td><s:property value="tableCode"/></td>
					<td><s:property value="tableName"/></td>
					<td><s:property value="allowExtra == 1 ? '是' : '否'"/></td>
					<td><s:property value="tableCategory"/></td>
					<td><s:property value="orderNo"/></td>
					<td>
						<a href="dictionaryField_list.action?dictionaryField.dictionaryTable.tableId=<s:property value="tableId"/>">字段</a>
						<a href="dictionaryTable_edit.action?dictionaryTable.tableId=<s:property value="tableId"/>">修改</a>
						<a href="dictionaryTable_delete.action?dictionaryTable.tableId=<s:property value="tableId"/>" onclick="return confirm('删除字典表及其字段、选项？')">删除</a>
					</td>
				</tr>
			</s:iterator>
		</table>
		共 <s:property value="#request.totalRows"/> 条，第 <input type="text" name="_page" size="3" value="${empty param._page ? 1 : param._page}"> 页
		<input type="submit" value="上一页" onclick="this.form._page.value--">
		<input type="submit" value="下一页" onclick="this.form._page.value++">
	</form>
</body>
</html>
