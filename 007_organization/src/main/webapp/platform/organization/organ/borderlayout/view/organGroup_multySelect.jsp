<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 选择单位分组（OrganGroupAction.multySelect，供其他页面弹出）：我的分组，或参数selectedOrganGroupId所列的分组（isSelect为1时已勾选）；
“确定”把勾选的分组交回打开者的platformSelectTarget --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>选择单位分组</title>
</head>
<body>
	<table border="1">
		<tr><th></th><th>分组</th><th>单位</th></tr>
		<s:iterator value="#request.organGroupList">
			<tr>
				<td><input type="checkbox" name="selected" value="<s:property value="organGroupId"/>" data-text="<s:property value="name"/>"<s:if test="#request.isSelect == '1'"> checked</s:if>></td>
				<td><s:property value="name"/></td>
				<td><s:iterator value="organs" status="st"><s:if test="!#st.first">，</s:if><s:property value="organName"/></s:iterator></td>
			</tr>
		</s:iterator>
	</table>
	<button type="button" onclick="choose()">确定</button>
	<script>
	function choose() {
		var items = [];
		document.querySelectorAll("input[name=selected]:checked").forEach(function(box) { items.push({ value: box.value, text: box.getAttribute("data-text") }); });
		top.opener.platformSelectTarget(items);
		top.close();
	}
	</script>
</body>
</html>
