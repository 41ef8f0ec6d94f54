<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="guide" uri="/guide-tags"%>
<%-- 向导页（GuideAction.guide）：请求属性g为向导，step为要显示的步骤（参数step.guideStepId，缺省为第一个未完成的步骤） --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title><s:property value="#request.g.name"/></title>
</head>
<body>
	<s:if test="#request.g != null">
		<h2><s:property value="#request.g.name"/></h2>
		<guide:guide guide="${g}" step="${step}"/>
	</s:if>
	<s:else><p>没有找到向导。</p></s:else>
</body>
</html>
