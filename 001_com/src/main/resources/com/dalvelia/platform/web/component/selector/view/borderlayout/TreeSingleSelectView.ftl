<#-- 树单选：dataURI的树（root为根节点id，lazyLoad时点击再取子节点），单选框选中节点交回打开者 -->
<#import "/com/dalvelia/platform/web/component/view/borderlayout/component.ftl" as c>
<#assign input = input!"radio">
<@c.page title=config.title!"">
<@c.tree dataURI=config.dataURI queryName=config.dataQueryName root=config.root!"" lazy=config.lazyLoad input=input cascade=((config.checkType!"simple") != "simple")/>
<@c.bar show=config.showButtonBar select=true single=(input == "radio")/>
</@c.page>
