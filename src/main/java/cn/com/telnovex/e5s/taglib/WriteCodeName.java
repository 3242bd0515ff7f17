package cn.com.telnovex.e5s.taglib;

import cn.com.telnovex.e5s.constant.WebConstant;
import cn.com.telnovex.e5s.utility.CodeItem;
import cn.com.telnovex.e5s.utility.CodeManager;
import cn.com.telnovex.e5s.utility.CodeTable;

import java.util.Collection;

import javax.servlet.ServletContext;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

/**
 * 提供实现把体系标准的编号转化为名称的功能
 * 特别说明：codeType为从字典表中拿到的类型值
 * 
 * <strong:writecodename typeName="bean" typeProperty="codeType" 
 * 		noName="bean" noProperty="codeNo" filter="true"/>
 */
public class WriteCodeName extends TagSupport
{
	/** Name of bean to be written	*/
	private String typeName = null;
    private String typeProperty = null;
	private String noName = null;
    private String noProperty = null;
	private String scope = null;
	/** Should the output be filtered for sensitive characters?	 */
	protected boolean filter = true;
	/**
	 * The constructor. Create a new instance of WriteCodeName.
	 */
	public WriteCodeName()
	{

	}
	/** 代码类型所在bean的名称
	 * @param typeName
	 */
	public void setTypeName(String typeName)
	{
		this.typeName = typeName;
	}

    /** 代码类型在bean中的属性名
     * @param typeProperty
     */
    public void setTypeProperty(String typeProperty)
    {
        this.typeProperty = typeProperty;
    }

    public void setNoName(String noName)
    {
        this.noName = noName;
    }
    public void setNoProperty(String noProperty)
    {
        this.noProperty = noProperty;
    }
	/**
	 * Set the scope to be searched for the specified bean. If not specified, all scopes are searched in ascending order.
	 *
	 * @param scope
	 */
	public void setScope(String scope)
	{

		this.scope = scope;

	}

	/**
	 * Return the filter flag.
	 */
	public boolean getFilter()
	{

		return (this.filter);

	}

	/**
	 * Set the filter flag to specified value.
	 *
	 * @param filter
	 *            New filter flag
	 */
	public void setFilter(boolean filter)
	{

		this.filter = filter;

	}

	/**
	 * Process the start tag.
	 *
	 * @exception JspTagException
	 *                if a JSP error occurs
	 */
	@Override
	public int doStartTag() throws JspTagException
	{
		// With a property set, the value is read from that bean property; otherwise the bean
		// itself must be a String. Both code type and code number are needed to look up a name.
		// Otherwise the number itself is written.
		String name=null;
		String type=null;
		String no=null;
		try{
            if(typeProperty!=null){
                type= (String)RequestUtils.lookup(pageContext,typeName,typeProperty,scope);
            }else{
		    type = (String)RequestUtils.lookup(pageContext, typeName, scope);
            }
            if(noProperty!=null){
                no= (String)RequestUtils.lookup(pageContext,noName,noProperty,scope);
            }else{
           no = (String)RequestUtils.lookup(pageContext, noName, scope);
            }
		if(type!=null && no!=null)
		{
			ServletContext servletContext=this.pageContext.getServletContext();
			// The code table is cached in the servlet context on first use. Every later tag reads
			// that cached table instead of asking CodeManager again.
			CodeTable codeTable=(CodeTable)servletContext.getAttribute(WebConstant.codeTable);
			if(codeTable==null){
				CodeManager.getInstance();
				codeTable=CodeManager.getCodeTable();
				servletContext.setAttribute(WebConstant.codeTable, codeTable);
			}
			Collection c=codeTable.getCodes(type);
			if(c!=null)
			{
				Object[] ca=c.toArray();
				CodeItem ci,cin=null;
				for(int i=0;i<ca.length;i++)
				{
					ci=(CodeItem)ca[i];
					// The first item with a matching code number wins. If none matches, or the
					// type has no codes, the number is written unchanged.
					if(ci.getCodeNo().equals(no))
					{
						cin=ci;
						break;
					}
				}
				if(cin!=null)
					name=cin.getCodeName();
				else
					name=no;
			}
		}
		else
			name=no;
		if (name == null)
			name = no;

		// Filtering is on by default and escapes HTML-sensitive characters in the name.
		if (filter)
			ResponseUtils.write(pageContext, ResponseUtils.filter(name));
		else
			ResponseUtils.write(pageContext, name);
		}catch(Exception e){
			e.printStackTrace();
			throw new JspTagException(e.toString());
		}
		return (SKIP_BODY);
	}

	/**
	 * Process the end tag
	 *
	 * @exception JspTagException
	 *                if a JSP exception has occurred
	 */
	public int doEndTag() throws JspTagException
	{

		return EVAL_PAGE;

	}

}
