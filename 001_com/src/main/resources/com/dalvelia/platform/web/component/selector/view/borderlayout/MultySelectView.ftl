<#-- 多选：页签中打开各选择列表，确定时把各列表中勾选的项（value及data-text）交回打开者（参数valueEl、textEl、callback）；layout为TWO_COLUMN时按钮在右 -->
<#import "/com/dalvelia/platform/web/component/view/borderlayout/component.ftl" as c>
<#assign single = single!false>
<@c.page title=config.title!"">
<table style="width: 100%"><tr>
<td><#if config.tabPanel??><@c.tabs tabPanel=config.tabPanel name=id/></#if></td>
<#if "${config.layout}" == "TWO_ROW"></tr><tr></#if>
<td style="vertical-align: top"><@c.bar show=config.showButtonBar select=true single=single/></td>
</tr></table>
</@c.page>
