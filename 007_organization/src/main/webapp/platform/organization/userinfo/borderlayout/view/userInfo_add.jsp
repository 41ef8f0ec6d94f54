<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="dictionary" uri="/dictionary-tags"%>
<%@ taglib prefix="organization" uri="/organization-tags"%>
<%-- 新增人员（UserInfoAction.add；adding出错时回到此页显示消息）：同时建登录账号（缺省密码123） --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>新增人员</title>
</head>
<body>
	<s:actionmessage/>
	<form method="post" action="userInfo_adding.action" enctype="multipart/form-data">
		<%@ include file="userInfo_form.jspf"%>
		<input type="submit" value="保存">
	</form>
</body>
</html>
