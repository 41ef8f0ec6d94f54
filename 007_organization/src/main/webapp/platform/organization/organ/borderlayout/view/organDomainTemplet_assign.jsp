<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="organization" uri="/organization-tags"%>
<%-- 把权限模板的菜单授予单位（OrganDomainTempletAction.assign）：单位多选标签（organIds），提交到organDomainTemplet_assigning --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>授予单位</title>
</head>
<body>
	<form method="post" action="organDomainTemplet_assigning.action">
		<input type="hidden" name="id" value="<s:property value="organDomainTemplet.templetId"/>">
		模板：<s:property value="organDomainTemplet.templetName"/><br>
		单位 <organization:organMultySelect valueEl="organIds" textEl="assign_organs"/><br>
		<input type="submit" value="授予">
	</form>
</body>
</html>
