/*
 * Renders a Struts submit button whose onclick script is rebuilt to chain a guard, optional form
 * validation and a submit-status call, and whose output depends on an operation permission check.
 * doStartTag builds the script, applies the default button style and, when the eTaxBuilder
 * property is "1", resolves an operation key and stores the checker's answer in hasPermission.
 * doEndTag reads that flag to write nothing, a disabled button or a normal one, optionally
 * preceded by a script that redirects the form when busId is set. release resets the per-use
 * fields so a reused instance starts clean.
 */
package cn.com.telnovex.e5s.taglib;

import cn.com.telnovex.e5s.parameter.ParameterAccess;
import cn.com.telnovex.e5s.utility.OperatePermMgr;
import cn.com.telnovex.e5s.utility.OperatePermission;
import cn.com.telnovex.frame.constant.SystemConfig;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.ResponseUtils;

/**
 * @describe 覆盖struts标签submit
 */
public class SubmitTag extends org.apache.struts.taglib.html.SubmitTag {

	// 受权限控制的操作标识
	private String operation;
	/**
	 * Stays true unless the permission check in doStartTag returns false, so with permission
	 * control off every button renders normally.
	 */
	private boolean hasPermission=true;//对象是否受保护
	/**
	 * Only read when hasPermission is false: true renders the button disabled, false writes
	 * nothing at all.
	 */
	private boolean disableView=true;//如果没有权限是否 显示该对象
	private String action=null;
	//是否验证自定义表单区域
	private boolean validateForm=false;
	private String validateArea=null;
	public String getOperation() {
		return operation;
	}
	public void setOperation(String operation) {
		this.operation = operation;
	}
	public SubmitTag(){
		super();
	}
	public void release(){
		super.release();
		hasPermission=true;
		disableView=true;
		action=null;
		validateForm=false;
		operation=null;
		validateArea=null;
		busId=null;
	}
	
	public int doStartTag() throws JspException {
		StringBuffer sb=new StringBuffer();
		// Rewrites an onclick such as "return check();" into "if(!check()){ return false;} " so
		// that the script appended below still runs; a bare return would end the handler before
		// validation and the status call.
		if(this.getOnclick()!=null&&(getOnclick().startsWith("return"))){
			sb.append("if(!");
			sb.append(this.getOnclick().replaceAll("return|;", "").trim());
			sb.append("){ return false;} ");
			this.setOnclick(sb.toString());
		}
	
		// Forms of validateArea: "{a,b}" yields the raw text a,b as the arguments, an unquoted
		// "area1" becomes 'area1', and text already holding a quote is used as is. With only
		// validateForm set, null becomes "" and then '', giving validateForm('').
		if(validateForm||validateArea!=null){
			validateArea=validateArea==null?"":validateArea;
			if(validateArea!=null&&validateArea.indexOf("{")>-1){
				validateArea=StringUtils.substringBetween(validateArea, "{", "}");				
			}else if(validateArea!=null&&validateArea.indexOf("'")<0){
				validateArea="'"+validateArea+"'";//添加单引号
			}
			this.setOnclick((this.getOnclick()==null?"":(this.getOnclick()+";"))
					+"if(!validateForm("+validateArea+")){return false;}"
					+"try{showSubmitStatus();}catch(e){}");			
		}else{
			this.setOnclick((this.getOnclick()==null?"":(this.getOnclick()+";"))
			+"try{showSubmitStatus();}catch(e){}");
		}
		HtmlSytleDefault.setDefualtButtonStyle(this);
		
		// A missing property counts as "0", which turns off both the derived operation key and the
		// permission check.
		String eTaxBuilder=SystemConfig.getProp("eTaxBuilder");
		if(eTaxBuilder==null) eTaxBuilder="0";
		
		if(operation==null && eTaxBuilder.equals("1")){
			String SubmitControl=null;
			// SubmitControl is cached in the servlet context, so the parameter is looked up once
			// per application and defaults to "N" when absent.
			SubmitControl=(String)pageContext.getServletContext().getAttribute("SubmitControl");
			if(SubmitControl==null){
				SubmitControl=ParameterAccess.getSimpleParameter("SubmitControl");
				if(SubmitControl==null)
					SubmitControl="N";
				pageContext.getServletContext().setAttribute("SubmitControl", SubmitControl);
			}
			if(SubmitControl!=null&&SubmitControl.trim().equals("Y")){
				try{
					// Derives the key from the current Struts mapping, e.g. path "/foo" and
					// property "save" give "/foo#save". Any failure here, such as a missing
					// mapping attribute, leaves operation null and skips the check.
					operation=((ActionMapping)pageContext.getRequest().getAttribute("org.apache.struts.action.mapping.instance")).getPath()+"#"+property;
				}
				catch(Exception te){
					operation=null;
				}
			}
		}
		//是否启用模块操作权限
		if(operation!=null&&!operation.equals("")&&eTaxBuilder.equals("1")){
			OperatePermission operatePerm=OperatePermMgr.getOperatePerm();
			try {
				// If the checker throws, hasPermission keeps its current value, which is true
				// after release or construction.
				hasPermission=operatePerm.checkOperatePerm(operation, (HttpServletRequest)pageContext.getRequest());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Clears label text before the body is evaluated, so only this use's body can supply it.
		text=null;
		// The operation attribute is consumed here; clearing it makes a reused instance derive or
		// receive it again.
		this.operation=null;
		return EVAL_BODY_BUFFERED;
	}


	public int doEndTag() throws JspException {

		// Initialize variables we will need

		String label = value;

		// Label precedence is value first, then body text, then "Submit" when both are null or
		// empty.
		if (label == null && text != null)

			label = text;

		if (label == null || label.length() < 1)

			label = "Submit";

		StringBuffer results = new StringBuffer();

		if(!hasPermission) {
			if(!disableView){
				return EVAL_PAGE;
			}else{
				this.setDisabled(true);
			}

		}

		// The hidden pathUrl field receives the form's original action plus '?' and the button
		// property. document.forms[0] is then pointed at a fixed submit URL carrying busId as
		// lcbh. The property is renamed to b_tijiao before the name is written below, so the
		// button submits under that name.
		if(busId !=null){
			results.append("<input type=\"hidden\" name=\"pathUrl\"  id=\"pathUrl\" >");
			results.append("<script>");
			//暗存form原本的action			
			results.append("document.getElementById('pathUrl').value=document.forms[0].action+'?"+this.getProperty()+"';");
			results.append("document.forms[0].action='/localtax/tyzlrd/tijiao.do?b_tijiao=true&lcbh="+busId+"';");
			results.append("</script>");
			this.setProperty("b_tijiao");
		}
		
		results.append("<input type=\"submit\" name=\"");
		// Render the required HTML attributes
		results.append(property);
		results.append("\"");
	
		if (accesskey != null) {
			results.append(" accesskey=\"");
			results.append(accesskey);
			results.append("\"");
		}
		if (tabindex != null) {
			results.append(" tabindex=\"");
			results.append(tabindex);
			results.append("\"");
		}
		results.append(" value=\"");
		results.append(label);
		results.append("\"");
		results.append(prepareEventHandlers());
		results.append(prepareStyles());

		// Render this element to our writer

		results.append(">");
		ResponseUtils.write(pageContext, results.toString());
		operation=null;
		return EVAL_PAGE;

	}
	public void setDisableView(boolean disableView) {
		this.disableView = disableView;
	}
	public boolean isDisableView() {
		return disableView;
	}
	public boolean isValidateForm() {
		return validateForm;
	}
	public void setValidateForm(boolean validateForm) {
		this.validateForm = validateForm;
	}
	public String getValidateArea() {
		return validateArea;
	}
	public void setValidateArea(String validateArea) {
		this.validateArea = validateArea;
	}
	public String getBusId() {
		return busId;
	}
	public void setBusId(String busId) {
		this.busId = busId;
	}
	/**
	 * When non-null, turns the button into a redirected submission; release resets it.
	 */
	private String busId=null; 
}
