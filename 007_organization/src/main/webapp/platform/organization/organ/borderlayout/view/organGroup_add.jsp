<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="organization" uri="/organization-tags"%>
<%-- 新增单位分组（OrganGroupAction.add，保存失败时的add结果） --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>新增单位分组</title>
</head>
<body>
	<form method="post" action="organGroup_adding.action">
		<%@ include file="organGroup_form.jspf"%>
		<input type="submit" value="保存">
	</form>
</body>
</html>
