<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="dictionary" uri="/dictionary-tags"%>
<%-- 人员详情（UserInfoAction.detail：userInfo） --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>人员详情</title>
</head>
<body>
	<s:if test="userInfo.photo != null"><img src="${pageContext.request.contextPath}/platform/attachment/attachment_downloading.action?id=<s:property value="userInfo.photo.attachId"/>" height="120"></s:if>
	<table border="1">
		<tr><th>姓名</th><td><s:property value="userInfo.name"/></td><th>英文名</th><td><s:property value="userInfo.englishName"/></td></tr>
		<tr><th>性别</th><td><s:if test="userInfo.sex != null && userInfo.sex != ''"><dictionary:dictionaryText tableCode="person" fieldCode="sex" optionValue="${userInfo.sex}"/></s:if></td>
			<th>民族</th><td><s:if test="userInfo.nation != null"><dictionary:dictionaryText tableCode="person" fieldCode="nation" optionValue="${userInfo.nation.ordinal()}"/></s:if></td></tr>
		<tr><th>政治面貌</th><td><s:if test="userInfo.polity != null && userInfo.polity != ''"><dictionary:dictionaryText tableCode="person" fieldCode="polity" optionValue="${userInfo.polity}"/></s:if></td>
			<th>学历</th><td><s:if test="userInfo.learningLevel != null"><dictionary:dictionaryText tableCode="person" fieldCode="learning_level" optionValue="${userInfo.learningLevel}"/></s:if></td></tr>
		<tr><th>学位</th><td><s:if test="userInfo.degree != null"><dictionary:dictionaryText tableCode="person" fieldCode="degree" optionValue="${userInfo.degree}"/></s:if></td>
			<th>出生日期</th><td><s:date name="userInfo.birthDate" format="yyyy-MM-dd"/></td></tr>
		<tr><th>身份证</th><td><s:property value="userInfo.identityCard"/></td><th>人员编码</th><td><s:property value="userInfo.empCode"/></td></tr>
		<tr><th>单位</th><td><s:property value="userInfo.organ.organName"/></td><th>部门</th><td><s:property value="userInfo.department.departmentName"/></td></tr>
		<tr><th>岗位</th><td><s:property value="userInfo.post.postName"/></td><th>职务</th><td><s:property value="userInfo.duty"/></td></tr>
		<tr><th>电话</th><td><s:property value="userInfo.phone"/></td><th>手机</th><td><s:property value="userInfo.mobile"/></td></tr>
		<tr><th>传真</th><td><s:property value="userInfo.fax"/></td><th>Email</th><td><s:property value="userInfo.email"/></td></tr>
		<tr><th>入单位日期</th><td><s:date name="userInfo.joinOrganDate" format="yyyy-MM-dd"/></td><th>籍贯</th><td><s:property value="userInfo.nativePlace"/></td></tr>
		<tr><th>专业</th><td><s:property value="userInfo.specialty"/></td><th>出生地</th><td><s:property value="userInfo.birthPlace"/></td></tr>
		<tr><th>现居地址</th><td><s:property value="userInfo.nowAddress"/></td><th>家庭住址</th><td><s:property value="userInfo.homeAddress"/></td></tr>
		<tr><th>MSN</th><td><s:property value="userInfo.msn"/></td><th>QQ</th><td><s:property value="userInfo.qq"/></td></tr>
		<tr><th>登录账号</th><td><s:property value="userInfo.user.userName"/></td>
			<th>账号状态</th><td><s:if test="userInfo.user != null"><s:property value="userInfo.user.status.ordinal() == 1 ? '启用' : '注销'"/></s:if></td></tr>
		<tr><th>备注</th><td colspan="3"><s:property value="userInfo.remark"/></td></tr>
	</table>
	<a href="userInfo_edit.action?userInfo.userInfoId=<s:property value="userInfo.userInfoId"/>">修改</a> <a href="userInfo_list.action">返回列表</a>
</body>
</html>
