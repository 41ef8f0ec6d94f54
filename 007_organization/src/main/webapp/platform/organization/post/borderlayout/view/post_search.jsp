<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 查找岗位（PostAction.search：当前用户所在行政区划及下级各单位的岗位postList），点击岗位返回给打开者的platformSelectTarget --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>查找岗位</title>
</head>
<body>
	<form method="post" action="post_search.action">
		岗位名称 <input type="text" name="post.postName" value="<s:property value="post.postName"/>">
		<input type="submit" value="查询" onclick="this.form._page.value = 1">
		<%@ include file="post_table.jspf"%>
	</form>
</body>
</html>
