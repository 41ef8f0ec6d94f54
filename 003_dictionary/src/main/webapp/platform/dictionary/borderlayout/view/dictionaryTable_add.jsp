<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 新增（DictionaryTableAction.add -> adding）或修改（edit，有tableId -> editing）字典表 --%>
<s:set var="editing" value="dictionaryTable.tableId != null"/>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title><s:if test="#editing">修改</s:if><s:else>新增</s:else>字典表</title>
</head>
<body>
	<form method="post" action="dictionaryTable_<s:if test="#editing">editing</s:if><s:else>adding</s:else>.action">
		<s:if test="#editing"><input type="hidden" name="dictionaryTable.tableId" value="<s:property value="dictionaryTable.tableId"/>"></s:if>
		<p>代码 <input type="text" name="dictionaryTable.tableCode" value="<s:property value="dictionaryTable.tableCode"/>" required></p>
		<p>名称 <input type="text" name="dictionaryTable.tableName" value="<s:property value="dictionaryTable.tableName"/>" required></p>
		<p>允许扩展 <select name="dictionaryTable.allowExtra">
			<option value="0">否</option>
			<option value="1"<s:if test="dictionaryTable.allowExtra == 1"> selected</s:if>>是</option>
		</select></p>
		<p>分类 <input type="number" name="dictionaryTable.tableCategory" value="<s:property value="dictionaryTable.tableCategory"/>"></p>
		<p>排序 <input type="number" name="dictionaryTable.orderNo" value="<s:property value="dictionaryTable.orderNo"/>"></p>
		<input type="submit" value="保存"> <a href="dictionaryTable_list.action">返回</a>
	</form>
</body>
</html>
