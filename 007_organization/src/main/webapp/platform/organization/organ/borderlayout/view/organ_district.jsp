<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 增删改、注册注销后的结果（OrganAction的district结果）：消息，及单位所在行政区划的单位列表 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>单位</title>
</head>
<body>
	<s:actionmessage/>
	<iframe src="organ_list.action<s:if test="organ.district.districtCode != null">?organ.district.districtCode=<s:property value="organ.district.districtCode"/></s:if>" width="100%" height="600" frameborder="0"></iframe>
</body>
</html>
