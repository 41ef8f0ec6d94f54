<#-- 树导航选择：左为dataURI的树，点击节点在右栏打开 contentURI?contentQueryName=节点id 的选择列表，确定时交回勾选的项（multySelect为false时只交回一个） -->
<#import "/com/dalvelia/platform/web/component/view/borderlayout/component.ftl" as c>
<@c.page title=config.title!"">
<table style="width: 100%"><tr>
<td style="width: ${config.treePanelWidth!"200px"}; vertical-align: top">
<@c.tree dataURI=config.dataURI queryName=config.dataQueryName root=config.root!"" lazy=config.lazyLoad click="function (id) { wc.open('${id}_content', '${config.contentURI?js_string}', '${config.contentQueryName?js_string}', id); }"/>
</td>
<td style="vertical-align: top"><iframe name="${id}_content" src="${config.contentURI!}" style="width: 100%; height: 400px; border: 1px solid #ccc"></iframe></td>
</tr></table>
<@c.bar show=config.showButtonBar select=true single=(!config.multySelect)/>
</@c.page>
