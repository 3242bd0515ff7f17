/*
 * Builds an Ext.form.HtmlEditor from Field's properties plus toolbar switches, a hide mode and a
 * font list. Only disabled switches are written, so any switch that stays true falls back to the
 * editor's own default.
 */
package cn.com.telnovex.frame.ui.components.form;

import cn.com.telnovex.frame.ui.components.Parameters;

public class HtmlEditor extends Field {

	/**
     *	组装成config所需要的配置信息 
     */
	public String getConfig(Parameters p) {
		StringBuffer sb = new StringBuffer();
		sb.append(" new Ext.form.HtmlEditor({" +
		getProperties(p) +
		"})");
		return sb.toString();
	}

	protected String getProperties(Parameters p) {
		HtmlEditorParams bp = (HtmlEditorParams)p ;
		
		StringBuffer sb = new StringBuffer();
		sb.append(super.getProperties(p));
		
		// xtype is always set to htmleditor along with the constructor call.
		sb.append(",xtype : 'htmleditor' ");
		
		// Each enable flag is written only when false, for example enableColors: false.
		if(!bp.isEnableAlignments()){
			sb.append(",enableAlignments: ").append(bp.isEnableAlignments());
		}
		if(!bp.isEnableColors()){
			sb.append(",enableColors: ").append(bp.isEnableColors());
		}
		if(!bp.isEnableFont()){
			sb.append(",enableFont: ").append(bp.isEnableFont());
		}
		if(!bp.isEnableFontSize()){
			sb.append(",enableFontSize: ").append(bp.isEnableFontSize());
		}
		if(!bp.isEnableFormat()){
			sb.append(",enableFormat: ").append(bp.isEnableFormat());
		}
		if(!bp.isEnableLinks()){
			sb.append(",enableLinks: ").append(bp.isEnableLinks());
		}
		if(!bp.isEnableLists()){
			sb.append(",enableLists: ").append(bp.isEnableLists());
		}
		if(!bp.isEnableSourceEdit()){
			sb.append(",enableSourceEdit: ").append(bp.isEnableSourceEdit());
		}
		if(bp.getHideMode()!=null){
			sb.append(",hideMode: '").append(bp.getHideMode()).append("'");
		}
		if(bp.getFontFamilies()!=null){
			// The comma list is turned into a quoted array. For example, "Arial,Tahoma" gives
			// ['Arial','Tahoma'] with spaces kept, while "," splits to nothing and gives [].
			String[] fontFamiliesArray = bp.getFontFamilies().split(",");
			String fontFamilies = "";
			for(int i=0;i<fontFamiliesArray.length;i++){
				fontFamilies = fontFamilies + "'"+fontFamiliesArray[i]+"',";
			}
			// This removes the trailing comma left by the loop; the check keeps substring from
			// running on an empty string.
			if(!fontFamilies.equals("")){
				fontFamilies = fontFamilies.substring(0,fontFamilies.length()-1);
			}
			sb.append(",fontFamilies: [").append(fontFamilies).append("]");
		}

		//解决写在js文件中位于第一个属性前面的","
		if(sb.indexOf(",") == 0)
			sb.deleteCharAt(0);

		return sb.toString();
	}

}
