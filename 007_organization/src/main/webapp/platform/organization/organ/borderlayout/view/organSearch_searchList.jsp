<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 查询单位（OrganSearchAction.searchList）：本人行政区划及其下级内的在用、已注册单位，按名称、行政区划查询，分页 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>查询单位</title>
</head>
<body>
	<form id="<s:property value="#request.id"/>" method="post" action="organSearch_searchList.action">
		名称 <input type="text" name="organ.organName" value="<s:property value="organ.organName"/>">
		行政区划 <input type="text" name="organ.district.districtName" value="<s:property value="organ.district.districtName"/>">
		<input type="submit" value="查询" onclick="this.form._page.value = 1">
		<table border="1">
			<tr><th>名称</th><th>编码</th><th>行政区划</th><th>上级单位</th></tr>
			<s:iterator value="#request.list">
				<tr>
					<td><a href="organ_detail.action?organ.organId=<s:property value="organId"/>"><s:property value="organName"/></a></td>
					<td><s:property value="organCode"/></td>
					<td><s:property value="district.districtName"/></td>
					<td><s:property value="parentOrgan.organName"/></td>
				</tr>
			</s:iterator>
		</table>
		共 <s:property value="#request.totalRows"/> 条，第 <input type="text" name="_page" size="3" value="${empty param._page ? 1 : param._page}"> 页
		<input type="submit" value="上一页" onclick="this.form._page.value--">
		<input type="submit" value="下一页" onclick="this.form._page.value++">
	</form>
</body>
</html>
