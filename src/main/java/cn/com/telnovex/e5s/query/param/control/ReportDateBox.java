/*
 * Hands rendering to ReportDateHtmlBuilder, passing the parameter cast to ReportPeriod and a
 * property prefix.
 */
package cn.com.telnovex.e5s.query.param.control;

import cn.com.telnovex.e5s.query.param.util.ReportDateHtmlBuilder;
import cn.com.telnovex.e5s.query.param.util.ReportPeriod;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;

public class ReportDateBox extends InputControl {
	public ReportDateBox(ParameterOfInDef inParam, String bufferValue) {
		super(inParam, bufferValue);		
	}

	public String getInputHtml(int index) {
		// Index 1 gives the prefix "paramOfInDefs[1].", ending in a dot so the builder can append
		// field names.
		String property = getControlerNamePrefix() +"["+index+"]".concat(".");
		ReportDateHtmlBuilder util = new ReportDateHtmlBuilder((ReportPeriod)this.inParam, property);
		
		return util.buildHtmlContentByPeriodType();
	}
	
}
