<%-- 修改字典选项（DictionaryOptionAction.edit）：同新增页 --%>
<%@ include file="dictionaryOption_add.jsp"%>
