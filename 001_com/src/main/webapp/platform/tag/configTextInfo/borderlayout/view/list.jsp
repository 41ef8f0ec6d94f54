<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="platform" uri="/platform-tags"%>
<%-- 可配置文本列表（ConfigTextInfoAction.list）：组合面板（消息面板、按ConfigTextInfo生成的查询面板）、分页 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>可配置文本</title>
</head>
<body>
	<platform:startPanel defaultTitle="可配置文本" icoPath="/platform/tag/compositePanel/cp.svg">
		<div class="cpBtn_ov" onclick="cpShow('msg')">消息</div><div class="cpBtn" onclick="cpShow('search')">查询</div>
	</platform:startPanel>
	<platform:msgPanel show="true" divId="msg"><platform:messager/></platform:msgPanel>
	<platform:searchPanel show="false" divId="search" classPath="com.dalvelia.platform.tag.commonPageComponents.vo.ConfigTextInfo"
		formActionURL="/platform/tag/configTextInfo/list.action"><!-- 查询表单由表单配置生成 --></platform:searchPanel>
	<platform:mainPanel/>
	<p><a href="add.action">新增</a></p>
	<table border="1" cellspacing="0" cellpadding="3">
		<tr><th>地址</th><th>内容</th><th>类型</th><th>备注</th><th>创建时间</th><th>操作</th></tr>
		<s:iterator value="configTextInfoList">
			<tr>
				<td><s:property value="url"/></td>
				<td><s:property value="content"/></td>
				<td><s:property value="type"/></td>
				<td><s:property value="remark"/></td>
				<td><s:date name="createTime" format="yyyy-MM-dd HH:mm"/></td>
				<td>
					<a href="detail.action?configTextInfo.configTextInfoId=<s:property value="configTextInfoId"/>">详细</a>
					<a href="edit.action?configTextInfo.configTextInfoId=<s:property value="configTextInfoId"/>">修改</a>
					<form action="delete.action" method="post" style="display: inline" onsubmit="return confirm('确定删除？')">
						<input type="hidden" name="configTextInfoIds" value="<s:property value="configTextInfoId"/>"><input type="submit" value="删除">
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
