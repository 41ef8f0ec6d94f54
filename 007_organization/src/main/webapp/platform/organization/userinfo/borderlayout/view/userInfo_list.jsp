<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="dictionary" uri="/dictionary-tags"%>
<%@ taglib prefix="organization" uri="/organization-tags"%>
<%-- 人员列表（UserInfoAction.list：单位organ的人员userList，按姓名（-x 开头为x，x- 结尾为x）、职务、性别、电话、email、部门查询） --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>人员管理</title>
</head>
<body>
	<s:actionmessage/>
	<form method="post" action="userInfo_list.action">
		<input type="hidden" name="organ.organId" value="<s:property value="organ.organId"/>">
		姓名 <input type="text" name="userInfo.name" value="<s:property value="userInfo.name"/>">
		职务 <input type="text" name="userInfo.duty" value="<s:property value="userInfo.duty"/>">
		性别 <dictionary:dictionarySelect tableCode="person" fieldCode="sex" name="userInfo.sex" optionValue="${userInfo.sex}" title="true" titleTextValue=""/>
		电话 <input type="text" name="userInfo.phone" value="<s:property value="userInfo.phone"/>">
		Email <input type="text" name="userInfo.email" value="<s:property value="userInfo.email"/>">
		部门 <organization:departmentSelect valueEl="userInfo.department.departmentId" textEl="departmentName" organId="${organ.organId}" required="false"
			value="${userInfo.department.departmentId}" text="${userInfo.department.departmentName}"/>
		<input type="submit" value="查询" onclick="this.form._page.value = 1">
		<a href="userInfo_add.action?organ.organId=<s:property value="organ.organId"/>">新增人员</a>
		<a href="userInfo_importUserInfo.action">导入人员</a>
		<table border="1">
			<tr><th>姓名</th><th>性别</th><th>部门</th><th>岗位</th><th>职务</th><th>电话</th><th>账号</th><th>账号状态</th><th>操作</th></tr>
			<s:iterator value="#request.userList">
				<tr>
					<td><a href="userInfo_detail.action?userInfo.userInfoId=<s:property value="userInfoId"/>"><s:property value="name"/></a></td>
					<td><s:if test="sex != null && sex != ''"><dictionary:dictionaryText tableCode="person" fieldCode="sex" optionValue="${sex}"/></s:if></td>
					<td><s:property value="department.departmentName"/></td>
					<td><s:property value="post.postName"/></td>
					<td><s:property value="duty"/></td>
					<td><s:property value="phone"/></td>
					<td><s:property value="user.userName"/></td>
					<td><s:if test="user != null"><s:property value="user.status.ordinal() == 1 ? '启用' : '注销'"/></s:if></td>
					<td>
						<a href="userInfo_edit.action?userInfo.userInfoId=<s:property value="userInfoId"/>">修改</a>
						<a href="userInfo_deleteing.action?userInfo.userInfoId=<s:property value="userInfoId"/>" onclick="return confirm('删除该人员？')">删除</a>
						<s:if test="user != null">
							<a href="userInfo_passwordReseting.action?userInfo.userInfoId=<s:property value="userInfoId"/>" onclick="return confirm('重置密码？')">重置密码</a>
							<a href="userInfo_availing.action?userInfo.userInfoId=<s:property value="userInfoId"/>"><s:property value="user.status.ordinal() == 1 ? '注销' : '注册'"/></a>
							<a href="userInfo_next_save.action?userInfo.user.userId=<s:property value="user.userId"/>">授予角色</a>
						</s:if>
					</td>
				</tr>
			</s:iterator>
		</table>
		共 <s:property value="#request.totalRows"/> 条，第 <input type="text" name="_page" size="3" value="${empty param._page ? 1 : param._page}"> 页
		<input type="submit" value="上一页" onclick="this.form._page.value--">
		<input type="submit" value="下一页" onclick="this.form._page.value++">
	</form>
</body>
</html>
