/*
 * Renders a parameter as a text input that opens a calendar picker on click. The input gets a
 * fresh generated id and optional size and maxlength values from the input attributes. It is
 * rendered disabled when readonly is "true" and gets a not-null validator when the parameter is
 * required. The parameter type chooses the argument passed to calendar, and the current value is
 * written HTML-escaped.
 */
package cn.com.telnovex.e5s.query.param.control;

import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;
import cn.com.telnovex.frame.busirealization.utility.CreateSequence;

import org.apache.commons.lang.StringEscapeUtils;

public class CalendarBox extends InputControl {

	public CalendarBox(ParameterOfInDef inParam, String bufferValue){
		super(inParam,bufferValue);
	}
	
	@Override
	public String getInputHtml(int index) {
		
        // A new id is generated on every render, so repeated controls do not share an id.
        String randomid="id" + CreateSequence.getUUID(); 
		StringBuffer results =new StringBuffer() ;
		
		  String size=(String)getInputAttribute().get("size");
	        String maxlength=(String)getInputAttribute().get("maxlength");
	        String readonly=(String)getInputAttribute().get("readonly");
        results.append("<input type=\"text\"  name=\"").append(getCtrlName()).append("\"");
        	results.append(" id=\"" + randomid + "\"");
        // Only the exact string "true" disables the input.
        if(readonly!=null && readonly.equals("true"))
        	results.append(" disabled=\"true\" ");
        if(null != size && !size.equals(""))
        {
        	results.append(" size=\"").append(size).append("\" ");
        }
        if(null != maxlength && !maxlength.equals(""))
        {
        	results.append(" maxlength=\"").append(maxlength).append("\" ");
        }
        // isNeed is compared without a null check, so the parameter must have it set.
        if(inParam.getIsNeed().equals("1"))
        	results.append(" validatefunc=\"validateNotNull(e)\" ");
        
        
        String paratp=this.getInParam().getParameterType();
      CreateSequence.getUUID();
        // Types "12" and "13" pass 'y' to calendar, type "11" passes 'ym', and any other type
        // passes 'ymd'. Every branch adds the same onblur handler and the escaped value.
        if("12".equals(paratp) || "13".equals(paratp)){
        	results.append(" onclick=\"calendar('y');DivOver('oDiv');").append("\" onblur=\"dateOnblur(this);").append("\" value=\"").append(StringEscapeUtils.escapeHtml(inParam.getValue() == null ? "" : inParam.getValue())).append("\">");
        }
        else if("11".equals(paratp)){
        	results.append(" onclick=\"calendar('ym');DivOver('oDiv');").append("\" onblur=\"dateOnblur(this);").append("\" value=\"").append(StringEscapeUtils.escapeHtml(inParam.getValue() == null ? "" : inParam.getValue())).append("\">");
        }else
        	
        	results.append(" onclick=\"calendar('ymd');DivOver('oDiv');").append("\" onblur=\"dateOnblur(this);").append("\" value=\"").append(StringEscapeUtils.escapeHtml(inParam.getValue() == null ? "" : inParam.getValue())).append("\">");

        return results.toString();
	}

	
}
