<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%-- 虚拟桌面（DesktopAction.virtual，缺省的登录后主页）：没有桌面，直接进入布局 --%>
<% response.sendRedirect(request.getContextPath() + "/platform/webflow/layout.action"); %>
