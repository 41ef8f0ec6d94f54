<#-- 分栏布局：标题和按钮条（配置中没有栏） -->
<#import "/com/dalvelia/platform/web/component/view/borderlayout/component.ftl" as c>
<@c.page title=config.title!"">
<@c.bar show=config.showButtonBar/>
</@c.page>
