<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%-- 行政区划多选弹出页（DistrictSearchAction.multiSelect）：全部行政区划的树 --%>
<!DOCTYPE html>
<html>
<head>
<script>var treeUrl = 'treeAll.action', multi = true;</script>
<%@ include file="select.jspf"%>
