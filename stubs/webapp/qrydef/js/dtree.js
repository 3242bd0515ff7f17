/*
 * Stand-in for the dTree script (a browser tree library that no registry serves), written from the
 * script the qrydef tree editors generate: d = new dTree('d'); d.add(id, pid, name, url, title,
 * target); document.write(d). It writes the nodes as nested lists of links; a node whose parent
 * is not added (the hidden top, pid -1) is a root. Ids are compared with ==, as the script gives
 * the top two as numbers and the others as quoted text.
 */
function dTree(objName) {
	this.obj = objName;
	this.nodes = [];
}

dTree.prototype.add = function (id, pid, name, url, title, target) {
	this.nodes.push({id: id, pid: pid, name: name, url: url, title: title, target: target});
};

dTree.prototype.escape = function (s) {
	return String(s == null ? '' : s).replace(/&/g, '&amp;').replace(/</g, '&lt;')
		.replace(/>/g, '&gt;').replace(/"/g, '&quot;');
};

dTree.prototype.node = function (n) {
	var html = '<li>';
	if (n.url) {
		html += '<a href="' + this.escape(n.url) + '"' + (n.title ? ' title="' + this.escape(n.title) + '"' : '')
			+ (n.target ? ' target="' + this.escape(n.target) + '"' : '') + '>' + this.escape(n.name) + '</a>';
	} else {
		html += this.escape(n.name);
	}
	return html + this.children(n.id) + '</li>';
};

dTree.prototype.children = function (pid) {
	var html = '';
	for (var i = 0; i < this.nodes.length; i++) {
		if (this.nodes[i].pid == pid) {
			html += this.node(this.nodes[i]);
		}
	}
	return html ? '<ul>' + html + '</ul>' : '';
};

dTree.prototype.toString = function () {
	var html = '';
	for (var i = 0; i < this.nodes.length; i++) {
		var n = this.nodes[i], hasParent = false;
		for (var j = 0; j < this.nodes.length; j++) {
			hasParent = hasParent || this.nodes[j].id == n.pid;
		}
		if (!hasParent) {
			html += n.name === '' ? this.children(n.id) : '<ul>' + this.node(n) + '</ul>';
		}
	}
	return '<div class="dtree" id="' + this.obj + '">' + html + '</div>';
};
