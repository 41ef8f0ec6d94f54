<#-- 同UserInfoSelectTag -->
<#include "UserInfoSelectTag.ftl">
