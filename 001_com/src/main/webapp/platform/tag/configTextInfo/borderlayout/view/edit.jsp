<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="platform" uri="/platform-tags"%>
<%-- 修改可配置文本（ConfigTextInfoAction.edit，保存到editing） --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>修改可配置文本</title>
</head>
<body>
	<form action="editing.action" method="post">
		<input type="hidden" name="configTextInfo.configTextInfoId" value="<s:property value="configTextInfo.configTextInfoId"/>">
		<table>
			<tr><td>地址</td><td><input type="text" name="configTextInfo.url" size="60" value="<s:property value="configTextInfo.url"/>" required></td></tr>
			<tr><td>内容</td><td><textarea name="configTextInfo.content" rows="6" cols="60" required><s:property value="configTextInfo.content"/></textarea></td></tr>
			<tr><td>类型</td><td><input type="text" name="configTextInfo.type" value="<s:property value="configTextInfo.type"/>"></td></tr>
			<tr><td>备注</td><td><input type="text" name="configTextInfo.remark" size="60" value="<s:property value="configTextInfo.remark"/>"></td></tr>
			<tr><td></td><td><input type="submit" value="保存"> <a href="list.action">返回</a></td></tr>
		</table>
	</form>
</body>
</html>
