/*
 * Loads all codes of one type through GetCodesCmd and stores the returned ArrayList as the page
 * attribute named by collection; the body is skipped.
 */
package cn.com.telnovex.e5s.taglib;

import cn.com.telnovex.e5s.param.mdi.code.command.GetCodesCmd;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.CodeType;

import java.util.ArrayList;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 获取代码表
 */
public class ImportCodes extends TagSupport {

	/**
	 *代码表类型
	 */
	private String codeType =null;
	
	/**
	 *目标Collection的name
	 */
	private String collection =null;
	
	public ImportCodes() {
		
	}
	
	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}
	
	public void setCollection(String collection) 
	{
		this.collection = collection;
	}

	public int doStartTag() throws JspTagException {
		pageContext.getServletContext();
		
		// The command gets its CodeType before execute, and its codes are read only after execute
		// has run. The list is stored as returned, with no "全部" item and no limit filter.
		CodeType cot =new CodeType(codeType);
		
			// Any failure is reported as a JspTagException.
			try {
				GetCodesCmd	codesCmd = new GetCodesCmd();
				codesCmd.setCodeType(cot);
				codesCmd.execute();
				ArrayList col = codesCmd.getCodes();
				pageContext.setAttribute(collection,col);
			} catch (Exception e) {
				JspTagException jte = new JspTagException(e.toString());
				jte.initCause(e);
				throw jte;
			}		    
		
		 return SKIP_BODY;
	}

	public int doEndTag() throws JspTagException 
	{
		return EVAL_PAGE;
	}
}
