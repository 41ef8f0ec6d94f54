<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 登录后的主页（WebFlowAction.home）：以应用名称为标题，打开配置的主页地址；导航栏platform:step的链接调用框架main中的tp.add --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title><s:property value="#request.name"/></title>
</head>
<frameset rows="*">
	<frame name="home" id="main" src="<s:property value="home"/>">
</frameset>
</html>
