<%@ page contentType="image/svg+xml; charset=UTF-8" pageEncoding="UTF-8" trimDirectiveWhitespaces="true"%>
<%-- logo.gif（登录页与布局的logo，BorderlayoutConfiguration.logoPicPath）：空白占位图 --%>
<svg xmlns="http://www.w3.org/2000/svg" width="1" height="1"/>
