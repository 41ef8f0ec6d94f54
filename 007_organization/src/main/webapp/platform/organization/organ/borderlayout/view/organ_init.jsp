<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 建单位管理员账号（OrganAction.init）：勾选的单位organs，账号SYSTEM_<单位ID>，人员名为单位名加后缀；提交到organ_initing（返回json：success、message） --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>建单位管理员账号</title>
</head>
<body>
	<form method="post" action="organ_initing.action">
		<table border="1">
			<tr><th>单位</th><th>账号</th></tr>
			<s:iterator value="#request.organs">
				<tr>
					<td><input type="hidden" name="organIds" value="<s:property value="organId"/>"><s:property value="organName"/></td>
					<td>SYSTEM_<s:property value="organId"/></td>
				</tr>
			</s:iterator>
		</table>
		人员名后缀 <input type="text" name="postfix" value="管理员">
		<input type="submit" value="建账号">
	</form>
</body>
</html>
