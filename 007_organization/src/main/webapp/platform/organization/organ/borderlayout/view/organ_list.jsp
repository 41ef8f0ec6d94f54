<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 单位列表（OrganAction.list）：按名称、行政区划（缺省本人单位的行政区划）、上级单位查询的分页列表；勾选的单位可建管理员账号 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>单位列表</title>
</head>
<body>
	<form method="post" action="organ_list.action">
		<input type="hidden" name="organ.parentOrgan.organId" value="<s:property value="organ.parentOrgan.organId"/>">
		名称 <input type="text" name="organ.organName" value="<s:property value="organ.organName"/>">
		行政区划代码 <input type="text" name="organ.district.districtCode" value="<s:property value="organ.district.districtCode"/>">
		<input type="submit" value="查询" onclick="this.form._page.value = 1">
		<a href="organ_add.action">新增</a>
		<table border="1">
			<tr><th></th><th>名称</th><th>编码</th><th>行政区划</th><th>类型</th><th>注册状态</th><th>操作</th></tr>
			<s:iterator value="#request.list">
				<tr>
					<td><input type="checkbox" name="ids" value="<s:property value="organId"/>" form="init"></td>
					<td><a href="organ_detail.action?organ.organId=<s:property value="organId"/>"><s:property value="organName"/></a></td>
					<td><s:property value="organCode"/></td>
					<td><s:property value="district.districtName"/></td>
					<td><s:property value="#{'UNKNOW':'未设置', 'SECRECY_OFFICE':'保密局', 'AFFAIRS_OFFICE':'机关事务管理局'}[organType.name()]"/></td>
					<td><s:if test="logoutStatus.name() == 'ENABLE'">已注册</s:if><s:else>已注销</s:else></td>
					<td>
						<a href="organ_edit.action?organ.organId=<s:property value="organId"/>">编辑</a>
						<a href="organ_deleteing.action?organ.organId=<s:property value="organId"/>" onclick="return confirm('删除？')">删除</a>
						<a href="organ_availing.action?organ.organId=<s:property value="organId"/>"><s:if test="logoutStatus.name() == 'ENABLE'">注销</s:if><s:else>注册</s:else></a>
						<a href="organPermission_auth.action?id=<s:property value="organId"/>">菜单授权</a>
					</td>
				</tr>
			</s:iterator>
		</table>
		共 <s:property value="#request.totalRows"/> 条，第 <input type="text" name="_page" size="3" value="${empty param._page ? 1 : param._page}"> 页
		<input type="submit" value="上一页" onclick="this.form._page.value--">
		<input type="submit" value="下一页" onclick="this.form._page.value++">
	</form>
	<form id="init" method="post" action="organ_init.action"><input type="submit" value="为勾选的单位建管理员账号"></form>
</body>
</html>
