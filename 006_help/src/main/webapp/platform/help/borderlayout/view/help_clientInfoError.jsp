<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 帮助链接无效（HelpAction.clientInfo） --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>帮助</title>
</head>
<body>
	<s:actionmessage/>
</body>
</html>
