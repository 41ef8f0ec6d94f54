<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 单位详情（OrganAction.detail，缺省本人的单位） --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>单位详情</title>
</head>
<body>
	<table border="1">
		<tr><th>名称</th><td><s:property value="organ.organName"/></td></tr>
		<tr><th>简称</th><td><s:property value="organ.organShortName"/></td></tr>
		<tr><th>编码</th><td><s:property value="organ.organCode"/></td></tr>
		<tr><th>类型</th><td><s:property value="#{'UNKNOW':'未设置', 'SECRECY_OFFICE':'保密局', 'AFFAIRS_OFFICE':'机关事务管理局'}[organ.organType.name()]"/></td></tr>
		<tr><th>行业</th><td><s:property value="organ.industry.industryName"/></td></tr>
		<tr><th>行政区划</th><td><s:property value="organ.district.districtName"/></td></tr>
		<tr><th>所在地行政区划</th><td><s:property value="organ.addressDistrict.districtName"/></td></tr>
		<tr><th>上级单位</th><td><s:property value="organ.parentOrgan.organName"/></td></tr>
		<tr><th>层级</th><td><s:property value="organ.layer"/></td></tr>
		<tr><th>地址</th><td><s:property value="organ.organAddress"/></td></tr>
		<tr><th>电话</th><td><s:property value="organ.phoneAreaCode"/> <s:property value="organ.contactPhone"/></td></tr>
		<tr><th>邮编</th><td><s:property value="organ.postNo"/></td></tr>
		<tr><th>排序</th><td><s:property value="organ.sort"/></td></tr>
		<tr><th>注册状态</th><td><s:if test="organ.logoutStatus.name() == 'ENABLE'">已注册</s:if><s:else>已注销</s:else></td></tr>
		<tr><th>描述</th><td><s:property value="organ.description"/></td></tr>
	</table>
	<a href="organ_edit.action?organ.organId=<s:property value="organ.organId"/>">编辑</a>
</body>
</html>
