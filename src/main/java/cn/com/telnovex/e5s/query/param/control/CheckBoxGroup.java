/*
 * Builds a checkbox group from the input attribute, a ';'-separated list whose items are each
 * parsed with ':' into the attributes name, field and checked. Each box has its field as value and
 * its name as label. Items whose checked is "true" are pre-checked, and their fields, joined by
 * commas, go into a hidden field named after the control.
 */
package cn.com.telnovex.e5s.query.param.control;

import cn.com.telnovex.e5s.query.util.InputPerform;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;

public class CheckBoxGroup extends InputControl {

	public CheckBoxGroup(ParameterOfInDef inParam,String bufferValue) {
		super(inParam,bufferValue);
	}

	public String getInputHtml(int index){
		StringBuffer results=new StringBuffer();
		String attr=inParam.getInputAttr();
		String[] attrs=InputPerform.splitt(attr,";");
		String selected="";
		results.append("<div class=\"about\">");
		for(int i=0;i<attrs.length;i++){
			// Each item is parsed just before its name, field and checked attributes are read
			// below, so those reads refer to this item.
			this.inParam.parseToThisInputAttribute(attrs[i],":");
			results.append("<input type=\"checkbox\" name=\"")
				.append(this.getCtrlName()).append(".").append(i).append("\" "); 
			//加入显示名称
			String inputname=(String)getInputAttribute().get("name");
			//加入实际成对的值
			String inputvalue=(String)getInputAttribute().get("field");
			results.append(" value=\"");
			results.append(inputvalue);
			results.append("\"");
			//加入是否是加上的动态值			
			if("true".equals((String)getInputAttribute().get("checked"))){
				results.append(" checked ");
				selected+=(inputvalue+",");
			}	
			// The onclick passes the bare control name, not a position-based prefix.
			results.append(" onclick=\"fieldCheckGroup(',','")
				.append(this.getCtrlName())
				.append("')\" ");
			results.append(">");
			results.append(inputname).append("\n");		
		}
		results.append("<img border='0' src='../images/qry-group.gif'>");
		//转换值上去,初始一个空的值，修改的时候再加上
		results.append("<input type=\"hidden\" name=\"")
			.append(this.getCtrlName()).append("\" ");
		results.append("value=\"");
		// The trailing comma is dropped, e.g. "a,b," gives "a,b"; with nothing checked the hidden
		// value stays empty.
		if(selected.endsWith(",")){
			results.append(selected.substring(0,selected.length()-1));
		}
		results.append("\">").append("\n").append("</div>");
		return results.toString();
	}
}
