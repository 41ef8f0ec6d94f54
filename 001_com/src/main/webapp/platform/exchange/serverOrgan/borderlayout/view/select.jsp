<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%-- 选择本服务器上的单位（ServerOrganAction.select）：按名称查单位（单位的自动完成），选中的单位ID填入打开本页的初始化向导的organIds输入框 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>选择单位</title>
</head>
<body>
	<form onsubmit="find(this.organName.value); return false">
		单位名称 <input type="text" name="organName"> <input type="submit" value="查询">
	</form>
	<div id="organs"></div>
	<input type="button" value="确定" onclick="choose()">
	<script>
		function find(name) {
			var xhr = new XMLHttpRequest();
			xhr.open("GET", "../../organization/organ/autocomplete.action?organ.organName=" + encodeURIComponent(name));
			xhr.onload = function() {
				var html = "";
				JSON.parse(xhr.responseText).forEach(function(o) {
					html += '<label><input type="checkbox" value="' + o.value + '">' + o.text + ' (' + o.value + ')</label><br>';
				});
				document.getElementById("organs").innerHTML = html;
			};
			xhr.send();
		}
		function choose() {
			var ids = [], checks = document.querySelectorAll("#organs input:checked");
			for (var i = 0; i < checks.length; i++) ids.push(checks[i].value);
			var inputs = window.opener ? window.opener.document.querySelectorAll('input[type=text][name=organIds]') : [];
			for (var j = 0; j < inputs.length && ids.length; j++) {
				if (!inputs[j].value) inputs[j].value = ids.shift();
			}
			window.close();
		}
	</script>
</body>
</html>
