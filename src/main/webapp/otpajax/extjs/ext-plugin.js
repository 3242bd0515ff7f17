/*
 * The plugins of the otp tags (plugin/*.js in one file): the classes that the components of
 * cn.com.telnovex.frame.ui write besides Ext's own, above all the Ajax commands (plugin/Command.js)
 * that send the request datasets to otpajax/ajaxServlet and load the answer into the stores.
 */

/**
 * A component with an id of its own is also the global variable of that id, dots written as
 * underscores: the tags' scripts refer to components so (frame.ui.util.JSUtil.getJsObject).
 */
Ext.ComponentMgr.register = (function (register) {
	return function (c) {
		register.call(this, c);
		if (isNaN(c.id) && c.id.indexOf('ext-comp-') != 0) window[c.id.replace(/\./g, '_')] = c;
	};
})(Ext.ComponentMgr.register);

/** plugin/LabelField.js: a field that shows its value as text, through its renderer if any. */
Ext.ux.form.StaticTextField = Ext.extend(Ext.form.Field, {
	xtype: 'statictextfield',
	onRender: function (dom) {
		if (this.fieldLabel) dom.appendChild(document.createTextNode(this.fieldLabel + ': '));
		this.text = document.createElement('span');
		dom.appendChild(this.text);
		this.setValue(this.value);
	},
	setValue: function (v) {
		this.value = v;
		var shown = this.renderer ? this.renderer(v) : v;
		if (this.text) this.text.textContent = shown === undefined || shown === null ? '' : shown;
		this.fireEvent('setvalue', this, v);
	},
	getValue: function () { return this.value; }
});
Ext.reg('statictextfield', Ext.ux.form.StaticTextField);

/** plugin/Command.js: an Ajax service call of the page. */
Ext.util.Command = function (config) {
	Ext.apply(this, config);
	Ext.util.Observable.call(this, config);
	if (this.commandId) Ext.util.Command.all[this.commandId] = this;
};
Ext.util.Command.all = {};
Ext.util.Command.RECORD_NEW = '0';
Ext.util.Command.RECORD_UPDATE = '1';
Ext.util.Command.RECORD_REMOVE = '-1';
Ext.extend(Ext.util.Command, Ext.util.Observable, {
	getUrl: function () { return this.url || __otpajaxDir + '/otpajax/ajaxServlet'; },
	names: function (v) { return !v ? [] : (Ext.isArray(v) ? v : String(v).split(',')); },
	/** Copies the values of the forms bound to a dataset into its first record. */
	fromForms: function (store) {
		var all = Ext.ComponentMgr.all;
		for (var id in all) {
			var form = all[id];
			if (form instanceof Ext.form.FormPanel && form.store == store.storeId) {
				var values = form.getForm().getValues(), r = store.getAt(0);
				if (!r) { r = new store.reader.recordType({}); store.add(r); r.created = true; }
				for (var n in values) r.set(n, values[n]);
			}
		}
	},
	/** Shows the first record of a dataset in the forms bound to it (the message window's too). */
	toForms: function (store) {
		var all = Ext.ComponentMgr.all, r = store.getAt(0);
		for (var id in all) if (r && all[id] instanceof Ext.form.FormPanel && all[id].store == store.storeId) all[id].getForm().setValues(r.data);
	},
	/** The records of a dataset with their states, as the server reads them. */
	dataset: function (name) {
		var store = Ext.StoreMgr.lookup(name);
		if (!store) return null;
		this.fromForms(store);
		var records = [], states = [], all = store.getRange(), sel = store.selected || [];
		for (var i = 0; i < all.length; i++) {
			var state = [];
			if (all[i].created) state.push(Ext.util.Command.RECORD_NEW);
			else if (all[i].dirty) state.push(Ext.util.Command.RECORD_UPDATE);
			if (sel.indexOf(all[i]) >= 0) state.push('2');
			records.push(all[i].data);
			states.push(state);
		}
		for (var j = 0; j < store.removed.length; j++) {
			records.push(store.removed[j].data);
			states.push([Ext.util.Command.RECORD_REMOVE]);
		}
		var ds = { dsName: name, records: records, states: states };
		if (store.pageSize) ds.page = { pageSize: store.pageSize, currentPage: store.currentPage || 1 };
		return ds;
	},
	/** The columns of the grids over the response datasets: the dataset gridheader of a grid export (otpajax/fileDownLoad.jsp). */
	gridheader: function () {
		var all = Ext.ComponentMgr.all, out = this.names(this.responseDataSet), records = [], states = [];
		for (var id in all) {
			if (!(all[id] instanceof Ext.grid.GridPanel) || out.indexOf(all[id].store.storeId) < 0) continue;
			var cm = all[id].getColumnModel();
			for (var i = 0; i < cm.getColumnCount(); i++) {
				records.push({ dataIndex: cm.getDataIndex(i), header: cm.getColumnHeader(i), codeType: cm.config[i].codeType || '' });
				states.push([]);
			}
		}
		return { dsName: 'gridheader', records: records, states: states };
	},
	params: function () {
		var names = this.names(this.requestDataSet), data = [];
		for (var i = 0; i < names.length; i++) {
			var ds = names[i] == 'gridheader' ? this.gridheader() : this.dataset(names[i]);
			if (ds) data.push(ds);
		}
		return {
			serviceID: this.serviceID || '',
			jsonData: Ext.encode(data),
			requestDataSet: names.join(','),
			responseDataSet: this.names(this.responseDataSet).join(',')
		};
	},
	/** Loads each answered dataset into its store; the message dataset shows the message window. */
	load: function (text) {
		var answer = Ext.decode(text), failed = false;
		if (!Ext.isArray(answer)) answer = [answer];
		for (var i = 0; i < answer.length; i++) {
			var ds = answer[i], store = Ext.StoreMgr.lookup(ds.dsName);
			if (ds.dsName == 'otp.ajax.message') failed = failed || (ds.records[0] && ds.records[0].type == 'Error');
			if (store) {
				if (ds.pageSize !== undefined) { store.pageSize = ds.pageSize; store.start = ds.start; }
				store.loadRecords(store.reader.readRecords({ records: ds.records, totalRecords: ds.totalRecords }), { add: this.append && ds.dsName != 'otp.ajax.message' });
				this.toForms(store);
			}
		}
		return !failed;
	},
	commit: function (parameters) {
		if (this.fireEvent('beforecommit', this, parameters) === false) return;
		if (this.confirmMsg && !window.confirm(this.confirmMsg)) return;
		var me = this, params = Ext.apply(this.params(), parameters);
		Ext.Ajax.request({
			url: this.getUrl(),
			params: params,
			timeout: this.timeout,
			success: function (xhr) {
				var ok = me.load(xhr.responseText);
				me.fireEvent(ok ? 'success' : 'failure', me, xhr);
			},
			failure: function (xhr) { me.fireEvent('failure', me, xhr); }
		});
	}
});
Ext.util.QueryCommand = Ext.extend(Ext.util.Command, {});
Ext.util.UpdateCommand = Ext.extend(Ext.util.Command, {});
Ext.util.RequestCommand = Ext.extend(Ext.util.Command, {
	/** Opens the service's answer in a page (target) instead of loading stores. */
	commit: function (parameters) {
		var form = document.createElement('form'), params = Ext.apply(this.params(), parameters);
		form.method = 'post';
		form.action = this.getUrl();
		form.target = this.target || '_self';
		for (var p in params) {
			var input = document.createElement('input');
			input.type = 'hidden';
			input.name = p;
			input.value = params[p];
			form.appendChild(input);
		}
		document.body.appendChild(form);
		form.submit();
	}
});
Ext.util.UploadCommand = Ext.extend(Ext.util.Command, {
	getUrl: function () { return this.url || __otpajaxDir + '/otpajax/ajaxUploadFileServlet.jsp'; },
	/** Posts the upload form (uploadFormId) with its files as multipart data. */
	commit: function (parameters) {
		var me = this, data = new FormData(Ext.getDom(this.uploadFormId) || undefined), params = Ext.apply(this.params(), parameters);
		for (var p in params) if (p != 'jsonData') data.append(p, params[p]);
		var xhr = new XMLHttpRequest();
		xhr.open('POST', this.getUrl(), true);
		xhr.onreadystatechange = function () {
			if (xhr.readyState == 4) me.fireEvent(xhr.status == 200 && me.load(xhr.responseText) ? 'success' : 'failure', me, xhr);
		};
		xhr.send(data);
	}
});

/** A button that submits a form of the page (formId) to action, target and method. */
Ext.SubmitButton = Ext.extend(Ext.Button, {
	initComponent: function () {
		this.on('click', function () {
			var form = Ext.getDom(this.formId);
			if (!form) return;
			if (this.action) form.action = this.action;
			if (this.target) form.target = this.target;
			if (this.method) form.method = this.method;
			form.submit();
		}, this);
	}
});

/** plugin/IFrame.js, MenuPanel.js, MenuBar.js, Portal.js, Datetime.js, columnLock.js: containers and fields. */
Ext.ux.ManagedIframePanel = Ext.extend(Ext.Panel, {
	onRender: function (dom) {
		Ext.Panel.prototype.onRender.call(this, dom);
		var frame = document.createElement('iframe');
		frame.src = this.defaultSrc || 'about:blank';
		frame.style.width = '100%';
		this.body.dom.appendChild(frame);
	}
});
Ext.ux.MenuPanel = Ext.extend(Ext.Panel, {});
Ext.ux.Menubars = Ext.extend(Ext.Toolbar, {});
Ext.ux.Portal = Ext.extend(Ext.Panel, {});
Ext.ux.PortalColumn = Ext.extend(Ext.Container, {});
Ext.ux.Portlet = Ext.extend(Ext.Panel, {});
Ext.ux.DatetimeMenu = Ext.extend(Ext.menu.DateMenu, {});
Ext.ux.TabCloseMenu = function () { this.init = Ext.emptyFn; };
Ext.form.TreeCombox = Ext.extend(Ext.form.ComboBox, {});
Ext.Toolbar.CustomStyleFill = Ext.extend(Ext.Toolbar.Fill, {});
Ext.grid.LockingColumnModel = Ext.extend(Ext.grid.ColumnModel, {});
Ext.grid.LockingGridPanel = Ext.extend(Ext.grid.GridPanel, {});
Ext.grid.LockingEditorGridPanel = Ext.extend(Ext.grid.EditorGridPanel, {});
