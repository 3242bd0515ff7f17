/*
 * Stand-in for the Ext JS 2 widget library as built for Struts pages (ext-all-struts.js): the same
 * members as the ext-all.js stand-in beside it, which it loads in its place.
 */
document.write('<script type="text/javascript" src="' + document.currentScript.src.replace(/ext-all-struts\.js.*$/, 'ext-all.js') + '"></' + 'script>');
