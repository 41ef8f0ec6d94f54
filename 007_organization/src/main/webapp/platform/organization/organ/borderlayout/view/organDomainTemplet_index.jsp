<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 单位权限模板（OrganDomainTempletAction.index）：模板列表 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>单位权限模板</title>
</head>
<body>
	<iframe src="organDomainTemplet_list.action" width="100%" height="600" frameborder="0"></iframe>
</body>
</html>
