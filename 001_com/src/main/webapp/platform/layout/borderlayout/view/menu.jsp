<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 菜单（BorderlayoutAction.menu）：domainMenu节点的两级子菜单（不含按钮、链接类型），链接到菜单的主资源地址，在主体框架打开 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>菜单</title>
</head>
<body>
	<b><s:property value="#request.domainMenu.nodeObject.domainName"/></b>
	<ul>
		<s:iterator value="#request.domainMenu.childNodes">
			<s:if test="nodeObject.domainType == 0"><li>
				<s:if test="nodeObject.mainResource != null">
					<a href="${pageContext.request.contextPath}<s:property value="nodeObject.mainResource.url"/>" target="main"><s:property value="nodeObject.domainName"/></a>
				</s:if>
				<s:else><s:property value="nodeObject.domainName"/></s:else>
				<s:if test="!childNodes.isEmpty()">
					<ul>
						<s:iterator value="childNodes">
							<s:if test="nodeObject.domainType == 0"><li><a href="${pageContext.request.contextPath}<s:property value="nodeObject.mainResource.url"/>" target="main"><s:property value="nodeObject.domainName"/></a></li></s:if>
						</s:iterator>
					</ul>
				</s:if>
			</li></s:if>
		</s:iterator>
	</ul>
</body>
</html>
