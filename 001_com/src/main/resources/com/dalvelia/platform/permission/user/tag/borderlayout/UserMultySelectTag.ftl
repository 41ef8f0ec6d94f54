<#-- 多选标签（用户、角色共用）：已选的值是名为valueEl的勾选框；输入名称从autocompleteUri取候选，选中即加入；
“选择”在弹窗中打开selectUri，弹窗的列表页调用本页的platformSelectTarget(items)把勾选的加入 -->
<#assign box = (textEl!valueEl!"select") + "_box">
<#assign query><#list requestParams as name, values><#list values as v>&${name?url("UTF-8")}=${v?url("UTF-8")}</#list></#list></#assign>
<span id="${box}" class="${styleClass!}" style="${style!}">
	<span><#list results![] as r><label><input type="checkbox" name="${valueEl!}" value="${r.value?html}" checked>${r.text?html}</label> </#list></span>
	<input type="text" id="${textInput}" list="${textInput}_list" placeholder="输入名称"><datalist id="${textInput}_list"></datalist>
	<#if selectUri != "/not_implement"><button type="button" id="${buttonEl!(box + "_button")}">选择</button></#if>
</span>
<script>
(function() {
	var box = document.getElementById("${box}"), input = document.getElementById("${textInput}"), list = document.getElementById("${textInput}_list");
	function add(value, text) {
		if (box.querySelector("input[type=checkbox][value='" + value + "']")) return;
		var label = document.createElement("label");
		label.innerHTML = "<input type='checkbox' name='${valueEl!}' checked> ";
		label.firstChild.value = value;
		label.appendChild(document.createTextNode(text));
		box.firstElementChild.appendChild(label);
		<#if onSelect?has_content>${onSelect}(value, text);</#if>
	}
	input.oninput = function() {
		for (var i = 0; i < list.options.length; i++) {
			if (list.options[i].value == input.value) { add(list.options[i].getAttribute("data-value"), input.value); input.value = ""; return; }
		}
		var uri = "${autocompleteUri}";
		fetch(uri + (uri.indexOf("?") < 0 ? "?" : "&") + "${autocompleteQueryName}=" + encodeURIComponent(input.value) + "${query}")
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
	document.getElementById("${buttonEl!(box + "_button")}").onclick = function() {
		window.platformSelectTarget = function(items) { items.forEach(function(item) { add(item.value, item.text); }); };
		window.open("${selectUri}?${query?remove_beginning("&")}", "_blank", "width=${(dialogWidth!700)?c},height=${(dialogHeight!500)?c}");
	};
	</#if>
})();
</script>
