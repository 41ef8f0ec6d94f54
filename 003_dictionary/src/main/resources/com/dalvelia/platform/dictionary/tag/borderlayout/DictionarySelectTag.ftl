<#ftl output_format="HTML">
<#-- 字典下拉框（DictionarySelectTag）：启用的选项，下级选项缩进列在上级之后，onlySelectLeaf时有下级的选项不可选；filterValues中的值不列出 -->
<#macro options list depth>
	<#list list as o>
		<#if !filterValues?seq_contains(o.optionValue)>
		<option value="${o.optionValue?c}"<#if value?? && value == o.optionValue> selected</#if><#if onlySelectLeaf && o.childs?has_content> disabled</#if>>${""?left_pad(depth * 2, "　")}${o.optionText}</option>
		<@options o.childs depth + 1/>
		</#if>
	</#list>
</#macro>
<select name="${name!}"<#if id??> id="${id}"</#if><#if onchange??> onchange="${onchange}"</#if><#if styleClass??> class="${styleClass}"</#if><#if style??> style="${style}"</#if>>
	<#if title><option value="${titleTextValue!}">${titleText!"请选择"}</option></#if>
	<@options optionList 0/>
</select>
