/*
 * The linked lists of utility:relationCodeList (RelationCodeListTag writes it once a page): choosing
 * in a list with childObjID fills that child list with the rows of the child's data array (its
 * dataArray attribute; a row is DM, DMZW_MC, SJDM of the cached code table) whose SJDM is the chosen
 * code, after the child's blankOption ("value,text"); the child's own children follow.
 */
var relSelect = {
	selectChanged: function (parent) {
		var child = document.getElementById(parent.getAttribute('childObjID'));
		if (!child) return;
		var rows = window[child.getAttribute('dataArray')] || [], blank = child.getAttribute('blankOption');
		child.options.length = 0;
		if (blank != null) child.options.add(new Option(blank.split(',')[1], blank.split(',')[0]));
		for (var i = 0; i < rows.length; i++) {
			if (rows[i][2] == parent.value) child.options.add(new Option(rows[i][1], rows[i][0]));
		}
		relSelect.selectChanged(child);
	}
};
