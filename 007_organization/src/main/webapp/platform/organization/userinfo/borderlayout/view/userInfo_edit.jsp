<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="dictionary" uri="/dictionary-tags"%>
<%@ taglib prefix="organization" uri="/organization-tags"%>
<%-- 修改人员（UserInfoAction.edit；editing出错时回到此页显示消息）：没有账号时按填写的账号新建 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>修改人员</title>
</head>
<body>
	<s:actionmessage/>
	<form method="post" action="userInfo_editing.action" enctype="multipart/form-data">
		<input type="hidden" name="userInfo.userInfoId" value="<s:property value="userInfo.userInfoId"/>">
		<input type="hidden" name="userInfo.user.userId" value="<s:property value="userInfo.user.userId"/>">
		<input type="hidden" name="userInfo.nationality" value="<s:property value="userInfo.nationality"/>">
		<%-- 保存时要求创建人、修改人（修改人为当前用户；没有创建人的人员以当前用户补上） --%>
		<input type="hidden" name="userInfo.createPerson.userId" value="<s:property value="userInfo.createPerson == null ? currentUser.userId : userInfo.createPerson.userId"/>">
		<input type="hidden" name="userInfo.modifyPerson.userId" value="<s:property value="currentUser.userId"/>">
		<%@ include file="userInfo_form.jspf"%>
		<input type="submit" value="保存">
	</form>
</body>
</html>
