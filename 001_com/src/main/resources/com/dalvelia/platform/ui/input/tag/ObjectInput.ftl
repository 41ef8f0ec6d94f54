<#-- 其他类型的属性：JSON文本 --><textarea name="${name}">${(value!"")?html}</textarea>
