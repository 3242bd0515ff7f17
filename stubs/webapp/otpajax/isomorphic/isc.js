/*
 * Stand-in for the SmartClient runtime (isc), which no registry serves: only the classes that the
 * scripts of cn.com.telnovex.frame.webcomponent create. Like SmartClient, a widget created with an
 * ID becomes the global variable of that name; a tool strip draws itself with its members, and a
 * menu button shows its menu's items when clicked.
 */
var isc = {};
(function () {
	function widget(draw) {
		return {
			create: function (props) {
				var w = {};
				for (var p in props) w[p] = props[p];
				if (w.ID) window[w.ID] = w;
				w.draw = function (parent) { return draw(w, parent || document.body); };
				w.show = function () { if (w.dom) w.dom.style.display = ''; };
				w.hide = function () { if (w.dom) w.dom.style.display = 'none'; };
				return w;
			}
		};
	}
	function button(w, parent) {
		var b = document.createElement('button');
		b.type = 'button';
		b.id = w.ID;
		b.textContent = w.title || '';
		if (w.disabled) b.disabled = true;
		if (w.visibility == 'hidden') b.style.visibility = 'hidden';
		b.onclick = function () {
			if (typeof w.click == 'string') new Function(w.click).call(w); else if (w.click) w.click();
			if (w.menu) w.menu.draw(parent);
		};
		parent.appendChild(b);
		w.dom = b;
		return w;
	}
	isc.Button = widget(button);
	isc.MenuButton = widget(button);
	isc.Menu = widget(function (w, parent) {
		var list = document.createElement('ul');
		list.id = w.ID;
		for (var i = 0; i < (w.data || []).length; i++) {
			var item = w.data[i], li = document.createElement('li');
			li.textContent = item.isSeparator ? '-' : (item.title || '');
			if (typeof item.click == 'string') li.onclick = new Function(item.click);
			list.appendChild(li);
		}
		parent.appendChild(list);
		w.dom = list;
		return w;
	});
	var strip = widget(function (w, parent) {
		var div = document.createElement('div');
		div.id = w.ID;
		div.className = 'isc-toolstrip';
		if (w.width) div.style.width = /^\d+$/.test(w.width) ? w.width + 'px' : w.width;
		for (var i = 0; i < (w.members || []).length; i++) {
			var m = w.members[i];
			if (m == 'separator' || m == 'resizer') div.appendChild(document.createTextNode(' | '));
			else if (m && m.draw) m.draw(div);
		}
		parent.appendChild(div);
		w.dom = div;
		return w;
	});
	isc.ToolStrip = {
		create: function (props) {
			var w = strip.create(props);
			if (w.autoDraw !== false) {
				if (document.body) w.draw(); else document.addEventListener('DOMContentLoaded', function () { w.draw(); });
			}
			return w;
		}
	};
	isc.Toolbar = isc.ToolStrip;
})();
