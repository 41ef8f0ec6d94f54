<#-- 各组件视图共用的宏（模型：config、id、isXhr、requestParams）；脚本在/platform/web/component/component.js -->

<#-- 组件外框：XHR请求只输出片段，否则输出整页 -->
<#macro page title="">
<#if isXhr><#nested><#else><!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>${title?html}</title>
<script src="/platform/web/component/component.js"></script>
</head>
<body>
<#if title?has_content><h3>${title?html}</h3></#if>
<#nested>
</body>
</html></#if>
</#macro>

<#-- 面板地址：content，includeParams时加上本次请求的参数 -->
<#function panelUrl p>
	<#local url = p.content>
	<#if p.includeParams>
		<#list requestParams as name, values>
			<#list values?is_sequence?then(values, [values]) as value>
				<#local url = url + url?contains("?")?then("&", "?") + name?url("UTF-8") + "=" + value?url("UTF-8")>
			</#list>
		</#list>
	</#if>
	<#return url>
</#function>

<#-- 面板内容：协议html时直接输出content，否则（iframe）在框架中打开地址；lazy时在显示时才打开 -->
<#macro panel p lazy=false>
<#if (p.protocol!"") == "html">${p.content}<#else><iframe <#if lazy>data-</#if>src="${panelUrl(p)}" style="width: 100%; height: 360px; border: 1px solid #ccc"></iframe></#if>
</#macro>

<#-- 页签：标题一行，点击显示对应面板 -->
<#macro tabs tabPanel name>
<div><#list tabPanel.panels as p><a href="javascript:void(0)" onclick="wc.tab('${name}', ${p?index})">${(p.title!"")?html}</a> </#list></div>
<#list tabPanel.panels as p>
<div class="${name}"<#if p?index gt 0> style="display: none"</#if>><@panel p=p lazy=(tabPanel.lazyLoad && p?index gt 0)/></div>
</#list>
</#macro>

<#-- 按钮条：选择组件为确定（把勾选项交回打开者），其他为刷新 -->
<#macro bar show select=false single=false>
<#if show><p><#if select><button type="button" onclick="wc.done(wc.checked(document), ${single?c})">确定</button><#else><button type="button" onclick="location.reload()">刷新</button></#if>
<button type="button" onclick="window.close()">关闭</button></p></#if>
</#macro>

<#-- 树：dataURI的json（行政区划等Mif.Tree格式），点击节点时调用click(id, name)；lazy时点击再取子节点（dataQueryName=节点id） -->
<#macro tree dataURI queryName="id" root="" lazy=false input="" click="null" cascade=false>
<div id="${id}_tree"></div>
<script>wc.loadTree(document.getElementById('${id}_tree'), '${dataURI?js_string}', '${queryName?js_string}', '${root?js_string}', ${lazy?c},
	{input: '${input}', name: '${id}', cascade: ${cascade?c}, click: ${click}});</script>
</#macro>
