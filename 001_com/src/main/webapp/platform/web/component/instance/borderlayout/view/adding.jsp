<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="platform" uri="/platform-tags"%>
<%-- 新增组件实例后（WebInstanceAction.adding） --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>组件实例</title>
</head>
<body>
	<p>已保存：<a href="${pageContext.request.contextPath}<s:property value="instance.uri"/>" target="_blank"><s:property value="instance.uri"/></a></p>
	<p><a href="list.action?instance.component.id=<s:property value="instance.component.id"/>">返回实例列表</a></p>
</body>
</html>
