<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="dictionary" uri="/dictionary-tags"%>
<%-- 字段的选项（DictionaryOptionAction.list/subList，dictionaryOption.dictionaryField.fieldId）：顶级或上级选项（parentOption）的下级，
	可启用/停用；下方以字典标签预览本字段 --%>
<s:set var="parent" value="dictionaryOption.parentOption"/>
<s:set var="scope">dictionaryOption.dictionaryField.fieldId=<s:property value="dictionaryOption.dictionaryField.fieldId"/><s:if test="#parent.optionId != null">&dictionaryOption.parentOption.optionId=<s:property value="#parent.optionId"/>&dictionaryOption.parentOption.optionValue=<s:property value="#parent.optionValue"/></s:if></s:set>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>字典选项</title>
</head>
<body>
	<s:actionmessage/>
	<form method="post" action="dictionaryOption_list.action?<s:property value="#scope"/>">
		<s:if test="#parent.optionId != null">上级选项值 <s:property value="#parent.optionValue"/>，<a href="dictionaryOption_list.action?dictionaryOption.dictionaryField.fieldId=<s:property value="dictionaryOption.dictionaryField.fieldId"/>">顶级选项</a></s:if>
		文本 <input type="text" name="dictionaryOption.optionText" value="<s:property value="dictionaryOption.optionText"/>">
		<input type="submit" value="查询" onclick="this.form._page.value = 1">
		<a href="dictionaryOption_add.action?<s:property value="#scope"/>">新增</a>
		<table border="1">
			<tr><th>文本</th><th>值</th><th>排序</th><th>状态</th><th>字段</th><th>操作</th></tr>
			<s:iterator value="#request.dictionaryOptionList">
				<tr>
					<td><s:property value="optionText"/></td>
					<td><s:property value="optionValue"/></td>
					<td><s:property value="orderNo"/></td>
					<td><s:property value="status.name() == 'ENABLE' ? '启用' : '停用'"/></td>
					<td><s:property value="dictionaryField.fieldName"/></td>
					<td>
						<a href="dictionaryOption_list.action?dictionaryOption.dictionaryField.fieldId=<s:property value="dictionaryField.fieldId"/>&dictionaryOption.parentOption.optionId=<s:property value="optionId"/>&dictionaryOption.parentOption.optionValue=<s:property value="optionValue"/>">下级选项</a>
						<a href="dictionaryOption_edit.action?dictionaryOption.optionId=<s:property value="optionId"/>">修改</a>
						<a href="dictionaryOption_toggleing.action?dictionaryOption.optionId=<s:property value="optionId"/>&<s:property value="#scope"/>"><s:property value="status.name() == 'ENABLE' ? '停用' : '启用'"/></a>
						<a href="dictionaryOption_delete.action?dictionaryOption.optionId=<s:property value="optionId"/>&<s:property value="#scope"/>" onclick="return confirm('删除选项及其下级？')">删除</a>
					</td>
				</tr>
			</s:iterator>
		</table>
		共 <s:property value="#request.totalRows"/> 条，第 <input type="text" name="_page" size="3" value="${empty param._page ? 1 : param._page}"> 页
		<input type="submit" value="上一页" onclick="this.form._page.value--">
		<input type="submit" value="下一页" onclick="this.form._page.value++">
	</form>
	<s:if test="#request.dictionaryOptionList.size > 0">
		<s:set var="field" value="#request.dictionaryOptionList[0].dictionaryField" scope="request"/>
		<h4>预览（<s:property value="#request.field.dictionaryTable.tableCode"/>.<s:property value="#request.field.fieldCode"/>，启用的选项）</h4>
		<form>
			<p>下拉框 <dictionary:dictionarySelect tableCode="${field.dictionaryTable.tableCode}" fieldCode="${field.fieldCode}" name="select" title="true"/></p>
			<p>复选框 <dictionary:dictionaryCheckbox tableCode="${field.dictionaryTable.tableCode}" fieldCode="${field.fieldCode}" name="checkbox" checkAll="true"/></p>
			<p>自动完成 <dictionary:dictionaryAutocomplete tableCode="${field.dictionaryTable.tableCode}" fieldCode="${field.fieldCode}" textEl="autocompleteText" valueEl="autocompleteValue" required="false"/></p>
			<p>多选 <dictionary:dictionaryTextboxList tableCode="${field.dictionaryTable.tableCode}" fieldCode="${field.fieldCode}" textEl="textboxListText" valueEl="textboxListValue" required="false"/></p>
			<p>文本（本页各选项的值）
				<s:iterator value="#request.dictionaryOptionList"><s:property value="optionValue"/>=<dictionary:dictionaryText tableCode="${field.dictionaryTable.tableCode}" fieldCode="${field.fieldCode}" optionValue="${optionValue}"/> </s:iterator>
			</p>
		</form>
	</s:if>
</body>
</html>
