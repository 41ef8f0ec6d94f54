<#-- 树多选：同树单选，节点前为复选框；checkType不为simple时勾选节点连同其下级 -->
<#assign input = "checkbox">
<#include "TreeSingleSelectView.ftl">
