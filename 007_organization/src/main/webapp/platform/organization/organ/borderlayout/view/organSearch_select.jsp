<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 选择单位（OrganSearchAction.select） --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>选择单位</title>
</head>
<body>
	<%@ include file="organSearch_list.jspf"%>
</body>
</html>
