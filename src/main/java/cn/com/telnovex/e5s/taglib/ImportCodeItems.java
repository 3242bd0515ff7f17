/*
 * Exposes the codes of one code type as a page attribute. doStartTag takes the type from codeType
 * or, when that is unset, from the bean property named by name and property in scope. It
 * optionally puts a "全部" item first, passes the result through GetLimitRs.getLimitRs and stores it
 * under the collection name. The code table comes from CodeManager; when it is absent, it is built
 * and stored in the servlet context. The body is skipped.
 */
package cn.com.telnovex.e5s.taglib;

import cn.com.telnovex.e5s.constant.WebConstant;
import cn.com.telnovex.e5s.utility.CodeItem;
import cn.com.telnovex.e5s.utility.CodeManager;
import cn.com.telnovex.e5s.utility.CodeTable;
import cn.com.telnovex.e5s.utility.GetLimitRs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import javax.servlet.ServletContext;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.RequestUtils;

public class ImportCodeItems extends TagSupport {

	/**
	 *代码表类型
	 */
	private String codeType =null;
	
	/**
	 *目标Collection的name
	 */
	private String collection =null;
	
	/**
	 *action中在request或session Attribute中设置的name<br>
	 */
	private String name=null;

	/**
	 *action中在request或session Attribute中设置的name 的property
	 */
	private String property = null;
	
	/**
	 * 是否有全部这一选项
	 */
	private String hasAll = null;
	
	private String scope=null;//作用域
	
	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 是否有"全部"选项
	 * @param hasAll
	 */
	public void setHasAll(String hasAll) {
		this.hasAll = hasAll;
	}
	/**
	 * 设置property
	 * @param property
	 */
	public void setProperty(String property) {
		this.property = property;
	}
	/**
	 * 设置作用域作用域
	 * @param scope 作用域
	 */
	public void setScope(String scope) {
		this.scope = scope;
	}
	/**
	 * Constructor
	 */
	public ImportCodeItems() {
		
	}
	
	/**
	 * 设置页面引用的collection名称
	 * @param collection collection名称
	 */
	public void setCollection(String collection) 
	{
		this.collection = collection;
	}
	
	
	
	public int doStartTag() throws JspTagException {
		ServletContext context = pageContext.getServletContext();
		
		CodeTable codeTable = CodeManager.getCodeTable();
		if (codeTable == null) 
		{
			CodeManager.getInstance();
			codeTable = CodeManager.getCodeTable();
			context.setAttribute(WebConstant.codeTable, codeTable);
		}
		
		// Remembers whether codeType came from the lookup, so it can be cleared at the end and a
		// reused instance resolves it again instead of keeping this request's type.
		boolean lookedUp = (codeType==null);
		if(codeType==null)
		{
			try 
			{	
	        	Object value=null;
	        	value = RequestUtils.lookup(pageContext,name,property,scope);
	        	// A non-String value fails this cast; like a failed lookup, it is only printed,
	        	// and codeType stays null.
	        	this.codeType = (String)value;
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}		    
		}
		
		
		Collection col;
		// Only the text "true", ignoring surrounding spaces, adds the "全部" item whose other fields
		// are all "%". The list then always exists, even when the type has no codes.
		if(this.hasAll != null && this.hasAll.trim().equals("true"))
		{
			ArrayList list=new ArrayList();
			CodeItem item = new CodeItem("%","全部", "%", "%", "%", "%", "%", "%", "%", "%", "%");
			list.add(item);
			// getCodes may return null, and addAll on null throws NullPointerException.
			Collection codes = codeTable.getCodes(this.codeType);
			if(codes != null)
				list.addAll(codes);
			col=list;
		}
		else
		{
			col=codeTable.getCodes(this.codeType);
		}
		//代码权限限制
		if(col!=null)
			col=GetLimitRs.getLimitRs(codeType,col);
		
		// Without hasAll, a type with no codes leaves col null, so the limit filter is skipped and
		// null is stored as the attribute value.
		pageContext.setAttribute(collection,col);
		if(lookedUp)
			codeType=null;
		return SKIP_BODY;
	}

	public int doEndTag() throws JspTagException 
	{
		return EVAL_PAGE;
	}
	 /**
	  * 按codeNo的数值升序排序（双向冒泡）
	  * @param coli
	  * @return
	  */
	 @SuppressWarnings("unused")
	private Collection sortCodeitem(Collection coli){
			 // Bidirectional bubble sort by the integer value of codeNo. Each round bubbles the
			 // largest remaining item right, then the smallest left, narrowing the range, and
			 // returns a new ArrayList as soon as a pass swaps nothing. For 3, 2, 1 the forward
			 // pass gives 2, 1, 3, the backward pass gives 1, 2, 3, and the next round finds no
			 // swap. A codeNo that is not a whole number makes parseInt throw
			 // NumberFormatException.
			 int iLen=coli.size();
		 CodeItem[]	arr=new CodeItem[iLen];
		 Object[]	o=coli.toArray();
			for(int i=0;i<iLen;i++){				
				arr[i]=(CodeItem)o[i];
			}
		 int i=-1;
		 int n=arr.length;  
		 while (i<n)  {  
			    int  j=++i;
			    int  k=--n;  
			    boolean flag=false;  
			    while (j<k)
			    {  			    	

			   CodeItem menu1=arr[j];
			   String strMenuCodeNo=menu1.getCodeNo();
			   int strM=Integer.parseInt(strMenuCodeNo);
			   
			   CodeItem menu2=arr[j+1];
			   String strMenuCodeNo2=menu2.getCodeNo();
			   int strM2=Integer.parseInt(strMenuCodeNo2);
			   if(strM>strM2){
			    CodeItem tmp=arr[j];  
			    arr[j]=arr[j+1];  
			    arr[j+1]=tmp;  
			    flag=true;   
				}
			   j++;
				} 
			    if  (!flag)   return coli=new ArrayList(Arrays.asList(arr));
			    flag=false;  
			    j=n;  
			    while  (--j>=i) {  
			   CodeItem menu1=arr[j];
			   String strMenuCodeNo=menu1.getCodeNo();
			   int strM=Integer.parseInt(strMenuCodeNo);
			   
			   CodeItem menu2=arr[j+1];
			   String strMenuCodeNo2=menu2.getCodeNo();
			   int strM2=Integer.parseInt(strMenuCodeNo2);
			    	if(strM>strM2){
			    CodeItem tmp=arr[j];  
			    arr[j]=arr[j+1];  
			    arr[j+1]=tmp;  
			    flag=true;  
			    }  
			  }
			    if  (!flag)   return coli=new ArrayList(Arrays.asList(arr));
		  }
		
		 return coli;
		 
	 }

}
