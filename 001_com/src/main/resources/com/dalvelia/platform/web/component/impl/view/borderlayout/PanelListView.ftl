<#-- 面板列表：依次显示各面板及其标题 -->
<#import "/com/dalvelia/platform/web/component/view/borderlayout/component.ftl" as c>
<@c.page title=config.title!"">
<#list config.panels as p>
<h4>${(p.title!"")?html}</h4>
<@c.panel p=p/>
</#list>
<@c.bar show=config.showButtonBar/>
</@c.page>
