<#-- 文本属性的输入框（typeMap选出的片段，变量name、value） --><input type="text" name="${name}" value="${(value!"")?html}">
