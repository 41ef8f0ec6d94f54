<#-- 同用户多选标签（selectUri为/not_implement时无“选择”按钮） -->
<#include "/com/dalvelia/platform/permission/user/tag/borderlayout/UserMultySelectTag.ftl">
