<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 编辑单位权限模板（OrganDomainTempletAction.edit，保存失败时的edit结果）：提交到organDomainTemplet_editing --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>编辑单位权限模板</title>
</head>
<body>
	<s:actionmessage/>
	<form method="post" action="organDomainTemplet_editing.action">
		<input type="hidden" name="organDomainTemplet.templetId" value="<s:property value="organDomainTemplet.templetId"/>">
		名称 <input type="text" name="organDomainTemplet.templetName" value="<s:property value="organDomainTemplet.templetName"/>">
		<input type="submit" value="保存">
	</form>
</body>
</html>
