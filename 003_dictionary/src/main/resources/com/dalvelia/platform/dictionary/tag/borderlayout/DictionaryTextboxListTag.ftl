<#ftl output_format="HTML">
<#-- 字典多选（DictionaryTextboxListTag）：文本框textEl列出选中选项的文本，隐藏域valueEl（name）存逗号分隔的值；
	按钮（buttonEl或自带的“选择”）展开启用的顶级选项的复选列表，onSelect为选择后调用的函数名（参数：值、文本） -->
<#assign selected = selectOptionList?map(o -> o.optionValue)>
<span id="${id}"<#if styleClass??> class="${styleClass}"</#if><#if style??> style="${style}"</#if>>
	<input type="text" id="${textEl!}" name="${textInput}" value="<#list selectOptionList as o>${o.optionText}<#sep>,</#list>" readonly<#if required> required</#if>>
	<input type="hidden" id="${valueEl!}" name="${name!valueEl!}" value="<#list selectOptionList as o>${o.optionValue?c}<#sep>,</#list>">
	<#if !buttonEl??><button type="button" id="${id}_button">选择</button></#if>
	<span style="display: none; height: ${selectContentHeight?c}px; overflow: auto; border: 1px solid #999"
		onchange="var c = this.querySelectorAll('input:checked'), v = [], t = []; for (var i = 0; i &lt; c.length; i++) { v.push(c[i].value); t.push(c[i].parentNode.textContent); } this.parentNode.children[0].value = t.join(','); this.parentNode.children[1].value = v.join(',');<#if onSelect?has_content> ${onSelect}(v.join(','), t.join(','));</#if>">
		<#list optionList as o><#if !filterValues?seq_contains(o.optionValue)>
		<label><input type="checkbox" value="${o.optionValue?c}"<#if selected?seq_contains(o.optionValue)> checked</#if>>${o.optionText}</label><br>
		</#if></#list>
	</span>
	<script>document.getElementById('${buttonEl!(id + "_button")}').onclick = function() { var p = document.getElementById('${id}').querySelector('span'); p.style.display = p.style.display == 'none' ? 'block' : 'none'; };</script>
</span>
