<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 处置中心：一个网点的注册信息（DisposeCenterAction.detail，属性disposeCenter） --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>网点详情</title>
</head>
<body>
	<table border="1">
		<tr><td>网点ID</td><td><s:property value="disposeCenter.disposeCenterId"/></td></tr>
		<tr><td>单位名称</td><td><s:property value="disposeCenter.organName"/></td></tr>
		<tr><td>单位地址</td><td><s:property value="disposeCenter.organAddress"/></td></tr>
		<tr><td>IP</td><td><s:property value="disposeCenter.ip"/></td></tr>
		<tr><td>项目名称</td><td><s:property value="disposeCenter.projectName"/></td></tr>
		<tr><td>版本</td><td><s:property value="disposeCenter.disposeVersion"/></td></tr>
		<tr><td>负责人</td><td><s:property value="disposeCenter.disposePerson"/></td></tr>
		<tr><td>注册时间</td><td><s:date name="disposeCenter.createTime" format="yyyy-MM-dd HH:mm:ss"/></td></tr>
		<tr><td>更新时间</td><td><s:date name="disposeCenter.modifyTime" format="yyyy-MM-dd HH:mm:ss"/></td></tr>
	</table>
	<a href="disposeCenter_list.action">返回列表</a>
</body>
</html>
