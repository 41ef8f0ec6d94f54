<#ftl output_format="HTML">
<#-- 字典复选框（DictionaryCheckboxTag）：启用的顶级选项，values中的值选中，checkAll时加全选框 -->
<span id="${id}"<#if styleClass??> class="${styleClass}"</#if><#if style??> style="${style}"</#if>>
	<#if checkAll><label><input type="checkbox" onclick="var c = this.parentNode.parentNode.querySelectorAll('input[name]'); for (var i = 0; i < c.length; i++) c[i].checked = this.checked;">${checkAllText!"全选"}</label></#if>
	<#list optionList as o>
	<label><input type="checkbox" name="${name!}" value="${o.optionValue?c}"<#if values?seq_contains(o.optionValue)> checked</#if><#if onchange??> onchange="${onchange}"</#if>>${o.optionText}</label>
	</#list>
</span>
