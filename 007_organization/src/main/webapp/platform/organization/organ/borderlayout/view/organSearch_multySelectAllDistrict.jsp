<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 多选单位的弹窗（OrganSearchAction.multySelectAllDistrict）：框住organSearch_multySelectListAllDistrict，请求参数原样传过去 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>选择单位</title>
</head>
<body>
	<iframe src="organSearch_multySelectListAllDistrict.action?multy=1&${requestScope['javax.servlet.forward.query_string']}" width="100%" height="520" frameborder="0"></iframe>
</body>
</html>
