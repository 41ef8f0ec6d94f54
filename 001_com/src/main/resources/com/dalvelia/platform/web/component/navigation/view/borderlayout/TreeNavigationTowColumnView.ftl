<#-- 树导航两栏：左为dataURI的树，点击节点在右栏打开 contentURI?treeQueryName=节点id；右键菜单的各项对选中节点打开其uri -->
<#import "/com/dalvelia/platform/web/component/view/borderlayout/component.ftl" as c>
<@c.page title=config.title!"">
<table style="width: 100%"><tr>
<td style="width: ${config.treePanelWidth!"200px"}; vertical-align: top">
<@c.tree dataURI=config.dataURI click="function (id) { wc.open('${id}_content', '${config.contentURI?js_string}', '${config.treeQueryName?js_string}', id); }"/>
<#if config.contextMenu??><#list [config.contextMenu] + config.contextMenu.items as m><#if m.uri??>
<a href="javascript:void(0)" onclick="wc.open('${id}_content', '${m.uri?js_string}', '${config.treeQueryName?js_string}', wc.current)">${(m.text!"")?html}</a>
</#if></#list></#if>
</td>
<td style="vertical-align: top"><iframe name="${id}_content" src="${config.contentURI!}" style="width: 100%; height: 400px; border: 1px solid #ccc"></iframe></td>
</tr></table>
<@c.bar show=config.showButtonBar/>
</@c.page>
