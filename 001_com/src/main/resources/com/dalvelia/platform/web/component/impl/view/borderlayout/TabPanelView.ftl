<#-- 页签面板：每个面板一个页签，lazyLoad时页签显示时才打开 -->
<#import "/com/dalvelia/platform/web/component/view/borderlayout/component.ftl" as c>
<@c.page title=config.title!"">
<@c.tabs tabPanel=config name=id/>
<@c.bar show=config.showButtonBar/>
</@c.page>
