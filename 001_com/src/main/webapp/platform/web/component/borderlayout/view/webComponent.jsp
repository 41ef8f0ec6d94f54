<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%-- *.component（WebComponentAction.webComponent）：组件视图输出的页面或片段 --%>${html}
