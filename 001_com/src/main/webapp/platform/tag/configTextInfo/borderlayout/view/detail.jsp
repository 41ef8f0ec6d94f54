<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="platform" uri="/platform-tags"%>
<%-- 可配置文本详细（ConfigTextInfoAction.detail）：显示标签configTextShowter按id显示内容（长于25字时可展开） --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>可配置文本</title>
</head>
<body>
	<table border="1" cellspacing="0" cellpadding="3">
		<tr><th>地址</th><td><s:property value="configTextInfo.url"/></td></tr>
		<tr><th>显示</th><td><platform:configTextShowter showId="${configTextInfo.configTextInfoId}"><!-- 标签在标签体后输出 --></platform:configTextShowter></td></tr>
		<tr><th>类型</th><td><s:property value="configTextInfo.type"/></td></tr>
		<tr><th>备注</th><td><s:property value="configTextInfo.remark"/></td></tr>
		<tr><th>创建</th><td><s:property value="configTextInfo.createUser.userName"/> <s:date name="configTextInfo.createTime" format="yyyy-MM-dd HH:mm"/></td></tr>
		<tr><th>修改</th><td><s:property value="configTextInfo.modifyUser.userName"/> <s:date name="configTextInfo.modifyTime" format="yyyy-MM-dd HH:mm"/></td></tr>
	</table>
	<p><a href="edit.action?configTextInfo.configTextInfoId=<s:property value="configTextInfo.configTextInfoId"/>">修改</a> <a href="list.action">返回</a></p>
</body>
</html>
