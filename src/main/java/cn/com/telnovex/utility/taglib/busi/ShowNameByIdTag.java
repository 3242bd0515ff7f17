/*
 * Shows the name that a cached code table gives for a code, as escaped text by default or as an
 * input whose value is that name. codeToName takes the code from the value attribute or the bean
 * property, then looks up the row whose codeField equals it and returns its nameField. When no
 * name is found, the code itself is shown; in label mode, a blank is shown instead when allowNull
 * is true.
 */
package cn.com.telnovex.utility.taglib.busi;

import cn.com.telnovex.system.cache.CachedTableMgr;
import cn.com.telnovex.utility.StringUtil;

import javax.servlet.jsp.JspException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.taglib.TagUtils;
import org.apache.struts.taglib.html.TextTag;

/**
 * 显示代码对应名称字符串的输出 tag.
 * <p>默认以文本形式显示,也可输出为输入框。
 *
 */
public class ShowNameByIdTag extends TextTag{
	private static Log log = LogFactory.getLog(ShowNameByIdTag.class);
	
	//支持将TEXT显示为只有文本
	protected boolean showAsLabel = true;
	public boolean isShowAsLabel(){
		return showAsLabel;
	}
	public void setShowAsLabel(boolean flag){
		showAsLabel = flag;
	}
    
    //字典表对应的码表代码
    protected String codeName = null;
    public void setCodeName(String s){codeName = s;}
    public String getCodeName(){return codeName;}

    //字典代码表中查询的字段名字,默认为DM
    protected String codeField = "DM";
    public void setCodeField(String s){codeField = s;}
    public String getCodeField(){return codeField;}   

    //字典代码表中名称字段名字
    protected String nameField = "DMZW_MC";
    public void setNameField(String s){nameField = s;}
    public String getNameField(){return nameField;}

    //字典代码找不到时是否显示代码原值,为false显示原值
    protected boolean allowNull = false;
    public boolean isAllowNull(){return allowNull;}
    public void setAllowNull(boolean b){allowNull = b;}
	
    //重载了input输出, 可按文本或输入框显示
	protected String renderInputElement() throws JspException {
	    // With showAsLabel true no input markup is produced at all.
	    if(showAsLabel)
	        return renderLabel();
	    else
	        return renderInput();
	}

		
	/**
	 * Renders the input element portion of this tag.
	 *
	 * @exception JspException if a JSP exception has occurred
	 */
	protected String renderInput() throws JspException {
		
		// Builds the same attributes as a text input, but its value attribute comes from
		// prepareValue below.
		StringBuffer results = new StringBuffer();
		
		results.append("<input");
		
		prepareAttribute(results, "type", type);
		prepareAttribute(results, "name", prepareName());
		prepareAttribute(results, "accesskey", getAccesskey());
		prepareAttribute(results, "accept", getAccept());
		prepareAttribute(results, "maxlength", getMaxlength());
		prepareAttribute(results, "size", getCols());
		prepareAttribute(results, "tabindex", getTabindex());
		prepareValue(results);
		
		results.append(prepareEventHandlers());
		results.append(prepareStyles());
		prepareOtherAttributes(results);
		results.append(getElementClose());
		
		return (results.toString());
		
	}
	  /**
	   * Renders the input element portion of this tag show as label.
	    *
	    * @return 标签对应的值
	    * @exception JspException if a JSP exception has occurred
	       */
	protected String renderLabel() throws JspException {
	    // For code "01" in a row with DMZW_MC "北京" this yields "北京"; with no match it yields "01",
	    // or "" when allowNull is true.
	    String valMC = codeToName();
	    if(valMC == null){
	    	if(!allowNull)
		    	valMC = getThisValue();
		    else
		    	valMC = "";
	    }
		
		if(valMC == null)
			valMC = "";
		StringBuffer results = new StringBuffer();
		// Escaped with TagUtils.filter before it is written as page text.
		results.append(TagUtils.getInstance().filter(valMC));
		
		return (results.toString());
		
	}
	  /**
	   * Prepare the value attribute of the rendered field.
	   *
	   * @param results The StringBuffer onto which we should append our
	   * @exception JspException if a JSP exception has occurred
	   */
	  protected void prepareValue(StringBuffer results) throws JspException {
	  	//根据参数检查对应名称值是否存在，有则显示名称值，否则按原值处理
		  String valMC = codeToName();
		  // After this fallback valMC is null only when both the value attribute and the bean
		  // property are null.
		  if(valMC == null)
		  	valMC = getThisValue();
			results.append(" value=\"");
			if (valMC != null) {
			    results.append(formatValue(valMC));
			} else if (redisplay || !("password".equals(type))) {
			    Object value = TagUtils.getInstance().lookup(pageContext, name, property, null);
			    results.append(formatValue(value));
			}
			results.append('\"');
	  }

	protected String codeToName() throws JspException {
		// An unknown codeName fails with JspException in both display modes.
		if(!CachedTableMgr.getCache().isContain(codeName))
    		throw new JspException("Not specified code table name.");
    	String value = getThisValue();
    	// Empty field names are logged and the raw code is returned as the name.
    	if(StringUtil.isEmpty(getCodeField())){
        	log.error("未指定查询的代码字段。");
			return value; 
    	}
    	if(StringUtil.isEmpty(getNameField())){
	    	log.error("未指定查询的名称字段。");
			return value;
    	}
		String mc = CachedTableMgr.getCache().getCodeValueText(codeName,getCodeField(),value,getNameField());
		return mc;
	}
	
	protected String getThisValue() throws JspException{
		if(this.value != null)
			return this.value;
		// The bean property must be a String, as the cast requires.
		Object value = TagUtils.getInstance().lookup(pageContext, name, property, null);
		return (String)value;
	}
}
