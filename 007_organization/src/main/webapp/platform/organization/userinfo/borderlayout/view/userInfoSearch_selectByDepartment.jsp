<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 选择本部门人员（UserInfoSearchAction.selectByDepartment） --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>选择本部门人员</title>
</head>
<body>
	<%@ include file="userInfoSearch_list.jspf"%>
</body>
</html>
