<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="organization" uri="/organization-tags"%>
<%-- 编辑单位分组（OrganGroupAction.edit，保存失败时的edit结果） --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>编辑单位分组</title>
</head>
<body>
	<form method="post" action="organGroup_editing.action">
		<input type="hidden" name="organGroup.organGroupId" value="<s:property value="organGroup.organGroupId"/>">
		<%@ include file="organGroup_form.jspf"%>
		<input type="submit" value="保存">
	</form>
</body>
</html>
