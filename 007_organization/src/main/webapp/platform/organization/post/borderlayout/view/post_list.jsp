<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 岗位列表（PostAction.list：单位organ的岗位postList，按名称查询；新增、修改、删除） --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>岗位管理</title>
</head>
<body>
	<s:actionmessage escape="false"/>
	<form method="post" action="post_list.action">
		<input type="hidden" name="organ.organId" value="<s:property value="organ.organId"/>">
		单位：<s:property value="organ.organName"/>
		岗位名称 <input type="text" name="post.postName" value="<s:property value="post.postName"/>">
		<input type="submit" value="查询" onclick="this.form._page.value = 1">
		<a href="post_add.action?organ.organId=<s:property value="organ.organId"/>">新增岗位</a>
		<table border="1">
			<tr><th>岗位名称</th><th>部门</th><th>创建时间</th><th>操作</th></tr>
			<s:iterator value="#request.postList">
				<tr>
					<td><s:property value="postName"/></td>
					<td><s:property value="department.departmentName"/></td>
					<td><s:date name="createTime" format="yyyy-MM-dd HH:mm:ss"/></td>
					<td>
						<a href="post_edit.action?post.postId=<s:property value="postId"/>">修改</a>
						<a href="post_delete.action?postIds=<s:property value="postId"/>&organ.organId=<s:property value="organ.organId"/>" onclick="return confirm('删除该岗位？')">删除</a>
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
