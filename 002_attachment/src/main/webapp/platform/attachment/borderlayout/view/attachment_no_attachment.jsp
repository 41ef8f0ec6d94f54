<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%-- 下载的附件不存在（AttachmentAction.downloading） --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>附件不存在</title>
</head>
<body>
	<p>附件不存在或已删除。</p>
</body>
</html>
