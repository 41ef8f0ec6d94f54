<#-- 部署在本服务器上的单位，提交后注册到路由服务器：参数 organIds（多值；不再勾选的单位从路由服务器注销） -->
<p>本服务器上的单位：</p>
<#list organs as organ>
	<label><input type="checkbox" name="organIds" value="${organ.organId?html}" checked>${(organ.organName!)?html}</label><br>
</#list>
<p>增加单位（单位ID）：
	<input type="text" name="organIds" size="12"> <input type="text" name="organIds" size="12"> <input type="text" name="organIds" size="12">
	<a href="../exchange/serverOrgan/select.action" onclick="window.open(this.href); return false">选择单位</a>（登录后可用）
</p>
