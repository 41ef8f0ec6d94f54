<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="platform" uri="/platform-tags"%>
<%-- 修改表单配置（FormCfgAction.edit，editing后回到本页并显示消息，needReload时刷新打开本页的页面） --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>修改表单配置</title>
</head>
<body>
	<platform:messager/>
	<s:if test="needReload"><script>if (window.opener) { window.opener.location.reload(); }</script></s:if>
	<form action="editing.action" method="post">
		<input type="hidden" name="formCfg.formCfgId" value="<s:property value="formCfg.formCfgId"/>">
		<table>
			<tr><td>菜单名称</td><td><input type="text" name="formCfg.menuName" value="<s:property value="formCfg.menuName"/>"></td></tr>
			<tr><td>类</td><td><input type="text" name="formCfg.classPath" size="60" value="<s:property value="formCfg.classPath"/>"></td></tr>
			<tr><td>字段（逗号分隔）</td><td><input type="text" name="formCfg.englishNames" size="60" value="<s:property value="formCfg.englishNames"/>"></td></tr>
			<tr><td>类型（逗号分隔）</td><td><input type="text" name="formCfg.types" size="60" value="<s:property value="formCfg.types"/>"></td></tr>
			<tr><td>状态</td><td><select name="formCfg.state"><option value="1">使用</option><option value="0"<s:if test="formCfg.state == 0"> selected</s:if>>停用</option></select></td></tr>
			<tr><td></td><td><input type="submit" value="保存"> <a href="list.action">返回</a></td></tr>
		</table>
	</form>
</body>
</html>
