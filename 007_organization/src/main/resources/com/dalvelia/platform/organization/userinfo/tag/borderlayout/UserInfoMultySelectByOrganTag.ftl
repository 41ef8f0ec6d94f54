<#-- 同用户多选标签 -->
<#include "/com/dalvelia/platform/permission/user/tag/borderlayout/UserMultySelectTag.ftl">
