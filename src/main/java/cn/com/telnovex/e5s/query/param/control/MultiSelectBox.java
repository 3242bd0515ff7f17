/*
 * Renders a pop-up multi-select. createOptionData writes a script defining the JavaScript array
 * dat_<id> of {value,text} objects taken from the code table. getInputHtml then writes a text
 * input and a second script that wraps the input in a MySelect object and loads that array. The
 * array script is written first so that the variable exists when the second script runs.
 */
package cn.com.telnovex.e5s.query.param.control;

import cn.com.telnovex.e5s.query.param.util.QueryCodeObject;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.jsp.JspException;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * 弹出复选
 */
public class MultiSelectBox extends InputControl {
	protected static final String DIV_MULTI_SELECT_PERFIX ="DIV_MULTI_SELECT_"; 
		
	
	public MultiSelectBox(ParameterOfInDef inParam, String bufferValue) {
		super(inParam, bufferValue);
	}
	
	public String getInputHtml(int index) throws javax.servlet.jsp.JspException {
		StringBuffer results = new StringBuffer();
		// All three come from the parameter's input attribute map; size and maxlength are emitted
		// only when non-empty.
		String size = (String) getInputAttribute().get("size");
		String maxlength = (String) getInputAttribute().get("maxlength");
		String readonly= (String)this.getInputAttribute().get("readonly");
		results.append(createOptionData());
	
 
		results.append("<input type=\"text\" id=\"").append(getCtrlId())
		.append("\" name=\"").append(this.getCtrlName()).append("\" ");
		
		// Read-only by default; only "false", in any case, makes the field editable, so a missing
		// attribute still yields readonly.
		if (!"false".equalsIgnoreCase(readonly)) results.append(" readonly=\"true\" ");
		
		if( ! (size==null || size.equals("") )){
			results.append(" size=\"").append(size).append("\" ");
		}
		if( ! (maxlength ==null || maxlength.equals("") )){
			results.append(" maxlength=\"").append(maxlength).append("\" ");
		}
		// An isNeed of "1" marks the field as required for the client-side validateNotNull check.
		if(inParam.getIsNeed().equals("1")){
			results.append(" validatefunc=\"validateNotNull(e)\" ");
		}
		results.append(" value=\""+StringEscapeUtils.escapeHtml(this.inParam.getValue())+"\">");
		
		// Script variable names embed the control id, so id paramOfInDefs_2 gives
		// ctrl_paramOfInDefs_2 and mysel_paramOfInDefs_2; the drop-down is 300 by 160 pixels.
		results.append("\n<script type=\"text/javascript\" language=\"javascript\">")
		.append("\n")
		.append("var ctrl_").append(getCtrlId()).append(" = document.getElementById( '")
		.append(this.getCtrlId()).append("' );")
		.append("\n")
		.append("var mysel_").append(this.getCtrlId()).append(" = new MySelect(ctrl_").append(this.getCtrlId()).append(");")
		.append("\n")
		.append("mysel_").append(this.getCtrlId()).append(".dropWidth = 300;")
		.append("\n")
		.append("mysel_").append(this.getCtrlId()).append(".dropHeight = 160;")
		.append("\n")
		.append("mysel_").append(this.getCtrlId()).append(".loadMultiSelect( dat_")
		.append(this.getCtrlId()).append(" );")
		.append("\n")
		.append("</script>")
		.append("\n");
		
		return results.toString();
	}
	
	protected String createOptionData() throws JspException{
		String codeType = this.inParam.getCodeType();
		// The code type is trimmed. A null type only works if codeData is already loaded, because
		// otherwise makeCodeCollection throws.
		if(codeType !=null){ codeType= codeType.trim(); }
		Collection codes = getQueryCodeTable( codeType );
		
		List codeList = new ArrayList(codes);
		Iterator it = codeList.iterator();
		
		StringBuffer results = new StringBuffer("<script language=\"JavaScript\" type=\"text/javascript\">")
		.append("\n");
		
		results.append("var dat_").append(this.getCtrlId()).append(" = new Array(").append("\n");
		while(it.hasNext()){
			Object obj = it.next();
			// Entries that are not QueryCodeObject are left out of the array.
			if(!(obj instanceof QueryCodeObject)){
				continue;
			}
			QueryCodeObject code= (QueryCodeObject)obj;
			
			// Code and display name are escaped for JavaScript string literals because they sit
			// inside double quotes in the generated array.
			results.append(" {\"value\":\"").append(StringEscapeUtils.escapeJavaScript(code.getDm())).append("\", \"text\":\"")
			.append(StringEscapeUtils.escapeJavaScript(code.getDmzw_mc())).append("\"}");
			
			// A comma goes between entries but not after the last one.
			if (it.hasNext()) {
				results.append(",");
			}
			
			results.append("\n");
		}
		results.append(");").append("\n");
		results.append("</script>").append("\n");
		
		return results.toString();
	}
	
	/**
	 * Rows after the header row become QueryCodeObject entries, with columns mapped in header
	 * order. The list is stored as page attribute "DM_SWJG_T", so pageContext must be set.
	 */
	protected void makeTestCodeTable(){
		String[][] testCode = { {"DMLX", "DMMC", "DM", "DMZW_MC", "SJDM"},
		 {"SWJG_QJ_DM_JZ", "030000", "030000", "思明区局", "000000"},
		 {"SWJG_QJ_DM_JZ", "050000", "050000", "海沧区局", "000000"},
		 {"SWJG_QJ_DM_JZ", "060000", "060000", "湖里区局", "000000"},
		 {"SWJG_QJ_DM_JZ", "110000", "110000", "集美区局", "000000"},
		 {"SWJG_QJ_DM_JZ", "120000", "120000", "同安区局", "000000"},
		 {"SWJG_QJ_DM_JZ", "130000", "130000", "翔安区局", "000000"},
		 {"SWJG_QJ_DM_JZ", "900000", "900000", "直征局", "000000"},
		 {"SWJG_QJ_DM_JZ", "910000", "910000", "外税分局", "000000"},
		 {"SWJG_QJ_DM_JZ", "950000", "950000", "象屿区局", "000000"},
		 {"SWJG_QJ_DM_JZ", "980000", "980000", "火炬开发区局", "000000"}		
		};

		List codeList = new ArrayList();
		for(int ii=1; ii<testCode.length; ii++){
			QueryCodeObject code = new QueryCodeObject();
			code.setDmlx(testCode[ii][0]);
			code.setDm_mc(testCode[ii][1]);
			code.setDm(testCode[ii][2]);
			code.setDmzw_mc(testCode[ii][3]);
			code.setSjdm(testCode[ii][4]);
			codeList.add( code);
		}
		this.getPageContext().setAttribute("DM_SWJG_T", codeList);
	}
}
