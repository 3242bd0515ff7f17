/*
 * Publishes one code-table entry to the page. doStartTag reads a code number from a bean property
 * in a scope, finds the matching item among the codes of codeType, and stores it as the page
 * attribute named by codeDetail, using a placeholder item when nothing matches. The code table
 * comes from CodeManager; when it is absent, it is built and also stored in the servlet context.
 * The body is never evaluated.
 */
package cn.com.telnovex.e5s.taglib;

import cn.com.telnovex.e5s.constant.WebConstant;
import cn.com.telnovex.e5s.utility.CodeItem;
import cn.com.telnovex.e5s.utility.CodeManager;
import cn.com.telnovex.e5s.utility.CodeTable;

import java.util.Collection;

import javax.servlet.ServletContext;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.struts.util.RequestUtils;

/**
 * 在代码表中循环找到与codeId的值匹配的CodeItem，放入页面属性codeDetail中
 */
public class ImportCodeDetails extends BodyTagSupport {

	/**
	 *代码表类型
	 */
	private String codeType = null;

	/**
	 *代码表ID
	 */
	private String codeId = null;

	/**
	 *生成的代码解析表名称
	 */
	private String codeDetail = null;
	/**
	 * Bean whose codeId property holds the code number to find; RequestUtils.lookup reads it from
	 * the given scope.
	 */
	private String name = null;

	private String scope ;//作用域
	

	/**
	 * 设置代码表类型
	 * @param codeType 代码表类型
	 */
	public void setCodeType(String codeType) {

		this.codeType = codeType;

	}


	public int doStartTag() throws JspTagException {
		try {

			ServletContext context = pageContext.getServletContext();
			CodeTable codeTable = CodeManager.getCodeTable();
				if (codeTable == null) {
					CodeManager.getInstance();
					codeTable = CodeManager.getCodeTable();
					context.setAttribute(WebConstant.codeTable, codeTable);
				}


				Collection col = codeTable.getCodes(codeType);
				CodeItem codeItem = null;
				Object value=null;
				// A missing scope becomes "session" and the field keeps that value, so a reused
				// instance stays on session scope until setScope is called again.
				if (scope == null)
					scope = "session";
				
				value = RequestUtils.lookup(pageContext, name, codeId,scope);

				// These checks on codeId itself come before the cast below. Each of these cases,
				// like an unmatched code, gives the placeholder item whose first three fields are
				// empty and whose other fields are "%".
				if (codeId == null || codeId.equals("#") || codeId.equals("")||value==null) {
					codeItem = new CodeItem("","","","%","%","%","%","%","%","%","%");
				}else{

					String targetCodeId =(String)value;

					Object[] tmpCollect =new Object[0];
					if(col!=null)
						tmpCollect = col.toArray();
					

					// Linear search in which the first item whose codeNo equals the looked-up
					// string wins; for example, the value "02" against codes 01, 02 and 03 stops
					// at the second item.
					for (int i = 0; i < tmpCollect.length; i++) {
						
						CodeItem tmpItem = (CodeItem) tmpCollect[i];


						if (tmpItem.getCodeNo().equals(targetCodeId)) {
							codeItem = tmpItem;
							break;
						} 
					}
					if (codeItem == null) {
						codeItem = new CodeItem("","","","%","%","%","%","%","%","%","%");
					}
				}
				
				pageContext.setAttribute(codeDetail, codeItem);
	

		} catch (Exception ex) {
			// On any failure the codeDetail attribute is left unset and the error is reported.
			ex.printStackTrace();
			throw new JspTagException(ex.toString());
		}
		return SKIP_BODY;
	}

	public int doEndTag() throws JspTagException {


		return EVAL_PAGE;
	}



	public void setCodeId(String codeId) {

		this.codeId = codeId;

	}

	public void setCodeDetail(String codeDetail) {

		this.codeDetail = codeDetail;

	}

	public String getCodeDetail() {

		return this.codeDetail;

	}


	public void setName(String name) {
		this.name = name;
	}



	public String getName() {

		return this.name;

	}

	public String getCodeId() {

		return this.codeId;

	}

	public String getCodeType() {

		return this.codeType;

	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getScope() {
		return scope;
	}
}
