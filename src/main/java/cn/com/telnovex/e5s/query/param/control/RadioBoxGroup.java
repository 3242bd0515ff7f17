/*
 * Renders a radio group inside a div, ending with a group image. Each ";" segment is parsed into
 * the parameter's own attribute map before being read, so every button takes its value, label and
 * checked state from the current segment.
 */
package cn.com.telnovex.e5s.query.param.control;

import cn.com.telnovex.e5s.query.util.InputPerform;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;

/**
 * 单选框组
 * 各项以分号;分割，每项内的属性再按冒号:解析，
 * 使用 field 作为值，name 作为显示名称，checked 为 true 时选中。
 */
public class RadioBoxGroup extends InputControl {

	public RadioBoxGroup(ParameterOfInDef inParam, String bufferValue) {
		super(inParam, bufferValue);
	}
	
	public String getInputHtml(int index) {
		StringBuffer results = new StringBuffer();
		String attr = inParam.getInputAttr();
		String[] attrs = InputPerform.splitt(attr, ";");
		String selected="";
 		results.append("<div class=\"about\">");
 				
		for (int i = 0; i < attrs.length; i++) {
			// The reads below go through getInputAttribute, which returns this same parameter's
			// map, so parsing must come first for each segment.
			inParam.parseToThisInputAttribute(attrs[i], ":");
			results.append("<input type=\"radio\" ")
			.append("name=\"").append(this.getCtrlName()).append("\" ")
			.append(" value=\"").append((String)this.getInputAttribute().get("field")).append("\"" );
			// Unlike RadioBox, the checked flag here matches "true" in any case.
			if("true".equalsIgnoreCase((String)this.getInputAttribute().get("checked"))){
				results.append(" checked ");
			}
			
			results.append(">");
			
			results.append((String)this.getInputAttribute().get("name"))
			.append("\n");
			
			
		}
		results.append("<img border='0' src='../images/qry-group.gif'>");
		
		results.append("\n")
		.append("</div>");

		return results.toString();
	}
}
