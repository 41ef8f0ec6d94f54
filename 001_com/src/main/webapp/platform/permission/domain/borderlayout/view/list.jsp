<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 菜单管理（DomainAction.list）：菜单树（tree.action的json，缓存的树，保存后点“刷新缓存”才显示改动），点节点在表单中编辑 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>菜单管理</title>
</head>
<body>
	<table><tr>
		<td style="vertical-align: top; width: 300px"><div id="tree"></div></td>
		<td style="vertical-align: top">
			<form id="domain" method="post" action="${pageContext.request.contextPath}/platform/permission/domain/update.action">
				<table>
					<tr><td>ID</td><td><input type="text" name="domain.domainId" readonly></td></tr>
					<tr><td>上级ID</td><td><input type="text" name="domain.parent.domainId"></td></tr>
					<tr><td>名称</td><td><input type="text" name="domain.domainName" required></td></tr>
					<tr><td>类型</td><td><select name="domain.domainType"><option value="0">菜单</option><option value="1">按钮</option><option value="2">链接</option></select></td></tr>
					<tr><td>分类</td><td><input type="text" name="domain.domainCategory"></td></tr>
					<tr><td>图标</td><td><input type="text" name="domain.ico"> 鼠标经过 <input type="text" name="domain.icoOver"></td></tr>
					<tr><td>启用</td><td><select name="domain.isInuse"><option value="1">是</option><option value="0">否</option></select></td></tr>
					<tr><td>排序</td><td><input type="number" name="domain.sort" value="0"></td></tr>
					<tr><td>备注</td><td><input type="text" name="domain.remark"></td></tr>
				</table>
				资源（地址为空的行不提交）
				<table id="resources">
					<tr><th>地址</th><th>主资源</th><th>js函数</th></tr>
					<tr>
						<td><input type="text" name="resourceList[0].url" size="50"></td>
						<td><select name="resourceList[0].isMain"><option value="1">是</option><option value="0">否</option></select></td>
						<td><input type="text" name="resourceList[0].jsFuction"></td>
					</tr>
					<tr>
						<td><input type="text" name="resourceList[1].url" size="50"></td>
						<td><select name="resourceList[1].isMain"><option value="1">是</option><option value="0">否</option></select></td>
						<td><input type="text" name="resourceList[1].jsFuction"></td>
					</tr>
					<tr>
						<td><input type="text" name="resourceList[2].url" size="50"></td>
						<td><select name="resourceList[2].isMain"><option value="1">是</option><option value="0">否</option></select></td>
						<td><input type="text" name="resourceList[2].jsFuction"></td>
					</tr>
				</table>
				<p>
					<input type="submit" value="修改">
					<input type="submit" value="作为新菜单保存" onclick="form.elements['domain.domainId'].value = ''" formaction="${pageContext.request.contextPath}/platform/permission/domain/save.action">
					<input type="button" value="新增下级" onclick="child()">
					<input type="submit" value="删除（连同下级）" formaction="${pageContext.request.contextPath}/platform/permission/domain/delete.action" onclick="return confirm('删除该菜单及其下级？')">
					<input type="button" value="移到上级ID" onclick="move()">
					<input type="submit" value="导出SQL" formaction="${pageContext.request.contextPath}/platform/permission/domain/expSql.action">
					<a href="${pageContext.request.contextPath}/platform/permission/domain/refresh.action">刷新缓存</a>
					<span id="message"></span>
				</p>
			</form>
		</td>
	</tr></table>
	<script>
		var form = document.getElementById("domain"), rows = document.getElementById("resources").rows;
		function field(name, value) { form.elements["domain." + name].value = value == null ? "" : value; }
		// 节点的数据填入表单
		function show(d, parentId) {
			["domainId", "domainName", "domainType", "domainCategory", "ico", "icoOver", "isInuse", "sort", "remark"].forEach(function(n) { field(n, d[n == "domainId" ? "id" : n]); });
			field("parent.domainId", parentId);
			for (var i = 1; i < rows.length; i++) {
				var r = d.resources[i - 1] || { url: "", isMain: 1, jsFuction: "" }, inputs = rows[i].querySelectorAll("input, select");
				inputs[0].value = r.url; inputs[1].value = r.isMain; inputs[2].value = r.jsFuction || "";
			}
		}
		function child() {
			var parentId = form.elements["domain.domainId"].value;
			show({ domainType: 0, isInuse: 1, sort: 0, resources: [] }, parentId);
		}
		function move() {
			fetch("${pageContext.request.contextPath}/platform/permission/domain/reposition.action", { method: "POST",
				body: new URLSearchParams({ "domain.domainId": form.elements["domain.domainId"].value, "domain.parent.domainId": form.elements["domain.parent.domainId"].value }) })
				.then(function(r) { return r.json(); }).then(function(r) { document.getElementById("message").textContent = r.msg; });
		}
		form.onsubmit = function() {
			for (var i = 1; i < rows.length; i++) {
				var empty = !rows[i].querySelector("input").value;
				rows[i].querySelectorAll("input, select").forEach(function(e) { e.disabled = empty; });
			}
			setTimeout(function() { form.querySelectorAll("#resources input, #resources select").forEach(function(e) { e.disabled = false; }); });
		};
		function tree(nodes, parentId) {
			var ul = document.createElement("ul");
			nodes.forEach(function(n) {
				var li = document.createElement("li"), a = document.createElement("a");
				a.href = "javascript:void(0)";
				a.textContent = n.property.name;
				a.onclick = function() { show(n.data, parentId); };
				li.appendChild(a);
				if (n.children) li.appendChild(tree(n.children, n.data.id));
				ul.appendChild(li);
			});
			return ul;
		}
		fetch("${pageContext.request.contextPath}/platform/permission/domain/tree.action")
			.then(function(r) { return r.json(); }).then(function(nodes) { document.getElementById("tree").appendChild(tree(nodes, "")); });
	</script>
</body>
</html>
