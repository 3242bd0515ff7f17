/*
 * Stand-in for the Chinese locale of Ext JS 2 (ext-lang-zh_CN.js): the texts the stand-in widgets
 * show.
 */
Ext.apply(Ext.MessageBox, { buttonText: { ok: '确定', cancel: '取消', yes: '是', no: '否' } });
