<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 菜单的图标列表（DomainAction.showIcoList）：domain的下级中当前用户有权的菜单，点击打开其主资源（有js函数时调用它） --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title><s:property value="#request.domain.domainName"/></title>
</head>
<body>
	<h3><s:property value="#request.domain.domainName"/></h3>
	<s:iterator value="#request.domainList">
		<div style="display: inline-block; width: 120px; text-align: center; vertical-align: top">
			<s:if test="mainResource.jsFuction != null && mainResource.jsFuction != ''">
				<a href="#" onclick="<s:property value="mainResource.jsFuction"/>('${pageContext.request.contextPath}<s:property value="mainResource.url" escapeJavaScript="true"/>'); return false;">
			</s:if>
			<s:else><a href="${pageContext.request.contextPath}<s:property value="mainResource.url"/>"></s:else>
			<s:if test="ico != null && ico != ''"><img src="${pageContext.request.contextPath}<s:property value="ico"/>" alt=""
				<s:if test="icoOver != null && icoOver != ''">onmouseover="this.src='${pageContext.request.contextPath}<s:property value="icoOver"/>'" onmouseout="this.src='${pageContext.request.contextPath}<s:property value="ico"/>'"</s:if>><br></s:if>
			<s:property value="domainName"/></a>
		</div>
	</s:iterator>
</body>
</html>
