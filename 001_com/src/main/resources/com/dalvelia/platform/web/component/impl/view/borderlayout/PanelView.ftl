<#-- 面板：标题和内容（content为"协议:内容"，iframe协议在框架中打开地址） -->
<#import "/com/dalvelia/platform/web/component/view/borderlayout/component.ftl" as c>
<@c.page title=config.title!""><@c.panel p=config/></@c.page>
