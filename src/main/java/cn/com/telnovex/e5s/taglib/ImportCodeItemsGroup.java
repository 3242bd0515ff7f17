/*
 * Builds the list of codes for one code type, optionally narrowed by a parent code given in one of
 * the attributes n1 to n8, and stores it as a page attribute. doStartTag resolves the type, picks
 * the first non-blank n attribute, and resolves it through session getters when it is a dotted
 * expression. It then writes the result back into that attribute and calls getCodes or
 * getCodesGroup on the code table. A "请选择..." item stands in when no codes are found, and
 * GetLimitRs.getLimitRs filters the final list.
 */
package cn.com.telnovex.e5s.taglib;

import cn.com.telnovex.e5s.constant.WebConstant;
import cn.com.telnovex.e5s.utility.CodeItem;
import cn.com.telnovex.e5s.utility.CodeManager;
import cn.com.telnovex.e5s.utility.CodeTable;
import cn.com.telnovex.e5s.utility.GetLimitRs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.RequestUtils;

public class ImportCodeItemsGroup extends TagSupport {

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
	private String codeId = null;
	/**
	 * Passed unchanged as the last argument of getCodesGroup.
	 */
	private String equ = null;
	private String n1;
    private String n2;
    private String n3;
    private String n4;
    private String n5;
    private String n6;
    private String n7;
    private String n8;
	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setCodeId(String codeId) {
		this.codeId = codeId;
	}
	
	public void setEqu(String equ)
	{
		this.equ = equ;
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
	public ImportCodeItemsGroup() {
		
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
		
		// Unlike ImportCodeItems, this reads the table from the servlet context attribute first
		// and builds it through CodeManager only when that attribute is missing.
		CodeTable codeTable = (CodeTable)context.getAttribute(WebConstant.codeTable);
		if (codeTable == null) 
		{
			CodeManager.getInstance();
			codeTable = CodeManager.getCodeTable();
			context.setAttribute(WebConstant.codeTable, codeTable);
		}
		
		// A lookup failure or a non-String value is only printed and leaves codeType null.
		if(codeType==null)
		{
			try 
			{
	        	Object value=null;
	        	value = RequestUtils.lookup(pageContext,name,property,scope);
	        	this.codeType = (String)value;
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}		    
		}
		
		//得到父节点的n#值
		String codeNo = null;
		
		// Precedence runs from n1 to n7, and the first non-blank value wins; n8 is taken whenever
		// the others are blank, even if n8 itself is null or blank.
		if(n1 != null && !n1.trim().equals(""))
		{
			codeNo = n1;
		}
		else if(n2 != null && !n2.trim().equals(""))
		{
			codeNo = n2;
		}
		else if(n3 != null && !n3.trim().equals(""))
		{
			codeNo = n3;
		}
		else if(n4 != null && !n4.trim().equals(""))
		{
			codeNo = n4;
		}
		else if(n5 != null && !n5.trim().equals(""))
		{
			codeNo = n5;
		}
		else if(n6 != null && !n6.trim().equals(""))
		{
			codeNo = n6;
		}else if(n7 != null && !n7.trim().equals(""))
		{
			codeNo = n7;
		}else
		{
			codeNo = n8;
		}
		
		//若父节点为空，赋初始值
		if(codeNo==null){
			codeNo="";
		}
		
		boolean hasMore = true;
		String bodyNext = codeNo + ".";
		String bodySub = codeNo + ".";
		int bodyCount = 0;
		String topNode = codeNo;
		Object topNodeHandle = null;
		Object result = null;
		Class cls = null;
		Class [] params = null;
		// A dot after the first character turns on the getter walk; values such as "05" or ".05"
		// are used literally.
		int length = topNode.indexOf(".");
		//n#值为"sessionName.property..."形式的表达式时，从session对象开始逐级调用getter取值
		while(hasMore && length > 0)
		{
			bodyCount++;
			int nextLength = bodyNext.length();
			
			if(bodyNext.indexOf(".") <= 0 || nextLength == 0)
			{
				hasMore = false;
			}

			if(bodyNext.indexOf(".") > 0 && nextLength > 0)
			{
				int nextStart = bodyNext.indexOf(".");
				String bodyHead = bodyNext.substring(0,nextStart);
				bodyNext = bodyNext.substring(nextStart + 1);
				
				nextStart = bodyNext.indexOf(".");
				if(nextStart >= 0)
				{
					bodySub = bodyHead + "." + bodyNext.substring(0, nextStart);

				}
			}
								
			topNode = bodySub;
			if(topNode.indexOf(".") > 0 && bodyNext.length() > 0)
			{
				int dot = topNode.indexOf(".");
				String sessionLabel = topNode.substring(0, dot);

				if(bodyCount == 1)
				{
					// Only the first segment names a session attribute. A missing one leaves the
					// expression unresolved.
					topNodeHandle = this.pageContext.getSession().getAttribute(sessionLabel);
				}
				else
				{
					topNodeHandle = result;
				}
				// A null handle, whether from a missing session attribute or from a getter that
				// failed or returned null, ends the walk with result null, which becomes the empty
				// string below.
				if(topNodeHandle == null)
				{
					result = null;
					break;
				}
				
				cls = topNodeHandle.getClass(); 
				topNode = topNode.substring(dot + 1);
				// The segment text is capitalised after "get", so "dept" calls getDept().
				// getMethod is used, so only public methods are found.
				String methodName = "get" + topNode.substring(0,1).toUpperCase() + topNode.substring(1);
				result = null;

				try 
				{	
					if(topNode.indexOf("(") < 0)
					{
						java.lang.reflect.Method mt = cls.getMethod(methodName, params);    
						result = mt.invoke( topNodeHandle, null );	
					}
					else
					{				
						// A segment such as "role(admin)" calls getRole with the single String
						// argument "admin", which is the text between the first "(" and the last
						// character. The argument cannot contain a dot, because dots split the
						// segments.
						int start = topNode.indexOf("(");
						String param = topNode.substring(start+1,topNode.length()-1);
						
						start = methodName.indexOf("(");
						methodName = methodName.substring(0,start);
						
						Class[] p =new Class[1];
						p[0] = param.getClass();
						
						Object[] o = new Object[1];
						o[0] = param;
						
						Method mt = topNodeHandle.getClass().getMethod(methodName, p) ;
						result = mt.invoke( topNodeHandle, o );
					}
				} catch (NoSuchMethodException nt) 
				{
					// A failed call is only printed. result stays null, so the expression is
					// left unresolved.
					nt.printStackTrace();
				} catch (InvocationTargetException e) 
				{
					e.printStackTrace();
				} catch (IllegalAccessException e) 
				{
					e.printStackTrace();
				}
				catch(Exception e) 
				{
					e.printStackTrace();
				}
			}
		}
		
		if(result == null)
		{
			result = "";
		}
		if(topNode == null)
		{
			topNode = "";
		}
		
		//若传入的n#值为表达式，则取表达式的值赋予n1-n8，否则直接赋值
		if(length > 0)
			topNode = result.toString();
		// The same precedence as the selection writes the resolved value back, so getCodesGroup
		// sees it in the same position; n8 is overwritten only when it was non-blank. An
		// unresolved expression therefore empties that attribute: n2 = "user.dept" with no user in
		// the session gives n2 = "", and the whole type is listed.
		if(n1 != null && !n1.trim().equals(""))
		{
			n1 = topNode;
		}
		else if(n2 != null && !n2.trim().equals(""))
		{
			n2 = topNode;
		}
		else if(n3 != null && !n3.trim().equals(""))
		{
			n3 = topNode;
		}
		else if(n4 != null && !n4.trim().equals(""))
		{
			n4 = topNode;
		}
		else if(n5 != null && !n5.trim().equals(""))
		{
			n5 = topNode;
		}
		else if(n6 != null && !n6.trim().equals(""))
		{
			n6 = topNode;
		}else if(n7 != null && !n7.trim().equals(""))
		{
			n7 = topNode;
		}else if(n8 != null && !n8.trim().equals(""))
		{
			n8 = topNode;
		}
		
		Collection col;
		// With hasAll "true" no group filter applies: every code of the type follows the "全部"
		// item, and a null from getCodes gives the default item below.
		if(this.hasAll != null && this.hasAll.trim().equals("true"))
		{
			ArrayList list=new ArrayList();
			CodeItem item = new CodeItem("%","全部", "%", "%", "%", "%", "%", "%", "%", "%", "%");
			list.add(item);
			Collection codes = codeTable.getCodes(this.codeType);
			if(codes != null)
				list.addAll(codes);
			col = (codes == null) ? null : list;
		}
		else
		{
			// An empty parent, whether never given or resolved to nothing, lists every code of the
			// type instead of a group.
			if(topNode==null||topNode.equals(""))
			{
				col = codeTable.getCodes(this.codeType);
				
			}else{
				col = codeTable.getCodesGroup(this.codeType,n1,n2,n3,n4,n5,n6,n7,n8,equ);
			}
		}
		//代码表中没有该类型的代码时，给出默认选项
		if(col==null){
			CodeItem coseItem = null;
			coseItem = new CodeItem("#","请选择...", "#", "#", "#", "#", "#", "#", "#", "#", "#");
			Collection codeItem=new Vector();
			codeItem.add(coseItem);
			
			// col is never null past this point, so unlike in ImportCodeItems the limit filter is
			// applied to every result, including this placeholder.
			col=codeItem;
		}
		
		//代码权限限制
		col=GetLimitRs.getLimitRs(codeType,col);
		
		pageContext.setAttribute(collection,col);
		// codeType is cleared after every run, even when it was set as an attribute, so a reused
		// instance without a new setCodeType call falls back to the name and property lookup.
		codeType=null;
		return SKIP_BODY;
	}

	public int doEndTag() throws JspTagException 
	{
		return EVAL_PAGE;
	}
	/**
	 * @param n1 the n1
	 */
	public void setN1(String n1) {
		this.n1 = n1;
	}

	/**
	 * @param n2 the n2
	 */
	public void setN2(String n2) {
		this.n2 = n2;
	}

	/**
	 * @param n3 the n3
	 */
	public void setN3(String n3) {
		this.n3 = n3;
	}

	/**
	 * @param n4 the n4
	 */
	public void setN4(String n4) {
		this.n4 = n4;
	}

	/**
	 * @param n5 the n5
	 */
	public void setN5(String n5) {
		this.n5 = n5;
	}
    /**
	 * @param n6 the n6
	 */
	public void setN6(String n6) {
		this.n6 = n6;
	}
    /**
	 * @param n7 the n7
	 */
	public void setN7(String n7) {
		this.n7 = n7;
	}
    /**
	 * @param n8 the n8
	 */
	public void setN8(String n8) {
		this.n8 = n8;
	}

	 /**
	  * 按codeNo的数值升序排序（双向冒泡）
	  * @param coli
	  * @return
	  */
	private Collection sortCodeitem(Collection coli){
			 // Same bidirectional bubble sort as in ImportCodeItems: it sorts ascending by the
			 // integer value of codeNo and returns a new ArrayList once a pass makes no swap. A
			 // non-numeric codeNo throws NumberFormatException.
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
	
	/**
	 * 分析自定义标签group中的属性的值
	 * @param codeNo
	 */
	private String analyseLabel(String codeNo)
	{
		//若父节点为空，赋初始值
		if(codeNo==null){
			codeNo="";
		}
		
		// Resolves one n value the same way as doStartTag. A dotted expression is walked from the
		// session attribute through the getters, and the final value's toString is returned;
		// otherwise the input comes back unchanged, with null turned into the empty string.
		boolean hasMore = true;
		String bodyNext = codeNo + ".";
		String bodySub = codeNo + ".";
		int bodyCount = 0;
		String topNode = codeNo;
		Object topNodeHandle = null;
		Object result = null;
		Class cls = null;
		Class [] params = null;
		int length = topNode.indexOf(".");
		while(hasMore && length > 0)
		{
			bodyCount++;
			int nextLength = bodyNext.length();
			
			if(bodyNext.indexOf(".") <= 0 || nextLength == 0)
			{
				hasMore = false;
			}

			if(bodyNext.indexOf(".") > 0 && nextLength > 0)
			{
				int nextStart = bodyNext.indexOf(".");
				String bodyHead = bodyNext.substring(0,nextStart);
				bodyNext = bodyNext.substring(nextStart + 1);
				
				nextStart = bodyNext.indexOf(".");
				if(nextStart >= 0)
				{
					bodySub = bodyHead + "." + bodyNext.substring(0, nextStart);

				}
			}
								
			topNode = bodySub;
			if(topNode.indexOf(".") > 0 && bodyNext.length() > 0)
			{
				int dot = topNode.indexOf(".");
				String sessionLabel = topNode.substring(0, dot);

				if(bodyCount == 1)
				{
					topNodeHandle = this.pageContext.getSession().getAttribute(sessionLabel);
				}
				else
				{
					topNodeHandle = result;
				}
				
				cls = topNodeHandle.getClass(); 
				topNode = topNode.substring(dot + 1);
				String methodName = "get" + topNode.substring(0,1).toUpperCase() + topNode.substring(1);

				try 
				{	
					if(topNode.indexOf("(") < 0)
					{
						java.lang.reflect.Method mt = cls.getMethod(methodName, params);    
						result = mt.invoke( topNodeHandle, null );	
					}
					else
					{				
						int start = topNode.indexOf("(");
						String param = topNode.substring(start+1,topNode.length()-1);
						
						start = methodName.indexOf("(");
						methodName = methodName.substring(0,start);
						
						Class[] p =new Class[1];
						p[0] = param.getClass();
						
						Object[] o = new Object[1];
						o[0] = param;
						
						Method mt = topNodeHandle.getClass().getMethod(methodName, p) ;
						result = mt.invoke( topNodeHandle, o );
					}
				} catch (NoSuchMethodException nt) 
				{
					nt.printStackTrace();
				} catch (InvocationTargetException e) 
				{
					e.printStackTrace();
				} catch (IllegalAccessException e) 
				{
					e.printStackTrace();
				}
			}
		}
		
		//若传入的n#值为表达式，则返回表达式的值，否则直接返回
		if(length > 0)
			codeNo = result.toString();
		
		// For example, "user.dept" returns the toString of getDept() on session attribute user,
		// while "05" returns "05".
		return codeNo;
	}
}
