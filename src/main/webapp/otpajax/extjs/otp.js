/*
 * Page functions that the HTML written by the tags calls: the validity-check data types of the
 * frame input tags (Validator), the calendar input, the draw-in bars and the submit status of links.
 */
var Validator = {
	/** The messages by data type (the tags write each input's own); Require, for any empty required input, is the text of datatype.properties. */
	ErroMsgMap: { Require: '\u5fc5\u586b' },
	/** Checks the inputs of a form that carry dataType or require; shows the first message. */
	validate: function (form) {
		var inputs = form.elements;
		for (var i = 0; i < inputs.length; i++) {
			var input = inputs[i], type = input.getAttribute('dataType'), value = input.value;
			if (input.getAttribute('require') == 'true' && value == '') return Validator.fail(input, Validator.ErroMsgMap.Require);
			if (type && value != '' && Validator[type] && !Validator[type].test(value, input)) return Validator.fail(input, input.getAttribute('msg') || Validator.ErroMsgMap[type]);
		}
		return true;
	},
	fail: function (input, msg) {
		window.alert(msg || '');
		input.focus();
		return false;
	}
};

/** Calendar input (otp:calendar): a date picker on the text input. */
function calendar(direction) {
	var input = window.event ? window.event.target : null;
	if (input && input.type == 'text') input.type = 'date';
}
function dateOnblur(input) {
	if (input.value && !/^\d{4}-\d{1,2}-\d{1,2}$/.test(input.value)) {
		window.alert('yyyy-MM-dd');
		input.value = '';
	}
}

/** The div of the calendar (oDiv) that the date inputs of the frame tags open over the page. */
function DivOver(id) {
	var div = document.getElementById(id);
	if (div) div.style.display = 'block';
}

/** Tabs of the struts-ext tabpage tag: the clicked title is on, its content shown, colIndex kept. */
function tab_switchTD() {
	var td = window.event.target, tabs = document.querySelectorAll('#tr_tab > td.tabs-on, #tr_tab > td.tabs-off');
	var contents = document.querySelectorAll('div#div_content');
	for (var i = 0; i < tabs.length; i++) {
		tabs[i].className = tabs[i] == td ? 'tabs-on' : 'tabs-off';
		if (contents[i]) contents[i].style.display = tabs[i] == td ? 'block' : 'none';
		if (tabs[i] == td) document.getElementsByName('colIndex')[0].value = i;
	}
}

/** Draw-in bars (otp:drawIn): show or hide the content. */
function hiddenSquareTypeContent(id) {
	var content = document.getElementById(id);
	if (content) content.style.display = content.style.display == 'none' ? 'block' : 'none';
}
var hiddenTitleTypeContent = hiddenSquareTypeContent;

/** Links and submit buttons (otp:link, otp:submitSubmit): a status line while the page loads. */
function addDiv() {
	var div = document.getElementById('appendSubmitDiv');
	if (div) div.style.display = 'block';
}
function showSubmitStatus() {
	var div = document.getElementById('appendSubmitDiv');
	if (div) div.textContent = '...';
}

/** Submit buttons (e5s:submit validateArea): the checks of the named form, else of the first form. */
function validateForm(area) {
	return Validator.validate(document.forms[area] || document.forms[0]);
}

/** The details of the request's message (e5s:messageInfo). */
function toggleDisplay(id) {
	var el = document.getElementById(id);
	el.style.display = el.style.display == 'none' ? 'block' : 'none';
}
