<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="help" uri="/help-tags"%>
<%-- 帮助信息详细（HelpAction.detail）：各项信息，下方为用户看到的内嵌帮助 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title><s:property value="help.helpTitle"/></title>
</head>
<body>
	<table border="1">
		<tr><th>标题</th><td><s:property value="help.helpTitle"/></td></tr>
		<tr><th>关键字</th><td><s:property value="help.helpKeyword"/></td></tr>
		<tr><th>菜单</th><td><s:property value="help.domain.domainName"/></td></tr>
		<tr><th>备注</th><td><s:property value="help.helpRemark"/></td></tr>
		<tr><th>创建</th><td><s:property value="help.createUser.userName"/> <s:date name="help.createTime" format="yyyy-MM-dd HH:mm"/></td></tr>
		<tr><th>修改</th><td><s:property value="help.modifyUser.userName"/> <s:date name="help.modifyTime" format="yyyy-MM-dd HH:mm"/></td></tr>
	</table>
	<p><a href="help_edit.action?help.helpId=<s:property value="help.helpId"/>">修改</a> <a href="help_list.action">返回</a></p>
	<help:helpInlineViewer helpId="${help.helpId}"/>
</body>
</html>
