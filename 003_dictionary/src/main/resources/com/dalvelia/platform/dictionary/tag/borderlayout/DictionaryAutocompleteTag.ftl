<#ftl output_format="HTML">
<#-- 字典自动完成（DictionaryAutocompleteTag）：文本框textEl按启用的顶级选项提示（datalist），选中的值放入隐藏域valueEl，
	onSelect为选中后调用的函数名（参数：值、文本）；required时文本须是选项之一 -->
<#assign listId = (id!textEl!"dictionary") + "_options">
<input type="text" id="${textEl!}" name="${textEl!}" list="${listId}" value="${(valueOption.optionText)!}" autocomplete="off"<#if required> required</#if><#if styleClass??> class="${styleClass}"</#if><#if style??> style="${style}"</#if>
	onchange="var o = this.list.options, v = ''; for (var i = 0; i &lt; o.length; i++) if (o[i].value == this.value) v = o[i].getAttribute('data-value'); document.getElementById('${valueEl!}').value = v;<#if required> this.setCustomValidity(v ? '' : '请从列表中选择');</#if><#if onSelect?has_content> ${onSelect}(v, this.value);</#if>">
<input type="hidden" id="${valueEl!}" name="${valueEl!}" value="${(valueOption.optionValue?c)!}">
<datalist id="${listId}">
	<#list optionList as o><#if !filterValues?seq_contains(o.optionValue)><option value="${o.optionText}" data-value="${o.optionValue?c}"></#if></#list>
</datalist>
