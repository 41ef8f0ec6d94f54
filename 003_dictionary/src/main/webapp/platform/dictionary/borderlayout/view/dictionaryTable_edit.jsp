<%-- 修改字典表（DictionaryTableAction.edit）：同新增页 --%>
<%@ include file="dictionaryTable_add.jsp"%>
