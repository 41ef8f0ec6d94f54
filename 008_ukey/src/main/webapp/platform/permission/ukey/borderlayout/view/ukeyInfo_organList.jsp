<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- UKey绑定（UKeyInfoAction.organList）：本行政区的单位，进入单位的用户；按UKey查人员 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>UKey绑定</title>
</head>
<body>
	<form method="post" action="ukeyInfo_person.action">
		UKey <input type="text" name="ukeyId"> <input type="submit" value="查人员">
	</form>
	<form method="post" action="ukeyInfo_organList.action">
		单位名称 <input type="text" name="organ.organName" value="<s:property value="organ.organName"/>">
		<input type="submit" value="查询" onclick="this.form._page.value = 1">
		<table border="1">
			<tr><th>单位</th><th>行政区</th><th></th></tr>
			<s:iterator value="#request.organList">
				<tr>
					<td><s:property value="organName"/></td>
					<td><s:property value="district.districtName"/></td>
					<td><a href="ukeyInfo_userList.action?organ.organId=<s:property value="organId"/>">用户</a></td>
				</tr>
			</s:iterator>
		</table>
		共 <s:property value="#request.totalRows"/> 条，第 <input type="text" name="_page" size="3" value="${empty param._page ? 1 : param._page}"> 页
		<input type="submit" value="上一页" onclick="this.form._page.value--">
		<input type="submit" value="下一页" onclick="this.form._page.value++">
	</form>
</body>
</html>
