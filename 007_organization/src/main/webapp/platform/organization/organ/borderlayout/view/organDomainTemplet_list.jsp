<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 单位权限模板列表（OrganDomainTempletAction.list，增删改、分配后重定向到这里）：按名称查询（按原样比较，可用%），分页 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>单位权限模板</title>
</head>
<body>
	<form method="post" action="organDomainTemplet_list.action">
		名称 <input type="text" name="organDomainTemplet.templetName" value="<s:property value="organDomainTemplet.templetName"/>">
		<input type="submit" value="查询" onclick="this.form._page.value = 1">
		<a href="organDomainTemplet_add.action">新增</a>
		<table border="1">
			<tr><th>名称</th><th>操作</th></tr>
			<s:iterator value="#request.list">
				<tr>
					<td><a href="organDomainTemplet_detail.action?organDomainTemplet.templetId=<s:property value="templetId"/>"><s:property value="templetName"/></a></td>
					<td>
						<a href="organDomainTemplet_edit.action?organDomainTemplet.templetId=<s:property value="templetId"/>">编辑</a>
						<a href="organDomainTemplet_auth.action?id=<s:property value="templetId"/>">菜单</a>
						<a href="organDomainTemplet_assign.action?id=<s:property value="templetId"/>">授予单位</a>
						<a href="organDomainTemplet_deleteing.action?organDomainTemplet.templetId=<s:property value="templetId"/>" onclick="return confirm('删除？')">删除</a>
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
