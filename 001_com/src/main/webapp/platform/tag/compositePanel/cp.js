/* 组合面板（StartPanel等标签）：切换按钮显示对应的面板（消息msg、查询search） */
function cpShow(divId) {
	['msg', 'search'].forEach(function (id) {
		var div = document.getElementById(id);
		if (div) {
			div.style.display = id == divId ? '' : 'none';
		}
	});
	document.querySelectorAll('.cpBtnBar > div').forEach(function (btn) {
		btn.className = btn.getAttribute('onclick').indexOf("'" + divId + "'") >= 0 ? 'cpBtn_ov' : 'cpBtn';
	});
}
