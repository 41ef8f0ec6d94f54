<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="platform" uri="/platform-tags"%>
<%-- 表单配置详细（FormCfgAction.detail） --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>表单配置</title>
</head>
<body>
	<table border="1" cellspacing="0" cellpadding="3">
		<tr><th>菜单名称</th><td><s:property value="formCfg.menuName"/></td></tr>
		<tr><th>类</th><td><s:property value="formCfg.classPath"/></td></tr>
		<tr><th>字段</th><td><s:property value="formCfg.englishNames"/></td></tr>
		<tr><th>类型</th><td><s:property value="formCfg.types"/></td></tr>
		<tr><th>状态</th><td><s:if test="formCfg.state == 1">使用</s:if><s:else>停用</s:else></td></tr>
		<tr><th>修改时间</th><td><s:date name="formCfg.modifyTime" format="yyyy-MM-dd HH:mm"/></td></tr>
	</table>
	<p><a href="edit.action?formCfg.formCfgId=<s:property value="formCfg.formCfgId"/>">修改</a> <a href="list.action">返回</a></p>
</body>
</html>
