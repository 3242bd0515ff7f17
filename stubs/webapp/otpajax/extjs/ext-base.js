/*
 * Stand-in for the Ext JS 2 base library (ext-base.js), which no registry serves: only the members
 * that the scripts written by the project's JSP tags call. Ext namespace and helpers, classes and
 * events (Ext.extend, Ext.util.Observable), page-ready handlers, elements, templates and Ajax
 * requests over XMLHttpRequest.
 */
var Ext = {
	version: '2-stand-in',
	emptyFn: function () {},
	apply: function (o, c, defaults) {
		if (defaults) Ext.apply(o, defaults);
		if (o && c && typeof c == 'object') for (var p in c) o[p] = c[p];
		return o;
	},
	applyIf: function (o, c) {
		if (o && c) for (var p in c) if (typeof o[p] == 'undefined') o[p] = c[p];
		return o;
	},
	namespace: function () {
		for (var i = 0; i < arguments.length; i++) {
			var o = window, parts = arguments[i].split('.');
			for (var j = 0; j < parts.length; j++) o = o[parts[j]] = o[parts[j]] || {};
		}
		return o;
	},
	extend: function (sub, sup, overrides) {
		if (typeof sup == 'object') {
			overrides = sup; sup = sub;
			sub = overrides.constructor != Object ? overrides.constructor : function () { sup.apply(this, arguments); };
		}
		var F = function () {};
		F.prototype = sup.prototype;
		sub.prototype = new F();
		sub.prototype.constructor = sub;
		sub.superclass = sup.prototype;
		sub.prototype.superclass = sup.prototype;
		if (overrides) Ext.apply(sub.prototype, overrides);
		return sub;
	},
	isArray: function (v) { return Object.prototype.toString.call(v) == '[object Array]'; },
	each: function (a, fn, scope) {
		if (!a) return;
		if (!Ext.isArray(a) && typeof a.length != 'number') a = [a];
		for (var i = 0; i < a.length; i++) if (fn.call(scope || a[i], a[i], i, a) === false) return i;
	},
	id: function (el, prefix) { return (el && el.id) || (prefix || 'ext-gen') + (++Ext.idSeed); },
	idSeed: 0,
	getDom: function (el) { return !el ? null : (typeof el == 'string' ? document.getElementById(el) : (el.dom || el)); },
	get: function (el) { var d = Ext.getDom(el); return d ? new Ext.Element(d) : null; },
	getBody: function () { return new Ext.Element(document.body); },
	encode: function (o) { return JSON.stringify(o); },
	decode: function (s) { return eval('(' + s + ')'); },
	onReady: function (fn, scope) {
		if (Ext.isReady) { fn.call(scope || window); return; }
		Ext.readyList.push({ fn: fn, scope: scope });
	},
	readyList: [],
	isReady: false
};
Ext.ns = Ext.namespace;
Ext.ns('Ext.util', 'Ext.lib', 'Ext.data', 'Ext.form', 'Ext.grid', 'Ext.tree', 'Ext.menu', 'Ext.ux.form', 'Ext.layout');
Ext.util.JSON = { encode: Ext.encode, decode: Ext.decode };
document.addEventListener('DOMContentLoaded', function () {
	Ext.isReady = true;
	var list = Ext.readyList;
	Ext.readyList = [];
	for (var i = 0; i < list.length; i++) list[i].fn.call(list[i].scope || window);
});

/** Named events with listeners; a listener returning false stops the event. */
Ext.util.Observable = function (config) {
	this.events = this.events || {};
	if (config && config.listeners) this.on(config.listeners);
};
Ext.util.Observable.prototype = {
	on: function (name, fn, scope) {
		if (typeof name == 'object') {
			for (var n in name) if (n != 'scope' && typeof name[n] == 'function') this.on(n, name[n], name.scope);
			return;
		}
		this.events = this.events || {};
		(this.events[name] = this.events[name] || []).push({ fn: fn, scope: scope });
	},
	un: function (name, fn) {
		var l = (this.events || {})[name] || [];
		for (var i = 0; i < l.length; i++) if (l[i].fn == fn) l.splice(i--, 1);
	},
	fireEvent: function (name) {
		var l = ((this.events || {})[name] || []).slice(), args = Array.prototype.slice.call(arguments, 1);
		for (var i = 0; i < l.length; i++) if (l[i].fn.apply(l[i].scope || this, args) === false) return false;
		return true;
	},
	addEvents: Ext.emptyFn
};
Ext.util.Observable.prototype.addListener = Ext.util.Observable.prototype.on;

/** A DOM element with the helpers that the scripts use. */
Ext.Element = function (dom) { this.dom = dom; this.id = dom.id; };
Ext.Element.prototype = {
	applyStyles: function (s) { this.dom.style.cssText += ';' + s; return this; },
	setStyle: function (p, v) { this.dom.style[p] = v; return this; },
	update: function (html) { this.dom.innerHTML = html; return this; },
	show: function () { this.dom.style.display = ''; return this; },
	hide: function () { this.dom.style.display = 'none'; return this; },
	mask: function (msg) { this.dom.setAttribute('data-mask', msg || ''); return this; },
	unmask: function () { this.dom.removeAttribute('data-mask'); return this; },
	on: function (name, fn, scope) { var me = this; this.dom.addEventListener(name, function (e) { fn.call(scope || me, e, me.dom); }); },
	addClass: function (c) { this.dom.classList.add(c); return this; },
	removeClass: function (c) { this.dom.classList.remove(c); return this; }
};

/** Text with {name} placeholders. */
Ext.Template = function (html) { this.html = Ext.isArray(html) ? html.join('') : html; };
Ext.Template.prototype.apply = function (values) {
	return this.html.replace(/\{([\w.\-]+)\}/g, function (m, name) { return values[name] !== undefined ? values[name] : ''; });
};
Ext.Template.prototype.applyTemplate = Ext.Template.prototype.apply;

/** Ajax requests: url, method, params (object or string), success, failure, callback, scope. */
Ext.Ajax = {
	timeout: 30000,
	request: function (o) {
		var xhr = new XMLHttpRequest(), params = o.params, body = null;
		if (params && typeof params == 'object') {
			var parts = [];
			for (var p in params) parts.push(encodeURIComponent(p) + '=' + encodeURIComponent(params[p]));
			params = parts.join('&');
		}
		var method = o.method || (params ? 'POST' : 'GET');
		var url = o.url;
		if (method == 'GET' && params) url += (url.indexOf('?') < 0 ? '?' : '&') + params; else body = params;
		xhr.open(method, url, true);
		if (body) xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded; charset=UTF-8');
		xhr.timeout = o.timeout || Ext.Ajax.timeout;
		xhr.onreadystatechange = function () {
			if (xhr.readyState != 4) return;
			var ok = xhr.status >= 200 && xhr.status < 300;
			var fn = ok ? o.success : o.failure;
			if (fn) fn.call(o.scope || window, xhr, o);
			if (o.callback) o.callback.call(o.scope || window, o, ok, xhr);
		};
		xhr.send(body);
		return xhr;
	}
};
Ext.lib.Ajax = Ext.Ajax;
