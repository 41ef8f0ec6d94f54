<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="platform" uri="/platform-tags"%>
<%@ taglib prefix="organization" uri="/organization-tags"%>
<%-- 新增单位（OrganAction.add，保存失败时的add结果）：提交到organ_adding --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>新增单位</title>
</head>
<body>
	<form method="post" action="organ_adding.action">
		<%@ include file="organ_form.jspf"%>
		<input type="submit" value="保存">
	</form>
</body>
</html>
