/*
 * Stand-in for the tree-selector script whose calls e5s:ctreeSelector writes (cTreeTable,
 * getTreeSelector): only the members the generated script calls. show() lists the tree's nodes
 * under the selector's div; a click puts the node's name in the input and its id in the hidden field.
 */
function cTreeTable(name) {
	this.name = name;
	this.config = {};
	this.nodes = [];
}
cTreeTable.prototype.add = function (id, pid, name) {
	this.nodes.push({ id: id, pid: pid, name: name });
};
function getTreeSelector(tree, divId, inputName) {
	var selector = {
		show: function () {
			var div = document.getElementById(divId), old = document.getElementById(divId + '_tree');
			if (old) return div.removeChild(old);
			var list = document.createElement('ul');
			list.id = divId + '_tree';
			selector.children(-1, list, div, list);
			div.appendChild(list);
		},
		children: function (pid, ul, div, list) {
			for (var i = 0; i < tree.nodes.length; i++) {
				var node = tree.nodes[i];
				if (node.pid != pid) continue;
				var li = document.createElement('li'), a = document.createElement('a'), sub = document.createElement('ul');
				a.href = '#';
				a.textContent = node.name;
				a.onclick = (function (node) {
					return function () {
						document.getElementsByName(inputName)[0].value = node.name;
						div.querySelector('input[name="' + selector.nameSrc + '"]').value = node.id;
						div.removeChild(list);
						return false;
					};
				})(node);
				li.appendChild(a);
				if (selector.children(node.id, sub, div, list)) li.appendChild(sub);
				ul.appendChild(li);
			}
			return ul.childNodes.length;
		}
	};
	return selector;
}
