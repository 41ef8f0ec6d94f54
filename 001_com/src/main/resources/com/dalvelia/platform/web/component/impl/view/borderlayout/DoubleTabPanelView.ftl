<#-- 二级页签面板：第一级为各页签面板的标题，第二级为其面板 -->
<#import "/com/dalvelia/platform/web/component/view/borderlayout/component.ftl" as c>
<@c.page title=config.title!"">
<div><#list config.tabPanels as tp><a href="javascript:void(0)" onclick="wc.tab('${id}', ${tp?index})">${(tp.title!"")?html}</a> </#list></div>
<#list config.tabPanels as tp>
<div class="${id}"<#if tp?index gt 0> style="display: none"</#if>><@c.tabs tabPanel=tp name=(id + "_" + tp?index)/></div>
</#list>
<@c.bar show=config.showButtonBar/>
</@c.page>
