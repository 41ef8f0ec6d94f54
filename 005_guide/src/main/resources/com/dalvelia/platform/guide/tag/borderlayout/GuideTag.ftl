<#-- 向导：步骤列表（可转到任一步骤），当前步骤的表单（提交到guide_nexting，跳过到guide_next），提示信息；全部完成时链接向导URL -->
<ol>
<#list guide.steps as s>
	<li><#if step?? && s.id == step.id><b>${s.name!?html}</b><#else><a href="guide_guide.action?guide.guideId=${guide.id?url('UTF-8')}&amp;step.guideStepId=${s.id?url('UTF-8')}">${s.name!?html}</a></#if><#if s.complete>（已完成）</#if></li>
</#list>
</ol>
<#if actionMessages??><#list actionMessages as message><p>${message?html}</p></#list></#if>
<#if stepView??>
<form method="post" action="guide_nexting.action">
	<input type="hidden" name="guide.guideId" value="${guide.id?html}">
	<input type="hidden" name="step.guideStepId" value="${step.id?html}">
	<fieldset>
		<legend>${step.name!?html}</legend>
		${stepView}
	</fieldset>
	<input type="submit" value="<#if step.next??>下一步<#else>完成</#if>">
	<#if step.next??><a href="guide_next.action?guide.guideId=${guide.id?url('UTF-8')}&amp;step.guideStepId=${step.id?url('UTF-8')}">跳过此步</a></#if>
</form>
<#else>
<p>向导已完成。<#if guide.url?has_content><a href="${guide.url?html}">继续</a></#if></p>
</#if>
