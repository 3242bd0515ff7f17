/*
 * Stand-in for the Ext JS 2 widget library (ext-all.js), which no registry serves: only the classes
 * and members that the scripts written by the project's JSP tags call. A component keeps its config,
 * registers under its id (Ext.getCmp) and renders as plain HTML: a box with its title, its fields
 * and its child items. Stores keep records, read JSON records through their reader, and fire load.
 */
Ext.ComponentMgr = {
	all: {},
	register: function (c) { this.all[c.id] = c; },
	get: function (id) { return this.all[id]; }
};
Ext.getCmp = function (id) { return Ext.ComponentMgr.get(id); };

Ext.Component = function (config) {
	Ext.apply(this, config);
	if (this.id === undefined || this.id === null || this.id === '') this.id = 'ext-comp-' + (++Ext.Component.AUTO_ID);
	this.id = String(this.id);
	Ext.util.Observable.call(this, config);
	Ext.ComponentMgr.register(this);
	if (this.initComponent) this.initComponent();
	if (this.renderTo) this.render(this.renderTo);
};
Ext.Component.AUTO_ID = 1000;
Ext.extend(Ext.Component, Ext.util.Observable, {
	hidden: false,
	tag: 'div',
	render: function (container) {
		if (this.rendered) return this;
		var parent = Ext.getDom(container) || document.body;
		this.el = new Ext.Element(document.createElement(this.tag));
		this.el.dom.id = this.id;
		this.el.dom.className = 'x-' + (this.xtype || 'component') + (this.cls ? ' ' + this.cls : '');
		this.onRender(this.el.dom);
		parent.appendChild(this.el.dom);
		this.rendered = true;
		if (this.hidden) this.el.hide();
		this.fireEvent('render', this);
		return this;
	},
	onRender: function (dom) {
		if (this.html) dom.innerHTML = this.html;
	},
	show: function () {
		if (this.fireEvent('beforeshow', this) === false) return this;
		this.hidden = false;
		if (!this.rendered && this.floating) this.render(document.body);
		if (this.el) this.el.show();
		this.fireEvent('show', this);
		return this;
	},
	hide: function () {
		this.hidden = true;
		if (this.el) this.el.hide();
		this.fireEvent('hide', this);
		return this;
	},
	setVisible: function (v) { return v ? this.show() : this.hide(); },
	enable: function () { this.disabled = false; return this; },
	disable: function () { this.disabled = true; return this; },
	getEl: function () { return this.el; },
	destroy: function () { if (this.el) this.el.dom.parentNode.removeChild(this.el.dom); delete Ext.ComponentMgr.all[this.id]; }
});
Ext.BoxComponent = Ext.extend(Ext.Component, { setSize: function (w, h) { this.width = w; this.height = h; } });

/** Containers: items given as components or configs, rendered inside the body. */
Ext.Container = Ext.extend(Ext.BoxComponent, {
	initComponent: function () {
		var items = this.items || [];
		this.items = { items: [] };
		for (var i = 0; i < items.length; i++) this.add(items[i]);
	},
	add: function (c) {
		if (typeof c == 'function') c = c();
		if (c && !(c instanceof Ext.Component)) c = new (Ext.xtypes[c.xtype] || Ext.Panel)(c);
		if (c) {
			c.ownerCt = this;
			this.items.items.push(c);
			if (this.body) c.render(this.body.dom);
		}
		return c;
	},
	onRender: function (dom) {
		if (this.title) {
			this.header = new Ext.Element(document.createElement('div'));
			this.header.dom.className = 'x-panel-header';
			this.header.dom.appendChild(document.createTextNode(this.title));
			dom.appendChild(this.header.dom);
		}
		this.body = new Ext.Element(document.createElement('div'));
		this.body.dom.className = 'x-panel-body';
		if (this.bodyStyle) this.body.applyStyles(this.bodyStyle);
		if (this.html) this.body.dom.innerHTML = this.html;
		if (this.contentEl) this.body.dom.appendChild(Ext.getDom(this.contentEl));
		dom.appendChild(this.body.dom);
		var items = this.items.items;
		for (var i = 0; i < items.length; i++) items[i].render(this.body.dom);
		if (this.bbar instanceof Ext.Component) this.bbar.render(dom);
	},
	doLayout: function () { return this; },
	getComponent: function (id) {
		var items = this.items.items;
		for (var i = 0; i < items.length; i++) if (items[i].id == id || i === id) return items[i];
	}
});
Ext.Panel = Ext.extend(Ext.Container, {
	xtype: 'panel',
	setTitle: function (t) {
		this.title = t;
		if (this.header) this.header.dom.textContent = t;
		this.fireEvent('titlechange', this, t);
	},
	collapse: function () { if (this.body) this.body.hide(); this.collapsed = true; },
	expand: function () { if (this.body) this.body.show(); this.collapsed = false; },
	addButton: function (b) { return this.add(b); }
});
Ext.Window = Ext.extend(Ext.Panel, { xtype: 'window', floating: true, close: function () { this.hide(); } });
Ext.Viewport = Ext.extend(Ext.Container, { xtype: 'viewport', renderTo: document.body });
Ext.TabPanel = Ext.extend(Ext.Panel, {
	xtype: 'tabpanel',
	setActiveTab: function (t) { this.activeTab = t; this.fireEvent('tabchange', this, t); },
	getActiveTab: function () { return this.items.items[this.activeTab || 0]; }
});
Ext.Toolbar = Ext.extend(Ext.Container, { xtype: 'toolbar', addButton: function (b) { return this.add(b); } });
/**
 * The paging bar of a grid (bbar): previous and next page through the command named by command,
 * whose request datasets carry the page (pageSize of the bar, currentPage); after each load of the
 * store of pageDataSet it shows the page and the count of pages and rows.
 */
Ext.PagingToolbar = Ext.extend(Ext.Toolbar, {
	xtype: 'paging',
	initComponent: function () {
		Ext.Toolbar.prototype.initComponent.call(this);
		var me = this;
		this.page = this.pages = 1;
		this.prev = this.add({ xtype: 'button', text: '<', handler: function () { me.go(me.page - 1); } });
		this.info = this.add(new Ext.Toolbar.TextItem(''));
		this.next = this.add({ xtype: 'button', text: '>', handler: function () { me.go(me.page + 1); } });
	},
	onRender: function (dom) {
		Ext.Toolbar.prototype.onRender.call(this, dom);
		this.each(function (store) { store.pageSize = this.pageSize; });
		Ext.StoreMgr.lookup(this.pageDataSet).on('load', this.onLoad, this);
	},
	each: function (fn) {
		var cmd = Ext.util.Command.all[this.command], names = cmd ? cmd.names(cmd.requestDataSet) : [];
		for (var i = 0; i < names.length; i++) if (Ext.StoreMgr.lookup(names[i])) fn.call(this, Ext.StoreMgr.lookup(names[i]));
		return cmd;
	},
	go: function (page) {
		if (page < 1 || page > this.pages) return;
		var cmd = this.each(function (store) { store.currentPage = page; });
		cmd.commit();
		this.each(function (store) { delete store.currentPage; });
	},
	onLoad: function (store) {
		var size = store.pageSize || this.pageSize, total = store.getTotalCount();
		this.page = Math.floor((store.start || 0) / size) + 1;
		this.pages = Math.max(1, Math.ceil(total / size));
		this.info.el.dom.textContent = ' ' + this.page + ' / ' + this.pages + ' (' + total + ') ';
	}
});

Ext.Button = Ext.extend(Ext.BoxComponent, {
	xtype: 'button',
	tag: 'button',
	onRender: function (dom) {
		var me = this;
		dom.type = 'button';
		dom.appendChild(document.createTextNode(this.text || ''));
		dom.addEventListener('click', function (e) { if (!me.disabled) { if (me.handler) me.handler.call(me.scope || me, me, e); me.fireEvent('click', me, e); } });
	},
	setText: function (t) { this.text = t; if (this.el) this.el.dom.textContent = t; }
});
Ext.Toolbar.Button = Ext.extend(Ext.Button, {});
Ext.Toolbar.MenuButton = Ext.extend(Ext.Button, {});
Ext.Toolbar.Item = Ext.extend(Ext.BoxComponent, { tag: 'span' });
Ext.Toolbar.Separator = Ext.extend(Ext.Toolbar.Item, { html: ' | ' });
Ext.Toolbar.Spacer = Ext.extend(Ext.Toolbar.Item, { html: ' ' });
Ext.Toolbar.Fill = Ext.extend(Ext.Toolbar.Item, {});
Ext.Toolbar.TextItem = Ext.extend(Ext.Toolbar.Item, {
	constructor: function (t) { Ext.Toolbar.Item.call(this, typeof t == 'object' ? t : { html: t }); }
});

/** Form fields: an input named after the field, with its label; setValue fires setvalue. */
Ext.form.Field = Ext.extend(Ext.BoxComponent, {
	xtype: 'field',
	inputType: 'text',
	msgTarget: 'qtip',
	onRender: function (dom) {
		if (this.fieldLabel && !this.hideLabel) {
			var label = document.createElement('label');
			label.appendChild(document.createTextNode(this.fieldLabel + (this.labelSeparator !== undefined ? this.labelSeparator : ':')));
			dom.appendChild(label);
		}
		var input = document.createElement('input');
		input.type = this.inputType;
		input.name = this.hiddenName || this.name || this.id;
		if (this.value !== undefined && this.value !== null) input.value = this.value;
		dom.appendChild(input);
		this.input = input;
	},
	getName: function () { return this.name || this.id; },
	getValue: function () { return this.input ? this.input.value : this.value; },
	getRawValue: function () { return this.getValue(); },
	setValue: function (v) {
		this.value = v;
		if (this.input) this.input.value = v === undefined || v === null ? '' : v;
		this.fireEvent('setvalue', this, v);
	},
	setRawValue: function (v) { this.setValue(v); },
	reset: function () { this.setValue(''); },
	isValid: function () { return !(this.allowBlank === false && !this.getValue()); },
	validate: function () { return this.isValid(); },
	markInvalid: function (msg) { this.activeError = msg; },
	clearInvalid: function () { delete this.activeError; }
});
Ext.form.TextField = Ext.extend(Ext.form.Field, { xtype: 'textfield' });
Ext.form.TriggerField = Ext.extend(Ext.form.TextField, { xtype: 'trigger' });
Ext.form.TextArea = Ext.extend(Ext.form.TextField, { xtype: 'textarea' });
Ext.form.NumberField = Ext.extend(Ext.form.TextField, { xtype: 'numberfield' });
Ext.form.DateField = Ext.extend(Ext.form.TriggerField, { xtype: 'datefield' });
Ext.form.Hidden = Ext.extend(Ext.form.Field, { xtype: 'hidden', inputType: 'hidden', hideLabel: true });
Ext.form.HtmlEditor = Ext.extend(Ext.form.Field, { xtype: 'htmleditor' });
Ext.form.Checkbox = Ext.extend(Ext.form.Field, {
	xtype: 'checkbox',
	inputType: 'checkbox',
	getValue: function () { return this.input ? this.input.checked : !!this.checked; },
	setValue: function (v) { this.checked = v === true || v == 'true' || v == 1; if (this.input) this.input.checked = this.checked; this.fireEvent('setvalue', this, v); }
});
Ext.form.Radio = Ext.extend(Ext.form.Checkbox, { xtype: 'radio', inputType: 'radio' });
/** A group of check boxes (radios): an input of each item; its value is the inputValue of the checked items, comma-separated. */
Ext.form.CheckboxGroup = Ext.extend(Ext.form.Field, {
	xtype: 'checkboxgroup',
	itemType: 'checkbox',
	onRender: function (dom) {
		if (this.fieldLabel) dom.appendChild(document.createTextNode(this.fieldLabel + ':'));
		this.inputs = [];
		for (var i = 0; i < (this.items || []).length; i++) {
			var item = this.items[i], label = document.createElement('label'), input = document.createElement('input');
			input.type = this.itemType;
			input.name = item.name || this.name;
			if (item.inputValue !== undefined) input.value = item.inputValue;
			input.checked = !!item.checked;
			label.appendChild(input);
			label.appendChild(document.createTextNode(item.boxLabel || ''));
			dom.appendChild(label);
			this.inputs.push(input);
		}
	},
	getValue: function () {
		var v = [];
		for (var i = 0; i < (this.inputs || []).length; i++) if (this.inputs[i].checked) v.push(this.inputs[i].value);
		return v.join(',');
	},
	setValue: function (v) {
		var values = v === undefined || v === null ? [] : String(v).split(',');
		for (var i = 0; i < (this.inputs || []).length; i++) this.inputs[i].checked = values.indexOf(this.inputs[i].value) >= 0;
		this.fireEvent('setvalue', this, v);
	}
});
Ext.form.RadioGroup = Ext.extend(Ext.form.CheckboxGroup, { xtype: 'radiogroup', itemType: 'radio' });
Ext.form.ComboBox = Ext.extend(Ext.form.TriggerField, {
	xtype: 'combo',
	initComponent: function () {
		if (Ext.isArray(this.store)) this.store = new Ext.data.SimpleStore({ fields: ['value', 'text'], data: this.store });
		else if (typeof this.store == 'string') this.store = Ext.StoreMgr.lookup(this.store);
	},
	onRender: function (dom) {
		Ext.form.Field.prototype.onRender.call(this, dom);
		var list = document.createElement('datalist'), records = this.store ? this.store.data.items : [];
		list.id = this.id + '-list';
		for (var i = 0; i < records.length; i++) {
			var o = document.createElement('option');
			o.value = records[i].data.value;
			o.textContent = records[i].data.text;
			list.appendChild(o);
		}
		dom.appendChild(list);
		this.input.setAttribute('list', list.id);
	}
});
Ext.form.FieldSet = Ext.extend(Ext.Panel, { xtype: 'fieldset', tag: 'fieldset' });
Ext.form.BasicForm = function (panel) { this.panel = panel; };
Ext.form.BasicForm.prototype = {
	fields: function (c, out) {
		var items = c.items && c.items.items ? c.items.items : [];
		for (var i = 0; i < items.length; i++) {
			if (items[i] instanceof Ext.form.Field) out.push(items[i]);
			else this.fields(items[i], out);
		}
		return out;
	},
	getValues: function () {
		var v = {}, f = this.fields(this.panel, []);
		for (var i = 0; i < f.length; i++) v[f[i].getName()] = f[i].getValue();
		return v;
	},
	setValues: function (values) {
		var f = this.fields(this.panel, []);
		for (var i = 0; i < f.length; i++) if (values[f[i].getName()] !== undefined) f[i].setValue(values[f[i].getName()]);
	},
	findField: function (name) {
		var f = this.fields(this.panel, []);
		for (var i = 0; i < f.length; i++) if (f[i].getName() == name || f[i].id == name) return f[i];
	},
	isValid: function () {
		var f = this.fields(this.panel, []), ok = true;
		for (var i = 0; i < f.length; i++) ok = f[i].isValid() && ok;
		return ok;
	},
	reset: function () { var f = this.fields(this.panel, []); for (var i = 0; i < f.length; i++) f[i].reset(); }
};
Ext.form.FormPanel = Ext.extend(Ext.Panel, {
	xtype: 'form',
	tag: 'form',
	initComponent: function () {
		Ext.Container.prototype.initComponent.call(this);
		this.form = new Ext.form.BasicForm(this);
	},
	getForm: function () { return this.form; }
});
Ext.FormPanel = Ext.form.FormPanel;

/** Records, readers and stores. */
Ext.data.Record = function (data, id) { this.data = data || {}; this.id = id !== undefined ? id : ++Ext.data.Record.AUTO_ID; };
Ext.data.Record.AUTO_ID = 1000;
Ext.data.Record.create = function (fields) {
	var R = Ext.extend(Ext.data.Record, {});
	R.prototype.fields = [];
	for (var i = 0; i < (fields || []).length; i++) R.prototype.fields.push(typeof fields[i] == 'string' ? { name: fields[i] } : fields[i]);
	return R;
};
Ext.data.Record.prototype = {
	get: function (name) { return this.data[name]; },
	set: function (name, value) {
		if (this.data[name] === value) return;
		this.modified = this.modified || {};
		this.modified[name] = this.data[name];
		this.data[name] = value;
		this.dirty = true;
		if (this.store) this.store.afterEdit(this);
	},
	commit: function () { this.dirty = false; delete this.modified; }
};
/** Reads {records:[...], totalRecords:n} or a plain array; dotted field names read nested values. */
Ext.data.JsonReader = function (meta, recordType) {
	this.meta = meta || {};
	this.recordType = Ext.isArray(recordType) ? Ext.data.Record.create(recordType) : (recordType || Ext.data.Record.create([]));
};
Ext.data.JsonReader.prototype = {
	readRecords: function (o) {
		var rows = Ext.isArray(o) ? o : (o[this.meta.root || 'records'] || []), records = [], fields = this.recordType.prototype.fields;
		for (var i = 0; i < rows.length; i++) {
			var row = rows[i], data = {};
			for (var p in row) data[p] = row[p];
			for (var j = 0; j < fields.length; j++) {
				var name = fields[j].name;
				if (name.indexOf('.') > 0) {
					var v = row, path = name.split('.');
					for (var k = 0; k < path.length && v !== undefined && v !== null; k++) v = v[path[k]];
					data[name] = v;
				}
			}
			records.push(new this.recordType(data, this.meta.id ? row[this.meta.id] : undefined));
		}
		return { records: records, totalRecords: o.totalRecords !== undefined ? o.totalRecords : records.length, success: true };
	}
};
Ext.data.ArrayReader = function (meta, recordType) { Ext.data.JsonReader.call(this, meta, recordType); };
Ext.data.ArrayReader.prototype.readRecords = function (rows) {
	var records = [], fields = this.recordType.prototype.fields;
	for (var i = 0; i < rows.length; i++) {
		var data = {};
		for (var j = 0; j < fields.length; j++) data[fields[j].name] = rows[i][j];
		records.push(new this.recordType(data));
	}
	return { records: records, totalRecords: records.length };
};
Ext.util.MixedCollection = function () { this.items = []; this.length = 0; };
Ext.util.MixedCollection.prototype = {
	add: function (o) { this.items.push(o); this.length = this.items.length; return o; },
	clear: function () { this.items = []; this.length = 0; },
	getCount: function () { return this.items.length; },
	itemAt: function (i) { return this.items[i]; },
	indexOf: function (o) { return this.items.indexOf(o); },
	remove: function (o) { var i = this.indexOf(o); if (i >= 0) this.items.splice(i, 1); this.length = this.items.length; },
	each: function (fn, scope) { Ext.each(this.items.slice(), fn, scope); }
};
Ext.StoreMgr = {
	all: {},
	register: function (s) { this.all[s.storeId] = s; },
	lookup: function (id) { return typeof id == 'object' ? id : this.all[id]; }
};
Ext.StoreMgr.get = Ext.StoreMgr.lookup;
Ext.data.Store = function (config) {
	Ext.apply(this, config);
	this.data = new Ext.util.MixedCollection();
	this.modified = [];
	this.removed = [];
	this.baseParams = this.baseParams || {};
	Ext.util.Observable.call(this, config);
	if (this.storeId) Ext.StoreMgr.register(this);
	if (this.data0) this.loadData(this.data0);
};
Ext.extend(Ext.data.Store, Ext.util.Observable, {
	loadRecords: function (o, options, success) {
		if (!o) return;
		if (!options || !options.add) { this.data.clear(); this.modified = []; this.removed = []; }
		for (var i = 0; i < o.records.length; i++) { o.records[i].store = this; this.data.add(o.records[i]); }
		this.totalLength = o.totalRecords;
		this.fireEvent('load', this, o.records, options || {});
	},
	loadData: function (data, append) { this.loadRecords(this.reader.readRecords(data), { add: append }); },
	load: function (options) { if (this.fireEvent('beforeload', this, options || {}) !== false && this.command) this.command.commit(); },
	add: function (records) {
		records = Ext.isArray(records) ? records : [records];
		for (var i = 0; i < records.length; i++) { records[i].store = this; this.data.add(records[i]); this.modified.push(records[i]); }
		this.fireEvent('add', this, records);
	},
	remove: function (r) { this.data.remove(r); this.removed.push(r); this.fireEvent('remove', this, r); },
	removeAll: function () { this.data.clear(); this.fireEvent('clear', this); },
	afterEdit: function (r) { if (this.modified.indexOf(r) < 0) this.modified.push(r); this.fireEvent('update', this, r); },
	getModifiedRecords: function () { return this.modified; },
	getCount: function () { return this.data.getCount(); },
	getAt: function (i) { return this.data.itemAt(i); },
	getRange: function () { return this.data.items.slice(); },
	getTotalCount: function () { return this.totalLength || 0; },
	indexOf: function (r) { return this.data.indexOf(r); },
	each: function (fn, scope) { this.data.each(fn, scope); },
	commitChanges: function () { for (var i = 0; i < this.modified.length; i++) this.modified[i].commit(); this.modified = []; this.removed = []; }
});
Ext.data.SimpleStore = Ext.extend(Ext.data.Store, {
	constructor: function (config) {
		Ext.data.Store.call(this, Ext.apply({ reader: new Ext.data.ArrayReader({}, Ext.data.Record.create(config.fields)) }, config, { data0: config.data }));
	}
});
Ext.data.JsonStore = Ext.extend(Ext.data.Store, {
	constructor: function (config) {
		Ext.data.Store.call(this, Ext.apply({ reader: new Ext.data.JsonReader(config, Ext.data.Record.create(config.fields)) }, config));
	}
});

/** Grids: a table of the store's records in the columns of the column model. */
Ext.grid.ColumnModel = function (columns) { this.config = columns && columns.columns ? columns.columns : (columns || []); };
Ext.grid.ColumnModel.prototype = {
	getColumnCount: function () { return this.config.length; },
	getDataIndex: function (i) { return this.config[i].dataIndex; },
	getColumnHeader: function (i) { return this.config[i].header; }
};
Ext.grid.AbstractSelectionModel = function (config) {
	Ext.apply(this, config);
	this.selections = [];
	Ext.util.Observable.call(this, config);
};
Ext.extend(Ext.grid.AbstractSelectionModel, Ext.util.Observable, {
	getSelections: function () { return this.selections; },
	getSelected: function () { return this.selections[0]; },
	selectRow: function (i) { var r = this.grid.store.getAt(i); this.selections = this.singleSelect ? [r] : this.selections.concat([r]); this.fireEvent('rowselect', this, i, r); },
	clearSelections: function () { this.selections = []; }
});
Ext.grid.RowSelectionModel = Ext.extend(Ext.grid.AbstractSelectionModel, {});
Ext.grid.CheckboxSelectionModel = Ext.extend(Ext.grid.RowSelectionModel, { header: '', dataIndex: '' });
Ext.grid.CellSelectionModel = Ext.extend(Ext.grid.AbstractSelectionModel, {});
Ext.grid.GridPanel = Ext.extend(Ext.Panel, {
	xtype: 'grid',
	initComponent: function () {
		Ext.Container.prototype.initComponent.call(this);
		this.store = Ext.StoreMgr.lookup(this.store) || new Ext.data.Store({});
		this.colModel = this.cm || this.colModel || new Ext.grid.ColumnModel(this.columns);
		this.selModel = this.sm || this.selModel || new Ext.grid.RowSelectionModel();
		this.selModel.grid = this;
		this.store.on('load', this.refresh, this);
		this.store.on('add', this.refresh, this);
		this.store.on('update', this.refresh, this);
	},
	onRender: function (dom) {
		Ext.Container.prototype.onRender.call(this, dom);
		this.refresh();
	},
	refresh: function () {
		if (!this.body) return;
		var cm = this.colModel, html = ['<table class="x-grid"><tr>'];
		for (var i = 0; i < cm.getColumnCount(); i++) html.push('<th>', cm.getColumnHeader(i) || '', '</th>');
		html.push('</tr>');
		var records = this.store.getRange();
		for (var r = 0; r < records.length; r++) {
			html.push('<tr>');
			for (var c = 0; c < cm.getColumnCount(); c++) {
				var v = records[r].get(cm.getDataIndex(c)), col = cm.config[c];
				if (col.renderer && typeof col.renderer == 'function') v = col.renderer(v, {}, records[r], r, c, this.store);
				html.push('<td>', v === undefined || v === null ? '' : String(v).replace(/</g, '&lt;'), '</td>');
			}
			html.push('</tr>');
		}
		html.push('</table>');
		this.body.dom.innerHTML = html.join('');
	},
	getStore: function () { return this.store; },
	getSelectionModel: function () { return this.selModel; },
	getColumnModel: function () { return this.colModel; },
	getView: function () { var me = this; return { refresh: function () { me.refresh(); } }; }
});
Ext.grid.EditorGridPanel = Ext.extend(Ext.grid.GridPanel, { xtype: 'editorgrid' });

/** Trees: nodes with children; a loader or command fills them. */
Ext.data.Node = function (attributes) {
	this.attributes = attributes || {};
	this.id = this.attributes.id || 'xnode-' + (++Ext.idSeed);
	this.text = this.attributes.text;
	this.childNodes = [];
	this.leaf = this.attributes.leaf;
};
Ext.data.Node.prototype = {
	appendChild: function (n) { if (!(n instanceof Ext.data.Node)) n = new Ext.tree.TreeNode(n); n.parentNode = this; this.childNodes.push(n); return n; },
	removeChild: function (n) { this.childNodes.splice(this.childNodes.indexOf(n), 1); return n; },
	expand: Ext.emptyFn,
	collapse: Ext.emptyFn,
	isLeaf: function () { return this.leaf === true; },
	eachChild: function (fn, scope) { Ext.each(this.childNodes.slice(), fn, scope); }
};
Ext.tree.TreeNode = Ext.extend(Ext.data.Node, {});
Ext.tree.AsyncTreeNode = Ext.extend(Ext.tree.TreeNode, {});
Ext.tree.TreeLoader = function (config) { Ext.apply(this, config); Ext.util.Observable.call(this, config); };
Ext.extend(Ext.tree.TreeLoader, Ext.util.Observable, { load: function (node, callback) { if (callback) callback(); } });
Ext.tree.TreePanel = Ext.extend(Ext.Panel, {
	xtype: 'treepanel',
	initComponent: function () {
		Ext.Container.prototype.initComponent.call(this);
		if (this.root && !(this.root instanceof Ext.data.Node)) this.root = new Ext.tree.AsyncTreeNode(this.root);
	},
	getRootNode: function () { return this.root; },
	setRootNode: function (n) { this.root = n; return n; },
	getNodeById: function (id) {
		var find = function (n) {
			if (n.id == id) return n;
			for (var i = 0; i < n.childNodes.length; i++) { var f = find(n.childNodes[i]); if (f) return f; }
		};
		return this.root ? find(this.root) : null;
	},
	getChecked: function () { return []; }
});

/** Menus. */
Ext.menu.Menu = Ext.extend(Ext.Container, { xtype: 'menu', floating: true, hidden: true, addItem: function (i) { return this.add(i); }, showAt: function () { this.show(); } });
Ext.menu.Item = Ext.extend(Ext.Button, {});
Ext.menu.DateMenu = Ext.extend(Ext.menu.Menu, {});
Ext.menu.ColorMenu = Ext.extend(Ext.menu.Menu, {});

/** Messages and tips. */
Ext.MessageBox = {
	alert: function (title, msg, fn, scope) { window.alert(msg); if (fn) fn.call(scope || window, 'ok'); },
	confirm: function (title, msg, fn, scope) { if (fn) fn.call(scope || window, window.confirm(msg) ? 'yes' : 'no'); },
	wait: function (msg, title) { Ext.MessageBox.waiting = msg; return Ext.MessageBox; },
	show: function (o) { return Ext.MessageBox; },
	hide: function () { delete Ext.MessageBox.waiting; return Ext.MessageBox; }
};
Ext.Msg = Ext.MessageBox;
Ext.QuickTips = { init: Ext.emptyFn, register: Ext.emptyFn };
Ext.LoadMask = function (el, config) { this.el = Ext.get(el); Ext.apply(this, config); };
Ext.LoadMask.prototype = { show: function () { if (this.el) this.el.mask(this.msg); }, hide: function () { if (this.el) this.el.unmask(); } };
Ext.layout.ContainerLayout = function (config) { Ext.apply(this, config); };
Ext.Container.LAYOUTS = {};

/** xtype of each class, for items given as configs. */
Ext.xtypes = {};
Ext.reg = function (xtype, cls) { Ext.xtypes[xtype] = cls; };
(function () {
	var classes = [Ext.Panel, Ext.Window, Ext.TabPanel, Ext.Toolbar, Ext.Button, Ext.form.TextField, Ext.form.TextArea,
		Ext.form.NumberField, Ext.form.DateField, Ext.form.Hidden, Ext.form.Checkbox, Ext.form.Radio, Ext.form.ComboBox,
		Ext.form.FieldSet, Ext.form.FormPanel, Ext.form.TriggerField, Ext.form.HtmlEditor, Ext.form.CheckboxGroup,
		Ext.form.RadioGroup, Ext.grid.GridPanel, Ext.grid.EditorGridPanel, Ext.tree.TreePanel, Ext.PagingToolbar];
	for (var i = 0; i < classes.length; i++) Ext.reg(classes[i].prototype.xtype, classes[i]);
})();
