<#-- 单选：同多选，只交回第一个选中的项 -->
<#assign single = true>
<#include "MultySelectView.ftl">
