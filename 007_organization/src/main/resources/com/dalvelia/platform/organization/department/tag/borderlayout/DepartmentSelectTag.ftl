<#-- 同人员单选标签 -->
<#include "/com/dalvelia/platform/organization/userinfo/tag/borderlayout/UserInfoSelectTag.ftl">
