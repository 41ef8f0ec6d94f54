<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="platform" uri="/platform-tags"%>
<%-- 另一种图标页（DomainAction.showIcoList1，不带数据）：参数domain.domainId所指菜单的按钮（PanelListTag） --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>操作</title>
</head>
<body>
	<platform:panelList parentid="${param['domain.domainId']}"/>
</body>
</html>
