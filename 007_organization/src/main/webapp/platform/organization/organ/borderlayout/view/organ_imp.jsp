<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 从Excel导入单位（OrganAction.imp；importing后回到这里显示messages）：第一行为标题，自第二行起每行一个单位 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>导入单位</title>
</head>
<body>
	<s:actionmessage/>
	<ul><s:iterator value="#request.messages"><li><s:property/></li></s:iterator></ul>
	<form method="post" action="organ_importing.action" enctype="multipart/form-data">
		Excel文件（.xls） <input type="file" name="file">
		<input type="submit" value="导入">
	</form>
	<p>各列：1 机构名称*，2 简称，3 机构类型*（0 未设置，1 保密局，2 机关事务管理局），4 所属行业*（1 行政机关，2 企事业单位），5 行政区划代码*，
	6 机构编码，7 所在地行政区划代码，8 上级机构名称*（已有的单位或表中的单位），9 排序，10 地址，11 描述。</p>
</body>
</html>
