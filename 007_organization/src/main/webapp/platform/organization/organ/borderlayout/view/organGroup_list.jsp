<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 我的单位分组（OrganGroupAction.list，增删改、共享后也回到这里）：按名称查询的分页列表，勾选的分组可删除 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>单位分组</title>
</head>
<body>
	<s:actionmessage/>
	<form method="post" action="organGroup_list.action">
		名称 <input type="text" name="organGroup.name" value="<s:property value="organGroup.name"/>">
		<input type="submit" value="查询" onclick="this.form._page.value = 1">
		<a href="organGroup_add.action">新增</a> <a href="organGroup_share.action">共享</a>
		<table border="1">
			<tr><th></th><th>名称</th><th>单位</th><th>创建时间</th><th>操作</th></tr>
			<s:iterator value="#request.organGroupList">
				<tr>
					<td><input type="checkbox" name="organGroupIds" value="<s:property value="organGroupId"/>" form="del"></td>
					<td><s:property value="name"/></td>
					<td><s:iterator value="organs" status="st"><s:if test="!#st.first">，</s:if><s:property value="organName"/></s:iterator></td>
					<td><s:date name="createTime" format="yyyy-MM-dd HH:mm"/></td>
					<td><a href="organGroup_edit.action?id=<s:property value="organGroupId"/>">编辑</a></td>
				</tr>
			</s:iterator>
		</table>
		共 <s:property value="#request.totalRows"/> 条，第 <input type="text" name="_page" size="3" value="${empty param._page ? 1 : param._page}"> 页
		<input type="submit" value="上一页" onclick="this.form._page.value--">
		<input type="submit" value="下一页" onclick="this.form._page.value++">
	</form>
	<form id="del" method="post" action="organGroup_del.action" onsubmit="return confirm('删除勾选的分组？')"><input type="submit" value="删除勾选的分组"></form>
</body>
</html>
