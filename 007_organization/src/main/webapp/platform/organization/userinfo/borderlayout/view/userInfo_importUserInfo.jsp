<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%-- 导入人员（UserInfoAction.importUserInfo；importing后回到此页显示消息）：Excel（.xls）第一张表，第一行为标题 --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>导入人员</title>
</head>
<body>
	<s:actionmessage escape="false"/>
	<form method="post" action="userInfo_importing.action" enctype="multipart/form-data">
		Excel文件（.xls） <input type="file" name="file" accept=".xls">
		<input type="submit" value="导入">
	</form>
	<p>第一行为标题，从第二行起每行一人，各列依次为（*必填，字典项填选项文本，日期为日期格式）：</p>
	<ol>
		<li>单位名称*</li><li>姓名*</li><li>英文名</li><li>身份证</li><li>人员编码</li><li>职务</li><li>民族*</li><li>政治面貌*</li><li>学历*</li>
		<li>学位*</li><li>性别*</li><li>出生日期</li><li>籍贯</li><li>专业</li><li>电话</li><li>手机</li><li>传真</li><li>Email</li><li>入单位日期</li>
		<li>MSN</li><li>QQ</li><li>排序</li><li>现居地址</li><li>出生地</li><li>家庭住址</li><li>备注</li>
	</ol>
	<p>登录账号为姓名，密码为缺省密码。<a href="userInfo_list.action">返回列表</a></p>
</body>
</html>
