<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 字典表的字段（DictionaryFieldAction.list，dictionaryField.dictionaryTable.tableId）：按名称查询，分页（dictionaryFieldList） --%>
<s:set var="tableId" value="dictionaryField.dictionaryTable.tableId"/>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>字典字段</title>
</head>
<body>
	<s:actionmessage/>
	<form method="post" action="dictionaryField_list.action">
		<input type="hidden" name="dictionaryField.dictionaryTable.tableId" value="<s:property value="#tableId"/>">
		名称 <input type="text" name="dictionaryField.fieldName" value="<s:property value="dictionaryField.fieldName"/>">
		<input type="submit" value="查询" onclick="this.form._page.value = 1">
		<a href="dictionaryField_add.action?dictionaryField.dictionaryTable.tableId=<s:property value="#tableId"/>">新增</a>
		<a href="dictionaryTable_list.action">字典表</a>
		<table border="1">
			<tr><th>字典表</th><th>代码</th><th>名称</th><th>扩展</th><th>排序</th><th>操作</th></tr>
			<s:iterator value="#request.dictionaryFieldList">
				<tr>
					<td><s:property value="dictionaryTable.tableName"/></td>
					<td><s:property value="fieldCode"/></td>
					<td><s:property value="fieldName"/></td>
					<td><s:property value="isExtra == 1 ? '是' : '否'"/></td>
					<td><s:property value="orderNo"/></td>
					<td>
						<a href="dictionaryOption_list.action?dictionaryOption.dictionaryField.fieldId=<s:property value="fieldId"/>">选项</a>
						<a href="dictionaryField_edit.action?dictionaryField.fieldId=<s:property value="fieldId"/>">修改</a>
						<a href="dictionaryField_delete.action?dictionaryField.fieldId=<s:property value="fieldId"/>&dictionaryField.dictionaryTable.tableId=<s:property value="#tableId"/>" onclick="return confirm('删除字段及其选项？')">删除</a>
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
