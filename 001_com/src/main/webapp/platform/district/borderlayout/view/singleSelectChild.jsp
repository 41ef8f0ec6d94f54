<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%-- 行政区划单选弹出页（DistrictSearchAction.singleSelectChild）：本单位行政区划内行政区划的树 --%>
<!DOCTYPE html>
<html>
<head>
<script>var treeUrl = 'search_tree.action', multi = false;</script>
<%@ include file="select.jspf"%>
