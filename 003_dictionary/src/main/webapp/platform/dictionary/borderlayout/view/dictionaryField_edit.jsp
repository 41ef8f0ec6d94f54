<%-- 修改字典字段（DictionaryFieldAction.edit）：同新增页 --%>
<%@ include file="dictionaryField_add.jsp"%>
