<#-- 集合属性：每行一项 --><textarea name="${name}"><#if value??><#list value as v>${v?html}<#sep>
</#list></#if></textarea>
