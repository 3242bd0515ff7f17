/* Scripts of the query-definition pages. */

/* The SQL wizard: the options chosen in a list give the values field and the texts field. */
function pick(list, values, texts) {
	var v = [], t = [];
	for (var i = 0; i < list.options.length; i++) {
		if (list.options[i].selected) { v.push(list.options[i].value); t.push(list.options[i].text); }
	}
	if (v.length) { values.value = v.join(','); texts.value = t.join(','); }
}

/* The SQL wizard: rows of the form's table whose first field is blank are not posted. */
function dropBlankRows(form) {
	var rows = form.getElementsByTagName('tr');
	for (var i = 0; i < rows.length; i++) {
		var inputs = rows[i].getElementsByTagName('input');
		if (inputs.length && !inputs[0].value) for (var j = 0; j < inputs.length; j++) inputs[j].disabled = true;
	}
}

/* A grid editor: a blank row below the rows of the form's table, one String(COL) a heading. */
function addRow(form) {
	var table = form.getElementsByTagName('table')[0], heads = table.rows[0].cells, row = table.insertRow(-1);
	for (var i = 0; i < heads.length; i++) {
		var input = document.createElement('input');
		input.name = 'String(' + heads[i].innerHTML + ')';
		row.insertCell(-1).appendChild(input);
	}
}
