<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="organization" uri="/organization-tags"%>
<%-- 共享单位分组（OrganGroupAction.share）：勾选我的分组（organGroup.organGroupId）和人员（人员多选标签，userInfoIds），提交到organGroup_shareing --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>共享单位分组</title>
</head>
<body>
	<form method="post" action="organGroup_shareing.action">
		分组<br>
		<s:iterator value="#request.organGroupList">
			<label><input type="checkbox" name="organGroup.organGroupId" value="<s:property value="organGroupId"/>"><s:property value="name"/></label><br>
		</s:iterator>
		共享给 <organization:userInfoMultySelect valueEl="userInfoIds" textEl="share_userInfos"/><br>
		<input type="submit" value="共享">
	</form>
</body>
</html>
