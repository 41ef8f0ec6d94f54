<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="platform" uri="/platform-tags"%>
<%-- 新增组件实例（WebInstanceAction.add，id为要复制的实例）：保存到adding --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>新增组件实例</title>
</head>
<body>
	<s:set var="i" value="#request.instance"/>
	<form action="adding.action" method="post">
		<input type="hidden" name="instance.component.id" value="<s:property value="instance.component.id"/>">
		<table>
		<tr><td>访问地址</td><td><input type="text" name="instance.uri" size="60" required> （如 /demo/panel.component）</td></tr>
		<tr><td>配置（JSON，可含FreeMarker）</td><td><textarea name="instance.config" rows="12" cols="80"><s:property value="#i.config"/></textarea></td></tr>
		<tr><td>系统实例</td><td><select name="instance.isSystem"><option value="0">否</option><option value="1"<s:if test="#i.isSystem == 1"> selected</s:if>>是</option></select></td></tr>
		<tr><td></td><td><input type="submit" value="保存"></td></tr>
		</table>
	</form>
</body>
</html>
