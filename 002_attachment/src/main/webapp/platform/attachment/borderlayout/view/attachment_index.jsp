<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="attachment" uri="/attachment-tags"%>
<%-- 我的附件（AttachmentAction.index?redirect）：当前用户上传的附件（as），可下载 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>我的附件</title>
</head>
<body>
	<s:actionmessage/>
	<p><a href="attachment_upload.action">上传附件</a></p>
	<table border="1">
		<tr><th>附件</th><th>业务对象ID</th><th>附件ID</th></tr>
		<s:iterator value="#request.as">
			<tr>
				<td><a href="<attachment:attachmentUrl attachId="${attachId}"/>"><s:property value="attachName"/></a></td>
				<td><s:property value="hostId"/></td>
				<td><s:property value="attachId"/></td>
			</tr>
		</s:iterator>
	</table>
</body>
</html>
