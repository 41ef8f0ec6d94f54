<#-- 同UserMultySelectTag -->
<#include "UserMultySelectTag.ftl">
