<#-- 单位列表组件（模型：config为OrganList、organList为分页的在用单位、title为本人行政区划名称）：点击单位以detailURI?parameterName=单位ID
在新窗口（newWindow）或按dialogWidth、dialogHeight（屏幕的比例）弹出的窗口中打开 -->
<#import "/com/dalvelia/platform/web/component/view/borderlayout/component.ftl" as c>
<#assign page = requestParams._page!"1">
<@c.page title=(config.title!"") + (title?? && title?has_content)?then(" - " + title, "")>
<table border="1">
	<tr><th>名称</th><th>编码</th><th>行政区划</th><th>上级单位</th></tr>
	<#list organList as o>
	<tr>
		<td><a href="${config.detailURI!}${config.detailURI?contains("?")?then("&", "?")}${config.parameterName?url("UTF-8")}=${o.organId?url("UTF-8")}"
			<#if config.newWindow>target="_blank"<#else>onclick="window.open(this.href, '', 'width=' + Math.round(screen.width * ${config.dialogWidth?c}) + ',height=' + Math.round(screen.height * ${config.dialogHeight?c})); return false;"</#if>>${(o.organName!"")?html}</a></td>
		<td>${(o.organCode!"")?html}</td>
		<td>${(o.district.districtName)!""}</td>
		<td>${(o.parentOrgan.organName)!""}</td>
	</tr>
	</#list>
</table>
<form method="get">第 <input type="text" name="_page" size="3" value="${page?html}"> 页
<input type="submit" value="上一页" onclick="this.form._page.value--"> <input type="submit" value="下一页" onclick="this.form._page.value++"></form>
<@c.bar show=config.showButtonBar/>
</@c.page>
