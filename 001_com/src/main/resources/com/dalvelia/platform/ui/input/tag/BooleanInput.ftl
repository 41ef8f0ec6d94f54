<#-- 布尔属性的复选框 --><input type="checkbox" name="${name}" value="true"<#if value?? && value> checked</#if>>
