/*
 * Data-set tag that creates a DataSetComponent at the start tag and writes it to the page at the
 * end tag. The component reads the name, primary key and initial string value through
 * DataSetParams.
 */
package cn.com.telnovex.otptag.base;

import cn.com.telnovex.frame.ui.components.data.DataSetComponent;
import cn.com.telnovex.frame.ui.components.data.DataSetParams;

import javax.servlet.jsp.JspException;

public class DataSetTag extends BaseTag implements DataSetParams {
	
	private String name;
	
	private String primaryKey;

	/**
	 * @return name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	public String getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(String key) {
		primaryKey=key;
	}
	public int doStartTag() throws JspException {
		 component=new DataSetComponent();
		 return EVAL_BODY_INCLUDE;
	}

	/**
	 * Unlike BaseTag.doEndTag, this ignores any parent container and writes to the page in every
	 * case. Failures become a JspException.
	 */
	public int doEndTag() throws JspException { 
		try {
		       this.getComponent().write(this.pageContext.getOut(), this);
		} catch (Exception e) {
			throw new JspException(e.getMessage(), e);
		}
	   return SKIP_BODY;   
	}
	/**
	 * 重置标签属性。
	 */
	public void release(){
		name=null;
		primaryKey=null;
		super.release();
	}
	private String initStringValue;
	public String getInitStringValue() {
		return initStringValue;
	}

	public void setInitStringValue(String initStringValue) {
		this.initStringValue = initStringValue;
	}
	
}
