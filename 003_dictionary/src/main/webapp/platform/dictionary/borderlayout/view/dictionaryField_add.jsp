<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 新增（DictionaryFieldAction.add -> adding，带所属tableId）或修改（edit，有fieldId -> editing）字典字段 --%>
<s:set var="editing" value="dictionaryField.fieldId != null"/>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title><s:if test="#editing">修改</s:if><s:else>新增</s:else>字典字段</title>
</head>
<body>
	<form method="post" action="dictionaryField_<s:if test="#editing">editing</s:if><s:else>adding</s:else>.action">
		<s:if test="#editing"><input type="hidden" name="dictionaryField.fieldId" value="<s:property value="dictionaryField.fieldId"/>"></s:if>
		<input type="hidden" name="dictionaryField.dictionaryTable.tableId" value="<s:property value="dictionaryField.dictionaryTable.tableId"/>">
		<p>代码 <input type="text" name="dictionaryField.fieldCode" value="<s:property value="dictionaryField.fieldCode"/>" required></p>
		<p>名称 <input type="text" name="dictionaryField.fieldName" value="<s:property value="dictionaryField.fieldName"/>" required></p>
		<p>扩展 <select name="dictionaryField.isExtra">
			<option value="0">否</option>
			<option value="1"<s:if test="dictionaryField.isExtra == 1"> selected</s:if>>是</option>
		</select></p>
		<p>排序 <input type="number" name="dictionaryField.orderNo" value="<s:property value="dictionaryField.orderNo"/>"></p>
		<input type="submit" value="保存">
		<a href="dictionaryField_list.action?dictionaryField.dictionaryTable.tableId=<s:property value="dictionaryField.dictionaryTable.tableId"/>">返回</a>
	</form>
</body>
</html>
