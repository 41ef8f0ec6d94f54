<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 上传结果（AttachmentAction.uploading）：保存的附件（attachments）；上传组件在iframe中按行的data-id、data-name取回附件 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>上传结果</title>
</head>
<body>
	<p>已上传 <s:property value="#request.attachments.size"/> 个附件<s:if test="#request.uploadBehaviorName != null">（上传行为：<s:property value="#request.uploadBehaviorName"/>）</s:if></p>
	<table border="1">
		<tr><th>附件</th><th>附件ID</th></tr>
		<s:iterator value="#request.attachments">
			<tr data-id="<s:property value="attachId"/>" data-name="<s:property value="attachName"/>">
				<td><a href="attachment_downloading.action?id=<s:property value="attachId"/>"><s:property value="attachName"/></a></td>
				<td><s:property value="attachId"/></td>
			</tr>
		</s:iterator>
	</table>
	<p><a href="attachment_upload.action?attachment.hostId=<s:property value="attachment.hostId"/>">返回</a></p>
</body>
</html>
