<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="attachment" uri="/attachment-tags"%>
<%-- 上传附件（AttachmentAction.upload）：业务对象（attachment.hostId）的异步上传、随表单上传和附件列表 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>上传附件</title>
</head>
<body>
	<form method="get" action="attachment_upload.action">
		业务对象ID <input type="text" name="attachment.hostId" value="<s:property value="attachment.hostId"/>">
		<input type="submit" value="打开">
	</form>
	<h4>异步上传</h4>
	<attachment:attachmentUpload hostId="${attachment.hostId}" uploadBehavior="uploadBehavior" titleText="上传后即保存"/>
	<h4>随表单上传</h4>
	<form id="bizForm" method="post" action="attachment_uploading.action">
		<input type="hidden" name="attachment.hostId" value="<s:property value="attachment.hostId"/>">
		<attachment:attachmentSyncUpload applyForm="bizForm" uploadBehavior="uploadBehavior" showTitle="false"/>
		<input type="submit" value="提交">
	</form>
	<h4>业务对象的附件</h4>
	<s:if test="attachment.hostId != null && attachment.hostId != ''">
		<attachment:attachmentView hostId="${attachment.hostId}" showTitle="false"/>
	</s:if>
</body>
</html>
