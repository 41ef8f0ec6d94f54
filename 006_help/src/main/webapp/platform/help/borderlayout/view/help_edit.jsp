<%-- 修改帮助信息（HelpAction.edit）：同新增页 --%>
<%@ include file="help_add.jsp"%>
