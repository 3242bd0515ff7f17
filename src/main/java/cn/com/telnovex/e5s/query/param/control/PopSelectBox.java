/*
 * Renders a hidden field and a text field, plus a button that calls openMultiSearchWin with both
 * field names, so the pop-up can fill in the chosen code and its display name. With enableedit the
 * text field is editable, carries the value name and forces single selection. Otherwise the hidden
 * field carries the code and a read-only field shows the parameter's name.
 */
package cn.com.telnovex.e5s.query.param.control;

import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * 弹出复选
 */
public class PopSelectBox extends InputControl {

	public PopSelectBox(ParameterOfInDef inParam, String bufferValue) {
		super(inParam, bufferValue);
	}
	
	public String getInputHtml(int index) {
		String buttonname = (String) getInputAttribute().get("buttonname");
		String buttonstyle = (String) getInputAttribute().get("buttonstyle");
		String buttononclick = (String) getInputAttribute().get("buttononclick");
		// Both flags are set only by the exact string "true".
		boolean   multiselect = "true".equals(getInputAttribute().get("multiselect"));
		boolean   enableedit =  "true".equals(getInputAttribute().get("enableedit"));
		
		StringBuffer results = new StringBuffer();
		
		// Built from the prefix rather than getCtrlName; index 4 gives "paramOfInDefs[4].value"
		// and "paramOfInDefs[4].name".
		String codeIdProperty = getControlerNamePrefix()+"["+index+"].value";
		String codeNameProperty = getControlerNamePrefix()+"["+index+"].name";
		 
		// In edit mode the typed text is submitted under the value property, and the hidden name
		// field carries the same value.
		if(enableedit){
			multiselect = false;
			results.append("<input type=\"hidden\"  ")
			.append("name=\"").append(codeNameProperty).append("\" ")
			.append("value=\"").append(StringEscapeUtils.escapeHtml(inParam.getValue())).append("\">")
			.append("\n");
			
			results.append("<input type=\"text\" ")
			.append("name=\"").append(this.getCtrlName()).append("\" ")
			.append("value=\"").append(StringEscapeUtils.escapeHtml(inParam.getValue())).append("\">")
			.append("\n");
			
		} else {
			results.append("<input type=\"hidden\"  ")
			.append("name=\"").append(codeIdProperty).append("\" ")
			.append("value=\"").append(StringEscapeUtils.escapeHtml(inParam.getValue())).append("\">")
			.append("\n");
			
			results.append("<input type=\"text\" readonly=\"true\" ")
			.append("name=\"").append(codeNameProperty).append("\" ")
			.append("value=\"").append(StringEscapeUtils.escapeHtml(inParam.getName())).append("\">")
			.append("\n");
		}
		
		// With no onclick given, the default looks like
		// openMultiSearchWin('cls','paramOfInDefs[4].value','paramOfInDefs[4].name','false').
		if(buttonname==null || "".equals(buttonname) ) buttonname ="选择";
		if(buttononclick==null || "".equals(buttononclick) ){
			String buttonclass = (String) getInputAttribute().get("buttonclass");
			buttononclick ="openMultiSearchWin('" + buttonclass + "','"+ codeIdProperty +"','"+ codeNameProperty +"','"+
			multiselect +"')";
		}
 
		results.append(" <input type=\"button\" name=\"MultiSearch\" ")
		.append("value=\"").append(buttonname).append("\" ")
		.append("onclick=\"").append(buttononclick );
		// The class attribute is added only when buttonstyle is non-null, and it closes the
		// onclick quote before opening its own.
		if(buttonstyle !=null) results.append("\"  class=\"").append(buttonstyle); 
		results.append("\" >")
		.append("\n");
		
		return results.toString();
	}
}
