<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 登录后的主页（WebFlowAction.home）：以应用名称为标题，打开配置的主页地址 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title><s:property value="#request.name"/></title>
</head>
<frameset rows="*">
	<frame name="home" src="<s:property value="home"/>">
</frameset>
</html>
