<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 部门用户单选列表（UserSearchAction.selectItemList）：点用户名把它交给打开选择窗口的页面（opener.platformSelectTarget） --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>选择用户</title>
</head>
<body>
	<table border="1">
		<tr><th>用户名</th><th>姓名</th><th>单位</th></tr>
		<s:iterator value="#request.list">
			<tr>
				<td><a href="#" onclick="return choose('<s:property value="userId" escapeJavaScript="true"/>', this.textContent)"><s:property value="userName"/></a></td>
				<td><s:property value="userInfo.name"/></td>
				<td><s:property value="organ.organName"/></td>
			</tr>
		</s:iterator>
	</table>
	<script>
		function choose(value, text) {
			if (top.opener && top.opener.platformSelectTarget) {
				top.opener.platformSelectTarget([{ value: value, text: text }]);
				top.close();
			}
			return false;
		}
	</script>
</body>
</html>
