<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%-- 站点首页（WebFlowAction.index）：转到配置的首页地址（缺省为登录页） --%>
<% response.sendRedirect(request.getContextPath() + request.getAttribute("index")); %>
