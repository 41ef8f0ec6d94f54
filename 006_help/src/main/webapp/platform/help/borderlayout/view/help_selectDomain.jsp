<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%-- 选择帮助信息所属的菜单（HelpAction.selectDomain）：菜单树取自/platform/permission/domain/tree.action，点选后填入打开本页的表单 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>选择菜单</title>
</head>
<body>
	<ul id="domains"></ul>
	<script>
		function list(nodes, ul) {
			nodes.forEach(function(node) {
				var li = document.createElement('li'), a = document.createElement('a');
				a.href = '#';
				a.textContent = node.data.name;
				a.onclick = function() {
					opener.document.getElementById('domainId').value = node.data.id;
					opener.document.getElementById('domainName').value = node.data.name;
					close();
					return false;
				};
				li.appendChild(a);
				if (node.children) {
					list(node.children, li.appendChild(document.createElement('ul')));
				}
				ul.appendChild(li);
			});
		}
		var xhr = new XMLHttpRequest();
		xhr.open('GET', '${pageContext.request.contextPath}/platform/permission/domain/tree.action');
		xhr.onload = function() { list(JSON.parse(xhr.responseText), document.getElementById('domains')); };
		xhr.send();
	</script>
</body>
</html>
