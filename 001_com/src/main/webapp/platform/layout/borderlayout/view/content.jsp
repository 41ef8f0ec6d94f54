<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 内容（BorderlayoutAction.content）：打开配置的首页地址，未配置（缺省"/###"）时显示欢迎 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>内容</title>
<s:if test="!#request.index.endsWith('/###')">
<script>location.replace('<s:property value="#request.index" escapeJavaScript="true" escapeHtml="false"/>');</script>
</s:if>
</head>
<body>
	<p>欢迎使用。</p>
</body>
</html>
