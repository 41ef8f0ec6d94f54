<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%-- 行政区划多选弹出页（DistrictSearchAction.multiSelectChild）：本单位行政区划内行政区划的树 --%>
<!DOCTYPE html>
<html>
<head>
<script>var treeUrl = 'search_tree.action', multi = true;</script>
<%@ include file="select.jspf"%>
