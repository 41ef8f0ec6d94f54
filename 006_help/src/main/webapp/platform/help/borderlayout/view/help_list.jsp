<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="help" uri="/help-tags"%>
<%-- 帮助信息列表（HelpAction.list）：按标题、关键字查询，分页（helpList、totalRows），勾选的批量删除（helpIds逗号分隔） --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>帮助信息</title>
</head>
<body>
	<s:actionmessage/>
	<form method="post" action="help_list.action">
		标题 <input type="text" name="help.helpTitle" value="<s:property value="help.helpTitle"/>">
		关键字 <input type="text" name="help.helpKeyword" value="<s:property value="help.helpKeyword"/>">
		<input type="submit" value="查询" onclick="this.form._page.value = 1">
		<a href="help_add.action">新增</a>
		<table border="1">
			<tr><th></th><th>标题</th><th>关键字</th><th>菜单</th><th>创建时间</th><th>修改时间</th><th>操作</th></tr>
			<s:iterator value="#request.helpList">
				<tr>
					<td><input type="checkbox" form="deleteForm" value="<s:property value="helpId"/>"></td>
					<td><s:property value="helpTitle"/></td>
					<td><s:property value="helpKeyword"/></td>
					<td><s:property value="domain.domainName"/></td>
					<td><s:date name="createTime" format="yyyy-MM-dd HH:mm"/></td>
					<td><s:date name="modifyTime" format="yyyy-MM-dd HH:mm"/></td>
					<td>
						<a href="help_detail.action?help.helpId=<s:property value="helpId"/>">详细</a>
						<a href="help_edit.action?help.helpId=<s:property value="helpId"/>">修改</a>
						<a href="<help:helpUrl helpId="${helpId}"/>" target="_blank">查看</a>
					</td>
				</tr>
			</s:iterator>
		</table>
		共 <s:property value="#request.totalRows"/> 条，第 <input type="text" name="_page" size="3" value="${empty param._page ? 1 : param._page}"> 页
		<input type="submit" value="上一页" onclick="this.form._page.value--">
		<input type="submit" value="下一页" onclick="this.form._page.value++">
	</form>
	<form id="deleteForm" method="post" action="help_delete.action"
		onsubmit="var c = document.querySelectorAll('input[form=deleteForm]:checked'), ids = []; for (var i = 0; i < c.length; i++) ids.push(c[i].value); this.helpIds.value = ids.join(','); return ids.length > 0 && confirm('删除选中的帮助信息？');">
		<input type="hidden" name="helpIds">
		<input type="submit" value="删除选中">
	</form>
</body>
</html>
