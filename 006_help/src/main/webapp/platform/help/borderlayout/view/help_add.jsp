<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 新增（HelpAction.add -> adding）或修改（edit，有helpId -> editing）帮助信息；所属菜单在菜单选择页（selectDomain）中选 --%>
<s:set var="editing" value="help.helpId != null"/>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title><s:if test="#editing">修改</s:if><s:else>新增</s:else>帮助信息</title>
</head>
<body>
	<form method="post" action="help_<s:if test="#editing">editing</s:if><s:else>adding</s:else>.action"
		onsubmit="if (!document.getElementById('domainId').value) { alert('请选择菜单'); return false; }">
		<s:if test="#editing"><input type="hidden" name="help.helpId" value="<s:property value="help.helpId"/>"></s:if>
		<p>标题 <input type="text" name="help.helpTitle" value="<s:property value="help.helpTitle"/>" size="60" required></p>
		<p>关键字 <input type="text" name="help.helpKeyword" value="<s:property value="help.helpKeyword"/>" size="60"></p>
		<p>菜单 <input type="hidden" id="domainId" name="help.domain.domainId" value="<s:property value="help.domain.domainId"/>">
			<input type="text" id="domainName" value="<s:property value="help.domain.domainName"/>" readonly>
			<button type="button" onclick="window.open('help_selectDomain.action', 'selectDomain', 'width=400,height=500')">选择</button></p>
		<p>内容（HTML）<br><textarea name="help.helpContent" rows="15" cols="80"><s:property value="help.helpContent"/></textarea></p>
		<p>备注 <input type="text" name="help.helpRemark" value="<s:property value="help.helpRemark"/>" size="60"></p>
		<input type="submit" value="保存"> <a href="help_list.action">返回</a>
	</form>
</body>
</html>
