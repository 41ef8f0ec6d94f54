/* Web组件和选择页面共用：树（Mif.Tree格式的json：property.name、data.id、children）、页签、勾选项的收集、把选择交回打开者 */
var wc = {
	current: null,

	/** 取url的json */
	get: function (url, fn) {
		fetch(url, {credentials: 'same-origin'}).then(function (r) { return r.json(); }).then(fn);
	},

	/** 取dataURI的树画在el中：root不空时加参数queryName=root；lazy时点击节点再取其子节点（queryName=节点id） */
	loadTree: function (el, dataURI, queryName, root, lazy, opts) {
		var param = function (id) { return dataURI + (dataURI.indexOf('?') < 0 ? '?' : '&') + queryName + '=' + encodeURIComponent(id); };
		if (lazy) {
			opts.lazy = function (id, fn) { wc.get(param(id), fn); };
		}
		wc.get(root ? param(root) : dataURI, function (nodes) { wc.tree(el, nodes, opts); });
	},

	/** 画树：opts.input为radio/checkbox时节点前加选择框（名称opts.name，data-text为节点名），opts.click(id, name)，opts.lazy(id, fn)，opts.cascade勾选连同下级 */
	tree: function (el, nodes, opts) {
		var ul = document.createElement('ul');
		nodes.forEach(function (n) {
			var li = document.createElement('li'), id = n.data.id, name = n.property.name, a = document.createElement('a');
			if (opts.input) {
				var box = document.createElement('input');
				box.type = opts.input;
				box.name = opts.name || 'node';
				box.value = id;
				box.setAttribute('data-text', name);
				if (opts.cascade) {
					box.onchange = function () {
						li.querySelectorAll('input').forEach(function (i) { i.checked = box.checked; });
					};
				}
				li.appendChild(box);
			}
			a.href = 'javascript:void(0)';
			a.textContent = name;
			a.onclick = function () {
				wc.current = id;
				if (opts.click) {
					opts.click(id, name);
				}
				if (opts.lazy && !li.loaded) {
					li.loaded = true;
					opts.lazy(id, function (children) { wc.tree(li, children, opts); });
				}
			};
			li.appendChild(a);
			if (n.children) {
				wc.tree(li, n.children, opts);
			}
			ul.appendChild(li);
		});
		el.appendChild(ul);
	},

	/** 在名为frame的框架中打开 url?queryName=id */
	open: function (frame, url, queryName, id) {
		wc.current = id;
		window.frames[frame].location = url + (url.indexOf('?') < 0 ? '?' : '&') + queryName + '=' + encodeURIComponent(id);
	},

	/** 显示第i个class为name的面板，其框架未打开（data-src）时打开 */
	tab: function (name, i) {
		document.querySelectorAll('div.' + name).forEach(function (div, j) {
			div.style.display = i == j ? '' : 'none';
			var frame = div.querySelector('iframe[data-src]');
			if (i == j && frame && !frame.src) {
				frame.src = frame.getAttribute('data-src');
			}
		});
	},

	/** doc及其各框架中勾选的选择框：[{value, text}]，text取data-text、title或后一格的文字 */
	checked: function (doc) {
		var items = [];
		doc.querySelectorAll('input[type=checkbox]:checked, input[type=radio]:checked').forEach(function (box) {
			if (box.value && box.value != 'on') {
				var td = box.closest('td'), next = td && td.nextElementSibling;
				items.push({value: box.value, text: box.getAttribute('data-text') || box.title || (next ? next.textContent.trim() : box.value)});
			}
		});
		doc.querySelectorAll('iframe').forEach(function (frame) {
			try {
				items = items.concat(wc.checked(frame.contentDocument));
			} catch (e) {
			}
		});
		return items;
	},

	/** 把选择交回打开者（弹出窗口的opener或所在的父页面）：调用其platformSelectTarget(items)（选择标签在打开弹出窗口前定义），
	 * 或按参数valueEl、textEl写入其中的元素（多项以逗号分隔） */
	done: function (items, single) {
		var params = new URLSearchParams(location.search), w = window.opener || (window.parent != window ? window.parent : null);
		if (!items.length) {
			alert('\u8bf7\u9009\u62e9'); // 请选择
			return;
		}
		if (single) {
			items = items.slice(0, 1);
		}
		if (w) {
			var set = function (el, value) {
				var e = el && w.document.getElementById(el);
				if (e) {
					e.value = value;
					e.dispatchEvent(new Event('change'));
				}
			};
			set(params.get('valueEl'), items.map(function (i) { return i.value; }).join(','));
			set(params.get('textEl'), items.map(function (i) { return i.text; }).join(','));
			if (w.platformSelectTarget) {
				w.platformSelectTarget(items);
			}
		}
		window.close();
	}
};
