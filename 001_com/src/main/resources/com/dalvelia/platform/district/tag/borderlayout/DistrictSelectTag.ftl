<#-- 行政区划选择：文本框（按名称自动完成）、隐藏的行政区划代码、选择按钮（弹出selectUri，弹出页把选中的交给本页的platformSelectTarget(items)） -->
<#assign ctx = .vars["javax.servlet.forward.context_path"]!"">
<input type="text" id="${textEl}" name="${textEl}" value="${(text!"")?html}" list="${textEl}_list" autocomplete="off"<#if required!false> required</#if><#if style??> style="${style}"</#if><#if styleClass??> class="${styleClass}"</#if>>
<datalist id="${textEl}_list"></datalist>
<input type="hidden" id="${valueEl}" name="${valueEl}" value="${(value!"")?html}">
<#if !buttonEl??><button type="button" id="${textEl}_button" title="${title}">选择</button></#if>
<script>
(function () {
	var text = document.getElementById('${textEl?js_string}'), value = document.getElementById('${valueEl?js_string}'),
		list = document.getElementById('${textEl?js_string}_list'), button = document.getElementById('${(buttonEl!(textEl + "_button"))?js_string}');
	button.onclick = function () {
		window.platformSelectTarget = function (items) {
			text.value = items[0].text;
			value.value = items[0].value;
		};
		window.open('${ctx}${selectUri}', '', 'width=${dialogWidth?c},height=${(dialogHeight!400)?c},scrollbars=yes');
	};
	text.addEventListener('input', function () {
		for (var i = 0; i < list.options.length; i++) {
			if (list.options[i].value == text.value) {
				value.value = list.options[i].getAttribute('data-value');
				return;
			}
		}
		<#if onlyFromValue!true>value.value = '';</#if>
		fetch('${ctx}${autocompleteUri}?${autocompleteQueryName}=' + encodeURIComponent(text.value))
			.then(function (r) { return r.json(); }).then(function (results) {
				list.innerHTML = '';
				results.forEach(function (r) {
					var o = document.createElement('option');
					o.value = r.text;
					o.setAttribute('data-value', r.value);
					list.appendChild(o);
				});
			});
	});
})();
</script>
