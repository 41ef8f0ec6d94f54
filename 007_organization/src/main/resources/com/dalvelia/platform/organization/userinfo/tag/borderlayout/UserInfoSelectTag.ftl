<#-- 单选标签（人员、部门共用）：文本框textEl输入名称从autocompleteUri取候选（dataSelector、nameSelector作请求头），选中的值放入名为valueEl的隐藏域；
“选择”在弹窗中打开selectUri，弹窗的列表页调用本页的platformSelectTarget(items)返回所选的一项 -->
<#assign field = valueEl!"select">
<#assign textId = textEl!(field + "_text")>
<#assign w = dialogWidth!700 h = dialogHeight!500>
<#assign query><#list requestParams as name, values><#list values as v>&${name?url("UTF-8")}=${v?url("UTF-8")}</#list></#list></#assign>
<span class="${styleClass!}" style="${style!}">
	<input type="text" id="${textId}" list="${textId}_list" value="${(text!"")?html}" placeholder="输入名称"><datalist id="${textId}_list"></datalist>
	<input type="hidden" id="${field}" name="${field}" value="${(value!"")?html}">
	<#if selectUri != "/not_implement"><button type="button" id="${buttonEl!(textId + "_button")}">选择</button></#if>
</span>
<script>
(function() {
	var input = document.getElementById("${textId}"), list = document.getElementById("${textId}_list"), hidden = document.getElementById("${field}");
	function pick(value, text) {
		hidden.value = value;
		input.value = text;
		<#if onSelect?has_content>${onSelect}(value, text);</#if>
	}
	input.oninput = function() {
		for (var i = 0; i < list.options.length; i++) {
			if (list.options[i].value == input.value) { pick(list.options[i].getAttribute("data-value"), input.value); return; }
		}
		<#if onlyFromValue!true>hidden.value = "";</#if>
		var uri = "${autocompleteUri}";
		fetch(uri + (uri.indexOf("?") < 0 ? "?" : "&") + "${autocompleteQueryName}=" + encodeURIComponent(input.value) + "${query}",
				{ headers: { <#if dataSelector?has_content>"data-selector": "${dataSelector}", </#if><#if nameSelector?has_content>"name-selector": "${nameSelector}"</#if> } })
			.then(function(r) { return r.json(); }).then(function(results) {
				list.innerHTML = "";
				results.forEach(function(r) {
					var option = document.createElement("option");
					option.value = r.text;
					option.setAttribute("data-value", r.value);
					list.appendChild(option);
				});
			});
	};
	<#if selectUri != "/not_implement">
	document.getElementById("${buttonEl!(textId + "_button")}").onclick = function() {
		window.platformSelectTarget = function(items) { if (items.length) pick(items[0].value, items[0].text); };
		window.open("${selectUri}?${query?remove_beginning("&")}", "_blank", "width=${w?is_number?then(w?c, w)},height=${h?is_number?then(h?c, h)}");
	};
	</#if>
})();
</script>
