<#-- 行政区分解表的一列：各格以<br/>分隔（StatFrameworkAction按行拆分），首格为列名，链接到该行政区的单位分解表 -->
<#list data as row><#if row?is_first><th><a href="statFramework_organList.action?district.districtCode=${districtCode!}">${row.totalText!}</a></th><#else><td>${row.totalText!}</td></#if><#sep><br/></#list>
