/*
 * Renders an autocomplete combo box made of four parts: a script block declaring a JavaScript
 * array of the codes, a visible text input, a hidden list div of menu items, and a hidden input
 * holding the chosen code. getCodeScript is the entry point: it sets paraid, emits the script
 * through getCodeJavascript and getsubObjJs, then builds the option markup through
 * getSelectOptions. Script text, option arrays and pinyin strings are stored in one static map
 * shared by all instances. This caching is skipped when the control has a grant or filter
 * attribute. getSelectOptions may change hiddenvalue and txtvalue before getCodeScript settles the
 * shown value.
 */
package cn.com.telnovex.e5s.query.param.control;

import cn.com.telnovex.e5s.query.param.util.QueryCodeObject;
import cn.com.telnovex.frame.ui.util.GetCh2Spell;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;
import cn.com.telnovex.e5s.utility.CodeManager;
import cn.com.telnovex.util.tools.string.EbisStringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ComBox extends InputControl{
	/**每个控件生产的随机ID，页面上唯一*/
	private String randomid="";
	/**当前显示的名称*/
	private String txtvalue="";
	/**当前的值*/
	private String hiddenvalue="";
	private String[] pin;
	/**检索字符串长度**/
	private String size="";
	
	/**
	 * Set from the parameter at the start of getCodeScript; it is the cache key for the script
	 * array and forms the id "fat" + paraid.
	 */
	String paraid = "";
	
	/**
	 * The code type; it begins the cache key of the option markup.
	 */
	private String cacheKey="";
	
	public ComBox(ParameterOfInDef inParam,String bufferValue) {
		super(inParam,bufferValue);
	}
	
	public String getInputHtml(int index){

		return getCodeScript(index);
		
	}


	/** 
	 * 产生下拉框的代码和javascript函数 
	 */
	 public String getCodeScript(int index){
		 this.paraid = this.inParam.getParaid();
		randomid="id"+String.valueOf((int)(Math.random()*100000));
		StringBuffer results=new StringBuffer();
		//子对象树形分类代码树有子树，关联对应树
		String subobject=(String)getInputAttribute().get("subobject");
		//引用人员树形分类代码树有子树，关联对应树
		String fatparaid=(String)getInputAttribute().get("fatcode");
		
		// This must follow the assignment of paraid, because the script is cached and looked up
		// under paraid.
		results.append(getCodeJavascript(String.valueOf(index)));
		cacheKey=inParam.getCodeType();
		// The key joins the code type, "0" and the isall, hasselect, isshort and size attributes
		// with "|", e.g. "T10|true|null|null|null" when only isall is set. The array holds the
		// item markup, the input size, the default code and the default text.
		String[] selectOptions=getSelectOptions(cacheKey+"0"+"|"+getInputAttribute().get("isall")+"|"+getInputAttribute().get("hasselect")+"|"+getInputAttribute().get("isshort")+"|"+getInputAttribute().get("size"));
		
		//显示默认值
		if(inParam.getValue()!=null)
			hiddenvalue=inParam.getValue();
		else
			hiddenvalue=selectOptions[2];
		// An empty or "00" code shows the default text from the options; any other code shows
		// code-name via CodeManager, e.g. 12 named X gives "12-X".
		if(txtvalue==null||txtvalue==""){
			if (EbisStringUtils.isEmpty(hiddenvalue)||hiddenvalue.equals("00")){
				txtvalue = selectOptions[3];				
			}else{
				String tmpCodeName = CodeManager.getInstance().getCodeName(inParam.getCodeType(), hiddenvalue);
				txtvalue=hiddenvalue+"-"+tmpCodeName;
			}
		}
		results.append("<table cellspacing=\"0\" cellpadding=\"0\"><tr><td><input");
		results.append(" name=\"");
		results.append("cqap_combox");
		results.append("\"");
		results.append(" id=\"")
			   .append(randomid)
			   .append("\" size=\"")
			   .append(selectOptions[1])
			   .append("\" value=\"")
			   .append(escapeAttr(txtvalue))
				.append("\"  onfocus=\"");
		//如果是引用人员
		if (!EbisStringUtils.isEmpty(fatparaid)){
			// With a fatcode attribute, focusing first calls getSubFromFat with "fat" plus that
			// attribute.
			results.append("getSubFromFat('fat" + fatparaid + "');");
		}
		results.append("AC_OnFocus(this)\"")
			   .append(" onblur=\"AC_OnBlur(this)\" onpropertychange=\"AC_OnPropertyChange(this)\" " +
					   "onkeydown=\"AC_OnKeyDown(this)\" autoComplete=\"off\"");
		results.append(">");
		//动态选择提取信息
		results.append("<DIV class=ac_menu id='").append(randomid).append("ListDiv'")
			.append(" onblur=\"AC_ListOnBlur('").append(randomid).append("')\"")
			.append(" style='FONT-SIZE: 0.9em; Z-INDEX: 1; visibility:hidden; POSITION: absolute;OVERFLOW-Y:auto;'")
			.append(" onmouseover=\"mouseOverListDivFun(event)\"")
			.append(" onmouseout=\"mouseOutListDivFun(event);\"")
			.append(" onmousedown=\"mouseDownListDivFun(event);\"");
		results.append(" nowrap>");
		results.append(selectOptions[0]);
		//结果会存起来，要记录住代码的值的，提交和修改用
		results.append("<input type=\"hidden\" name=\"")
			   .append(this.getCtrlName())
			   .append("\" id=\"")
			   .append(randomid)
			   .append("hidden")
			   .append("\" value=\"")
			   .append(escapeAttr(hiddenvalue))
			   .append("\" ");
		
		// The subobject number may be wrapped in brackets and is 1-based, e.g. "[3]" becomes "2"
		// for getControlName and getControlId; a non-numeric value throws NumberFormatException.
		if ( subobject!=null && !subobject.equals("")){
			if (subobject.startsWith("[")&&subobject.endsWith("]")){
				subobject = subobject.substring(1,subobject.length()-1);
			}
			int subindex=Integer.parseInt(subobject.trim());
			subobject=String.valueOf(subindex-1);
			results.append(" onpropertychange=\"fillSub1('")
			   .append(this.getControlName(subobject))
			   .append("', this.value, ")
			   .append(this.getControlId(subobject))
			   .append(");\" ");
		}
		
		if (inParam.getIsNeed().equals("1")){
			results.append(" fieldname=\"")
					.append(inParam.getParameterName())
					.append("\" ");
			results.append(" validatefunc=\"validateCombox(e,true)\" ");
		}
		results.append(">");
		
		// This hidden input's id has the same "fat" + parameter id form that a combo with a
		// fatcode attribute passes on focus, and its value is the id of this control's hidden code
		// input.
		results.append("<input type='hidden' name='1' value='")
		.append(randomid).append("hidden'  id='fat")
		.append(this.paraid).append("' />");
		results.append("</td>");
		results.append("<td><div id=\"")
		   .append(randomid)
		   .append("droplist")
		   .append("\" class=\"arrow\" onclick=\"ondroplist(this);\"")
		   .append(" onblur=\"drop_OnBlur(this);\">")
		   .append("6</div></td>");
		if (!inParam.getIsNeed().equals("1")){
			results.append("</tr></table>");
		}
		

		return results.toString();
	}
	
	/**
	 * Emits the opening script tag and "var " plus the control id; getsubObjJs supplies "=[...];"
	 * and the closing tag, so the two make one statement.
	 */
	private String getCodeJavascript(String index){
		StringBuffer results=new StringBuffer();
		results.append("<script type=\"text/javascript\" language=\"javascript\">").append("\n")
			.append("var ").append(this.getControlId(index)).append(getsubObjJs(this.paraid));
		return results.toString();
	}

	
	/**
	 * Each code becomes a six-string row: code, text, pinyin of the text, sjdm, fjxx and cc. The
	 * text is the short name when isshort is "true" and the full name otherwise. All fields but
	 * the code pass through escapenl.
	 */
	private String getsubObjJs(String key){
		//处理缓存的结果，查询和录入的需求不同
		if(!isCache()||!cache.containsKey(key))
		{
			String isshort=(String)getInputAttribute().get("isshort");//是否优化分类代码规则，如没有则显示长名称；
			StringBuffer results=new StringBuffer();
			results.append("=[");
			results.append("\n");		
			Collection codeList=getGrantCodeList();
			Iterator it=codeList.iterator();
			int ii=0;
			String itemText="";
			while(it.hasNext()){
				QueryCodeObject code=(QueryCodeObject)it.next();
				if(code!=null){
					results.append("\t[\"");
					results.append(code.getDm());
					results.append("\", \"");
					
					if(isshort!=null&&isshort.equals("true")){
						itemText=escapenl(code.getZwjc());
					}else{
						itemText=escapenl(code.getDmzw_mc());
					}
					
					results.append(itemText);
					results.append("\", \"");
					results.append(preparepinyin(itemText));
					results.append("\", \"");
					results.append(escapenl(code.getSjdm()));
					results.append("\", ");
					results.append("\"");
					results.append(escapenl(code.getFjxx()));
					results.append("\", ");
					results.append("\"");
					results.append(escapenl(code.getCc()));
					results.append("\"]");
					// A comma follows a row while fewer than size-1 rows precede it, e.g. with 3
					// codes rows 0 and 1 get one and row 2 none.
					if(ii++<codeList.size()-1){
						results.append(",");
					}
					results.append("\n");
				}
			}
			results.append("];").append("\n")
				   .append("</script>").append("\n");
			// Uncached controls get the text directly; otherwise it is stored under paraid and
			// read back, so later controls with the same paraid reuse it.
			if(!isCache())
				return results.toString();
			else
				cache.put(key,results.toString());
		}
		return (String)cache.get(key);
	}
	
	private String[] getSelectOptions(String key){
		//处理缓存的结果，查询和录入的需求不同
		if(!isCache()||!cache.containsKey(key))
		{
			String[] selectoptions=new String[4];
			StringBuffer results=new StringBuffer();
			String isshort=(String)getInputAttribute().get("isshort");//是否优化分类代码规则，如没有则显示长名称；
			/******是否显示全部******/
			String isall=(String)getInputAttribute().get("isall");
			
			/******是否显示请选择******/
			String hasselect=(String)getInputAttribute().get("hasselect");
			String filter=(String)getInputAttribute().get("filter");
			String arithmetic=(String)getInputAttribute().get("arithmetic");
			size=(String)getInputAttribute().get("size");
			//截取字符最大长度，初始为0
			int maxsize=0;
			
			String grant=(String)getInputAttribute().get("grant");
			
			if(!EbisStringUtils.isEmpty(filter)){
				this.setFilter(filter);
				this.setArithmetic(arithmetic);
			}
			// A missing isall counts as "true", so the "99-全部" item, whose value is empty, appears
			// unless isall is set to something else.
			if(isall==null||"".equals(isall))
			{
				isall="true";
			}
			if(isall.equals("true"))
			{
				/**显示全部**/
				results.append("<DIV class=ac_menuitem ")
				.append("  ").append("value=\"").append("").append("\" ")
				.append("pinyinValue=\"").append("qb").append("\" ")
				.append(" nowrap>").append("99-全部").append("</DIV>");
				//默认值为全部
				if(hiddenvalue.equals("")||hiddenvalue.equals("00"))
				{
					hiddenvalue="";
					txtvalue="99-全部";
				}
				maxsize="99-全部".getBytes().length;
			}
			// This runs after the isall block, so when both are on, "00" and "00-请选择..." replace
			// the all defaults, and maxsize is overwritten, not maximised.
			if(hasselect!=null&&hasselect.equals("true"))
			{
				results.append("<DIV class=ac_menuitem ")
				.append("  ").append("value=\"").append("00").append("\" ")
				.append("pinyinValue=\"").append("").append("\" ")
				.append(" nowrap>").append("00-请选择...").append("</DIV>");
				//默认值为请选择
				if(hiddenvalue.equals("")||hiddenvalue.equals("00"))
				{
					hiddenvalue="00";
					txtvalue="00-请选择...";
				}
				maxsize="00-请选择...".getBytes().length;
			}

			// This is captured before the code loop, so element 3 keeps the all/select text or the
			// earlier txtvalue; a match in the loop changes only txtvalue.
			String defaulttxt=txtvalue;
			String itemtxtshow="";
			String itemtxt="";
				//第一次显示全部代码时，赋默认值
				Collection codeList=getGrantCodeList();
				Iterator it=codeList.iterator();
				int ii=0;
				while(it.hasNext()){
					QueryCodeObject code=(QueryCodeObject)it.next();
					/*放入的代码结构例如为<DIV class=ac_menuitem value="1214" pinyinValue='rylb' nowrap>1214-工作人员岗位类别-普通</DIV>*/
					results.append("<DIV class=ac_menuitem")
					.append(" value=\"").append(code.getDm().trim()).append("\"");
					int itemsize=0;
					// The shown text is code-short name or code-name; a null name gives "code-"
					// and an empty pinyin source.
					if(isshort!=null&&isshort.equals("true"))
					{
						if(code.getZwjc()!=null)
						{
							itemtxt=code.getZwjc().trim();
							itemtxtshow=code.getDm().trim()+"-"+code.getZwjc().trim();
							itemsize=itemtxtshow.getBytes().length;
						}
						else
						{
							itemtxt="";
							itemtxtshow=code.getDm().trim()+"-";
							itemsize=(code.getDm().trim()+"-").getBytes().length;
						}
					}
					else
					{
						
						if(code.getDmzw_mc()!=null)
						{
							itemtxt=code.getDmzw_mc().trim();
							itemtxtshow=code.getDm().trim()+"-"+code.getDmzw_mc().trim();
							itemsize=itemtxtshow.getBytes().length;
						}
						else
						{	itemtxt="";
							itemtxtshow=code.getDm().trim()+"-";
							itemsize=(code.getDm().trim()+"-").getBytes().length;
							
						}
					}
					results.append(" pinyinValue='").append(preparepinyin(itemtxt)).append("' nowrap>")
					.append(itemtxtshow);
					// Compared with the trimmed code, as the item value is trimmed.
					if(code.getDm().trim().equals(inParam.getValue())){
						txtvalue=itemtxtshow;
					}
					// The first item sets maxsize when nothing set it before; after that the
					// larger value wins, e.g. items of 6 and 11 bytes give 11.
					if (maxsize==0)
						maxsize=itemsize;
						else
						{//只取最大值
							if (itemsize>maxsize)
								maxsize=itemsize;

						}
					results.append("</DIV>");
					ii++;
				}
				// This closes the list div that getCodeScript opens before appending this markup.
				results.append("</DIV>");
			//决定显示框尺寸
				if(size==null||"".equals(size))
				{
					if(maxsize>30){
						size="30";
					}else{
						size=String.valueOf(maxsize);
					}

				}
			selectoptions[0]=results.toString();
			selectoptions[1]=size;
			//设置默认显示值
			selectoptions[2]=hiddenvalue;
			selectoptions[3]=defaulttxt;
			// A cached array is returned to every later caller with the same key, and the changes
			// to hiddenvalue and txtvalue happen only on the call that builds it.
			if(!isCache())
				return selectoptions;
			else
				cache.put(key,selectoptions);	
		}
		return (String[])cache.get(key);
	}
	/**
	 * Shared by all instances, it holds script text keyed by paraid, option arrays keyed by the
	 * "|" key and pinyin keyed by source text, all in one key space; only clearComBoxCache empties
	 * it.
	 */
	static Map cache=Collections.synchronizedMap(new HashMap());
	/**
	 * The convertChinese result is cached by the input text itself.
	 */
	private String preparepinyin(String str){
		String key = str;
		if(!isCache()||!cache.containsKey(key))
		{
			String value= GetCh2Spell.convertChinese(str);
			if(!isCache())
				return value;
			else
				cache.put(key,value);
		}
		return (String)cache.get(key);
	}


	/**
	 * Caching is off when grant or filter is non-empty, because the code list then depends on the
	 * grant check or the filter.
	 */
	private boolean isCache(){
		if(getInputAttribute().get("grant")!=null&&!getInputAttribute().get("grant").equals(""))
			return false;
		if(getInputAttribute().get("filter")!=null&&!getInputAttribute().get("filter").equals(""))
			return false;
		return true;
	}
	
	/**返回授权的代码列表
	 * 
	 *
	 */
	private Collection getGrantCodeList(){
		ArrayList grantCodeList=null;
		try {				
			if(this.getCodeList()==null){	
				return new ArrayList();				
			}
			grantCodeList=new ArrayList();	
			QueryCodeObject code;
			String grant=(String)getInputAttribute().get("grant");
			if(EbisStringUtils.isEmpty(grant)){
				return this.getCodeList();
			}
			for(Iterator it=this.getCodeList().iterator();it.hasNext();){
				code=(QueryCodeObject)it.next();
				if(this.hasGrantRights(code.getDm().trim(),grant))				
					grantCodeList.add(code);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return grantCodeList;
	}  
	
	/**
	 * Later renders rebuild every entry.
	 */
	public static void clearComBoxCache(){
		if (cache!=null)cache.clear();
	}

	/**
	 * Replaces the five characters that break a quoted attribute with entities; null is returned
	 * as is.
	 */
	private static String escapeAttr(String s){
		if(s==null){
			return s;
		}
		StringBuffer sb=new StringBuffer(s.length());
		for(int i=0;i<s.length();i++){
			char c=s.charAt(i);
			switch(c){
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
