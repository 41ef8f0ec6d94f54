/* 附件标签（attachmentUpload、attachmentSyncUpload）：组件容器[data-upload]的data-*为其设置；文字写成\u转义（Jetty以ISO-8859-1发送js） */
var attachmentUpload = {
	box: function(el) {
		return el.closest('[data-upload]');
	},
	msg: function(box, text) {
		box.querySelector('[data-msg]').textContent = text;
	},
	/* 检查选择的文件：数量（data-limit）、不允许的扩展名（data-not-allow） */
	check: function(input) {
		var box = this.box(input), limit = +box.dataset.limit, bad = box.dataset.notAllow.split(',');
		if (limit > 0 && input.files.length + box.querySelectorAll('li').length > limit) {
			this.msg(box, '\u6700\u591a' + limit + '\u4e2a\u9644\u4ef6');
			return false;
		}
		for (var i = 0; i < input.files.length; i++) {
			if (bad.indexOf(input.files[i].name.split('.').pop().toLowerCase()) >= 0) {
				this.msg(box, '\u4e0d\u5141\u8bb8\u4e0a\u4f20\uff1a' + input.files[i].name);
				return false;
			}
		}
		return true;
	},
	/* 异步上传：表单提交到隐藏的iframe */
	submit: function(form) {
		var input = form.querySelector('input[type=file]');
		if (!input.files.length || !this.check(input)) {
			return false;
		}
		this.msg(this.box(form), '\u4e0a\u4f20\u4e2d\u2026\u2026');
		form.sent = true;
		return true;
	},
	/* iframe载入上传结果：按行的data-id、data-name加入文件列表 */
	loaded: function(frame) {
		var box = this.box(frame), form = box.querySelector('form');
		if (!form.sent) {
			return;
		}
		form.sent = false;
		var rows = frame.contentDocument.querySelectorAll('[data-id]');
		for (var i = 0; i < rows.length; i++) {
			this.add(box, rows[i].getAttribute('data-id'), rows[i].getAttribute('data-name'));
		}
		form.reset();
		this.msg(box, rows.length ? '\u4e0a\u4f20\u6210\u529f' : '\u4e0a\u4f20\u5931\u8d25');
	},
	/* 列入文件列表，附件id以隐藏域（data-apply-name）加入业务表单（data-apply-form） */
	add: function(box, id, name) {
		var li = document.createElement('li');
		li.setAttribute('data-id', id);
		li.innerHTML = '<span></span> <button type="button" onclick="attachmentUpload.remove(this)">\u5220\u9664</button>';
		li.firstChild.textContent = name;
		box.querySelector('ul').appendChild(li);
		var form = document.getElementById(box.dataset.applyForm);
		if (form) {
			var input = document.createElement('input');
			input.type = 'hidden';
			input.name = box.dataset.applyName;
			input.value = id;
			form.appendChild(input);
		}
	},
	/* 删除附件（AttachmentAction.deleteing），成功后移出列表和业务表单 */
	remove: function(button) {
		var box = this.box(button), li = button.parentNode, id = li.getAttribute('data-id'), self = this;
		var xhr = new XMLHttpRequest();
		xhr.open('POST', '/platform/attachment/attachment_deleteing.action');
		xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
		xhr.onload = function() {
			var result = JSON.parse(xhr.responseText);
			self.msg(box, result.message || '\u9644\u4ef6\u5220\u9664\u5931\u8d25');
			if (result.success) {
				li.parentNode.removeChild(li);
				var form = document.getElementById(box.dataset.applyForm), input = form && form.querySelector('input[type=hidden][value="' + id + '"]');
				if (input) {
					input.parentNode.removeChild(input);
				}
			}
		};
		xhr.send('ids=' + encodeURIComponent(id) + '&uploadBehavior=' + encodeURIComponent(box.dataset.behavior));
	}
};
