<#-- 日期属性的输入框 --><input type="date" name="${name}" value="<#if value??>${value?string("yyyy-MM-dd")}</#if>">
