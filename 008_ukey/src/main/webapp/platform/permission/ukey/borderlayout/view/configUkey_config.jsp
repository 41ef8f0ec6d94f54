<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- UKey开关（ConfigUkeyAction.config）：各配置行的状态，切换后须重启服务器 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>UKey开关</title>
</head>
<body>
	<table border="1">
		<tr><th>配置</th><th>状态</th><th></th></tr>
		<s:iterator value="configUkeyList">
			<tr>
				<td><s:property value="configId"/></td>
				<td><s:if test="configStatus == 1">打开</s:if><s:else>关闭</s:else></td>
				<td>
					<form method="post" action="configUkey_editing.action">
						<input type="hidden" name="configId" value="<s:property value="configId"/>">
						<input type="hidden" name="configStatus" value="<s:property value="configStatus == 1 ? 0 : 1"/>">
						<input type="submit" value="<s:if test="configStatus == 1">关闭UKey</s:if><s:else>打开UKey</s:else>">
					</form>
				</td>
			</tr>
		</s:iterator>
	</table>
</body>
</html>
