<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 综合统计视图配置（StatFrameworkAction.cfgList）：按标题、是否打开查询，打开或关闭视图 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>统计视图配置</title>
</head>
<body>
	<form method="post" action="statFramework_cfgList.action">
		标题 <input type="text" name="complexStatCfg.title" value="<s:property value="complexStatCfg.title"/>">
		<s:select name="complexStatCfg.enable" list="#{1:'打开', 0:'关闭'}" headerKey="" headerValue="全部" value="complexStatCfg.enable"/>
		<input type="submit" value="查询" onclick="this.form._page.value = 1">
		<table border="1">
			<tr><th>视图</th><th>标题</th><th>排序</th><th>状态</th><th></th></tr>
			<s:iterator value="#request.cfgList">
				<tr>
					<td><s:property value="viewId"/></td>
					<td><s:property value="title"/></td>
					<td><s:property value="sort"/></td>
					<td><s:if test="enable == 1">打开</s:if><s:else>关闭</s:else></td>
					<td><a href="statFramework_cfgToggling.action?complexStatCfg.viewId=<s:property value="viewId"/>"><s:if test="enable == 1">关闭</s:if><s:else>打开</s:else></a></td>
				</tr>
			</s:iterator>
		</table>
		共 <s:property value="#request.totalRows"/> 条，第 <input type="text" name="_page" size="3" value="${empty param._page ? 1 : param._page}"> 页
		<input type="submit" value="上一页" onclick="this.form._page.value--">
		<input type="submit" value="下一页" onclick="this.form._page.value++">
	</form>
	<p>已打开：<s:iterator value="#request.openList" status="st"><s:if test="!#st.first">、</s:if><s:property value="title"/></s:iterator></p>
</body>
</html>
