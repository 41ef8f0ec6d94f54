<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="platform" uri="/platform-tags"%>
<%-- 表单配置列表（FormCfgAction.list）：查询面板按菜单名称、状态查询；表单配置由查询面板标签（classPath）自动生成，这里只修改、删除 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>表单配置</title>
</head>
<body>
	<platform:startPanel defaultTitle="表单配置" icoPath="/platform/tag/compositePanel/cp.svg">
		<div class="cpBtn_ov" onclick="cpShow('msg')">消息</div><div class="cpBtn" onclick="cpShow('search')">查询</div>
	</platform:startPanel>
	<platform:msgPanel show="true" divId="msg"><platform:messager/></platform:msgPanel>
	<platform:searchPanel show="false" divId="search">
		<form action="list.action" method="get">
			菜单名称 <input type="text" name="formCfg.menuName" value="<s:property value="formCfg.menuName"/>">
			状态 <select name="formCfg.state"><option value="">全部</option><option value="1">使用</option><option value="0">停用</option></select>
			<input type="submit" value="查询">
		</form>
	</platform:searchPanel>
	<platform:mainPanel/>
	<table border="1" cellspacing="0" cellpadding="3">
		<tr><th>菜单名称</th><th>类</th><th>字段</th><th>状态</th><th>操作</th></tr>
		<s:iterator value="formCfgList">
			<tr>
				<td><s:property value="menuName"/></td>
				<td><s:property value="classPath"/></td>
				<td><s:property value="englishNames"/></td>
				<td><s:if test="state == 1">使用</s:if><s:else>停用</s:else></td>
				<td>
					<a href="detail.action?formCfg.formCfgId=<s:property value="formCfgId"/>">详细</a>
					<a href="edit.action?formCfg.formCfgId=<s:property value="formCfgId"/>">修改</a>
					<form action="delete.action" method="post" style="display: inline" onsubmit="return confirm('确定删除？')">
						<input type="hidden" name="formCfgIds" value="<s:property value="formCfgId"/>"><input type="submit" value="删除">
					</form>
				</td>
			</tr>
		</s:iterator>
	</table>
	<platform:pagination totalSize="${totalRows}"/>
	<%-- 关闭startPanel留下的面板标记 --%>
	</td></tr></table></div></div></div>
</body>
</html>
