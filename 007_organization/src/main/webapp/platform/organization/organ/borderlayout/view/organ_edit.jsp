<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="platform" uri="/platform-tags"%>
<%@ taglib prefix="organization" uri="/organization-tags"%>
<%-- 编辑单位（OrganAction.edit，保存失败时的edit结果）：提交到organ_editing；换上级单位即在树中移动 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>编辑单位</title>
</head>
<body>
	<form method="post" action="organ_editing.action">
		<input type="hidden" name="organ.organId" value="<s:property value="organ.organId"/>">
		<%@ include file="organ_form.jspf"%>
		<input type="submit" value="保存">
	</form>
</body>
</html>
