<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 新增（DictionaryOptionAction.add -> adding，带所属字段和上级）或修改（edit，有optionId -> editing）字典选项；
	上级按上级选项值查找，空为顶级 --%>
<s:set var="editing" value="dictionaryOption.optionId != null"/>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title><s:if test="#editing">修改</s:if><s:else>新增</s:else>字典选项</title>
</head>
<body>
	<form method="post" action="dictionaryOption_<s:if test="#editing">editing</s:if><s:else>adding</s:else>.action">
		<s:if test="#editing"><input type="hidden" name="dictionaryOption.optionId" value="<s:property value="dictionaryOption.optionId"/>"></s:if>
		<input type="hidden" name="dictionaryOption.dictionaryField.fieldId" value="<s:property value="dictionaryOption.dictionaryField.fieldId"/>">
		<p>字段 <s:property value="dictionaryOption.dictionaryField.fieldName"/></p>
		<p>文本 <input type="text" name="dictionaryOption.optionText" value="<s:property value="dictionaryOption.optionText"/>" required></p>
		<p>值 <input type="number" name="dictionaryOption.optionValue" value="<s:property value="dictionaryOption.optionValue"/>" required></p>
		<p>排序 <input type="number" name="dictionaryOption.orderNo" value="<s:property value="dictionaryOption.orderNo"/>"></p>
		<p>上级选项值 <input type="number" name="dictionaryOption.parentOption.optionValue" value="<s:property value="dictionaryOption.parentOption.optionValue"/>"></p>
		<input type="submit" value="保存">
		<a href="dictionaryOption_list.action?dictionaryOption.dictionaryField.fieldId=<s:property value="dictionaryOption.dictionaryField.fieldId"/>">返回</a>
	</form>
</body>
</html>
