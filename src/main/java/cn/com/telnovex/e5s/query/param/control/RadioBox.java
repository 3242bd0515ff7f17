/*
 * Renders one radio button per code, and all buttons share the control name. Codes come from the
 * code table when hasCode is "1", with an optional checked "全部" entry with an empty code put
 * first; otherwise they are parsed from the inputAttr string.
 */
package cn.com.telnovex.e5s.query.param.control;

import cn.com.telnovex.e5s.query.param.util.QueryCodeObject;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class RadioBox extends InputControl {
	public RadioBox(ParameterOfInDef inParam, String bufferValue) {
		super(inParam, bufferValue);
	}

	public String getInputHtml(int index) {
		StringBuffer results = new StringBuffer();
		 
        inParam.getInputAttr();
        // The parameter value must be non-null; it is trimmed before being compared with each
        // code.
        String valueOld = inParam.getValue().trim();
			
		Collection codeList=null;	
		int ii = 0;
		// Button ids count up from 0, for example paramOfInDefs_2_0, then paramOfInDefs_2_1.
		String id = getCtrlId()+"_" + (ii++);
		String name = this.getCtrlName();
		
		String strChecked="";
		String strIsValidatefunc="";
		
		if(inParam.getHasCode().equals("1")){
			codeList = getQueryCodeTable(inParam.getCodeType().trim());
			// 显示 全部 选项
			if("true".equals(getInputAttribute().get("isall"))) {
				QueryCodeObject code = new QueryCodeObject();
				code.setDm_mc("全部");
				code.setDmzw_mc("全部");
				code.setDm("");
				code.setChecked(true);
				
				// The extra entry is added only when a code list was obtained.
				if ( codeList != null){
					ArrayList allCodes = new ArrayList();
					allCodes.add(code);
					allCodes.addAll(codeList);
					codeList = allCodes;
				}
			}
		}else{
			codeList = getQueryCodeTable(inParam.getInputAttr(), "name", "value");
		}
		
		Iterator it = codeList.iterator();
		
		while(it.hasNext()){
			QueryCodeObject code = (QueryCodeObject)it.next();
			String value = code.getDm();
			String text = code.getDmzw_mc();
			boolean checked = code.isChecked();
			
			strChecked="";
			// A button is checked when its code equals the current value. With an empty current
			// value, entries flagged checked are preselected instead, and this includes the "全部"
			// entry, whose code "" also matches.
			if(value.equals(valueOld)){
				strChecked=" checked ";
			}					
			
			if (valueOld.equals("") && checked) {
				strChecked = " checked ";
			}
			
			strIsValidatefunc="";
			// An isNeed of "1" adds the client-side not-null check to every button.
			if(inParam.getIsNeed().equals("1")){
				strIsValidatefunc=" validatefunc=\"validateNotNull(e)\" ";
			}
			
			results.append(getRadioBoxHtml(id,name, value, text, strChecked, strIsValidatefunc));
			id = getCtrlId()+"_" + (ii++);
		}
			
		return results.toString();
	}
	
	/**
	 * Builds one radio input followed by its label text and a newline.
	 */
	private String getRadioBoxHtml(String id,String name,String value, String text,String checked,String  IsValidatefunc) {
		
		StringBuffer tmpRadioHtmlSB=null;
		
		try{
			tmpRadioHtmlSB=new StringBuffer();
			tmpRadioHtmlSB.append("<input type=\"radio\"  ")
						.append( "id=\"").append(id).append("\" ")
						.append( "name=\"").append(name).append("\" ")
						.append( "value=\"").append(value).append("\"")
						.append(checked).append(IsValidatefunc).append(">")
						.append( text)
						.append("\n");
		}catch(Exception e){
			System.err.println("RadioBox.getRadioBoxHtml-Exception:"+e.getMessage());
		}
		
		return tmpRadioHtmlSB.toString();
	}
 
}
