/*
 * Builds the option list for a dictionary-backed select as a JSP tag. doStartTag fills a
 * collection of CodeItem entries and stores it in page scope under the name given by the
 * collection attribute. Entries come from one of two sources: a class named after a "diy:" prefix,
 * which receives the session's executeQueryForm, or a query on the CODE table whose filters come
 * from the n1-n8 attributes and an optional @ expression in codeType. Blank parent and child flags
 * are filled from the form's parameter definition at position tagId. For parent selects the tag
 * also writes a script that links the child select to ReadUrl, and analyseLabel turns dotted
 * labels into values read from session objects.
 */
package cn.com.telnovex.e5s.taglib;

import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.e5s.query.util.BeanGetParam;
import cn.com.telnovex.e5s.query.util.diyCodeService;
import cn.com.telnovex.e5s.utility.CodeItem;
import cn.com.telnovex.e5s.utility.DBConnectionMgr;
import cn.com.telnovex.frame.constant.SystemConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

public class SelectCodeGroup extends TagSupport {

	/**
	 * 字典代码。以 "diy:类名" 开头时由自定义类提供代码项；
	 * 含 @ 时，@ 之前为码表名，之后为条件表达式：a、b 为左右括号，c 为与，d 为或，1-8 为对应 N1-N8 字段的条件。
	 */
	
	private String codeType = null;

	/**
	 * Name of the page-scope attribute under which doStartTag stores the finished collection.
	 */
	private String collection = null;

	private String name = null;

	private String property = null;

	private String hasAll = null;

	private String scope = null;
	private String codeId = null;
	
	/*
	 * 数据取得条件
	 */
	private String equ = null;
	/**
	 * The filters for columns N1-N8 are read by property name "n1".."n8" through BeanGetParam, so
	 * the field and getter names are part of that lookup.
	 */
	private String n1 = null;
	private String n2 = null;
	private String n3 = null;
	private String n4 = null;
	private String n5 = null;
	private String n6 = null;
	private String n7 = null;
	private String n8 = null;
	
	/**
	 * Both are overwritten whenever getCodeType2 or getCodepara runs, so values set through their
	 * setters do not survive into doStartTag's query.
	 */
	private String codeType2 = "";//字典代码
	private String codepara = "";//字典条件String型
	
	/**
	 * Parsed in doStartTag as a 1-based index into the form's parameter definitions; if it is not
	 * a positive integer the tag writes nothing and sets no attribute.
	 */
	private String tagId = null;//参数定义行数
	private String tagQueryId = null;//查询标识
	private String tagIsParent = null;//是否为父级下拉框1是0否
	private String tagIsChilder = null;//是否为子级下拉框1是0否
	private String tagChilderNum = null;//子节点的参数定义序号
	
	/**
	 * Static, so setReadUrl changes the URL prefix for every instance of this tag, not just the
	 * one being configured.
	 */
	private static String ReadUrl = "/query/ReadSelectItem.jsp?ID=";

	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCodeId(String codeId) {
		this.codeId = codeId;
	}

	public void setEqu(String equ) {
		this.equ = equ;
	}

	public void setHasAll(String hasAll) {
		this.hasAll = hasAll;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public void setCollection(String collection) {
		this.collection = collection;
	}


	/**
	 * Tag attributes win over the form: only blank IsC, IsP and CNum are filled from the form's
	 * definition at index tagId-1. The work is publishing the collection and, for parent selects,
	 * writing the linking script.
	 */
	public int doStartTag() throws JspTagException {
		Collection c =  new java.util.ArrayList();
		String IsC=this.getTagIsChilder();
		String IsP=tagIsParent;
		String CNum=tagChilderNum;
		ExecuteQueryForm form=null;
		form =(ExecuteQueryForm)pageContext.getSession().getAttribute("executeQueryForm");//取form
		String FormID=this.getTagId();
		int ChilderNum=0;
		int number=0;
		try{
			// A missing or non-numeric tagId leaves number at 0, which skips every step below.
			number=Integer.parseInt(FormID);
		}catch(Exception ex){
			
		}

		if (number>0)
		{
	
			if(IsC==null||((IsC!=null)&&IsC.equals("")))//如果没有设置就从form中取得
			{
				try{
					 // An exception here leaves IsC as it was, and the database branch below then
					 // does not run, because it requires IsC to be "0".
					 if (form!=null&&form.getParamOfInDefs(number-1).isIsChilder()) IsC="1"; else IsC="0";
				}catch(Exception ex1){
					
				}
			}
			if(IsP==null||((IsP!=null)&&IsP.equals("")))
			{
				if (form!=null)
				if (form.getParamOfInDefs(number-1).isIsParent()) IsP="1"; else IsP="0";
			}
			if(CNum==null||((CNum!=null)&&CNum.equals("")))
			{
				// Only the first child number is used, even when the definition lists several.
				if (form!=null&&form.getParamOfInDefs(number-1).getChildernum().size()>0) CNum=String.valueOf((Integer)form.getParamOfInDefs(number-1).getChildernum().get(0));
			}
		
		
		
		if (codeType!=null&&codeType.startsWith("diy:"))
		{
			// Example: "diy:pkg.Cls;extra" and "diy:pkg.Cls" both give classname "pkg.Cls"; text
			// after the semicolon is not read in this method.
			int kkk=codeType.indexOf(";");
			String classname="";
			if (kkk>=0)
				classname=codeType.substring(4,kkk);
				else
				classname=codeType.substring(4);
			try
			{
				// The class needs a public no-argument constructor and must implement
				// diyCodeService; any exception while loading, casting or executing it is
				// swallowed and leaves c as the empty list created at the start.
				Class diyclass=Class.forName(classname);
				diyCodeService diy=(diyCodeService)diyclass.newInstance();
				Collection codeItems = diy.execute(form);
				c=codeItems;
			}catch(Exception ex1)
			{}

			if (IsP!=null&&IsP.equals("1")&&CNum!=null&&(!CNum.equals(""))&&form!=null)
			{
				try
				{
					if (form.getParamOfInDefs(number-1).getChildernum().size()>0)
					{
						ChilderNum=((Integer)form.getParamOfInDefs(number-1).getChildernum().get(0)).intValue();
					// Example: query id Q, tag id 2, first child 3 and the default ReadUrl write
					// "var Obj_Q_2=new
					// select('/query/ReadSelectItem.jsp?ID=3&queryWinId=...&PID=','paramOfInDefs[2].value');".
					// This branch takes queryWinId from the request only, and a null value is
					// concatenated as the text "null".
					pageContext.getOut().write("<script>"+"var Obj_"+this.getTagQueryId()+"_"+this.getTagId()+"=new select('"+ReadUrl+ChilderNum+"&queryWinId="+encodeParam(pageContext.getRequest().getParameter("queryWinId"))+"&PID=','paramOfInDefs["+(ChilderNum-1)+"].value');</script>");
					
				}
				}catch(Exception ex2)
				{}
			
			}
			pageContext.setAttribute(collection,c);
			// Cleared so the next use of this instance has no code type unless the attribute sets
			// it again.
			codeType=null;
			return SKIP_BODY;
		}
		
		
		
		
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
			// Any IsC other than "0" skips the query and publishes an empty collection; this
			// covers child selects ("1") and a flag left unset by the exception above.
			if (IsC!=null&&IsC.equals("0")){
			try {
				DBConnectionMgr db = new DBConnectionMgr();
				conn = db.getConnection();
				//maxdrop 控制下拉框最多取的条数
				int maxdrop=200;
				try {
					// 从 wh_dmbsm 读取该码表的最大条数，默认 200
					String sqlcd = "select maxdrop from wh_dmbsm where YWM_DMB = ? ";
					ps=conn.prepareStatement(sqlcd);
					ps.setString(1, getCodeType2());
					rs = ps.executeQuery();
					// Each row overwrites maxdrop, so with several matching rows the last
					// non-blank value wins; 0, no row or any error falls back to 200.
					while (rs.next()) {
						String sMaxdrop = rs.getString("maxdrop");
						if(sMaxdrop!=null && !sMaxdrop.trim().equals("")){
							maxdrop = Integer.parseInt(sMaxdrop);
						}
					}
					if(maxdrop==0){
						maxdrop=200;
					}
				}catch(Exception ee){//出错时按 maxdrop 200 继续往后处理
					maxdrop=200;			
				}finally{
					try{
						if (rs!=null) rs.close();
					}catch(Exception eex){}
					try{
						if (ps!=null) ps.close();
					}catch(Exception eex){}
					rs=null;
					ps=null;
				}
				List<String> sqlParams = new ArrayList<String>();
				StringBuffer sql=new StringBuffer("select * from CODE where CODETYPE = ? ");	
				sqlParams.add(getCodeType2());
				//判断字典代码条件方式
				if(codeType != null && getCodeType2() != null && codeType.equals(getCodeType2())){//无@字符 按老办法实现
					for (int i = 1; i <= 8; i++) {
						try {
							String value = null;
							value = (String)BeanGetParam.beanPropertyValueObject(this,"n"+String.valueOf(i));	
							if(value != null && !value.trim().equals("")){
								if(value.indexOf("$") >= 0){
									// A value containing "$" is a list to search: the row matches
									// when its Ni value occurs inside the value, so "01$02"
									// matches N1 "01" and N1 "02".
									sql.append(" and instr(?,n" + String.valueOf(i)+") > 0 ");
									sqlParams.add(value);
								}else{
									// Otherwise the match is on a prefix: a label such as
									// "user.id" is resolved by analyseLabel, and a result of "42"
									// binds "42%".
									sqlParams.add(analyseLabel(value)+"%");
									sql.append(" and N" + String.valueOf(i)+" like ? ");
								}
							}else{
								// A blank filter matches every row, null or not, so the column
								// places no restriction.
								sql.append(" and (N" + String.valueOf(i)+" is null or N" + String.valueOf(i)+" like '%') ");
							}
						}catch(Exception ee){;}				
					}
				}else{//有@字符 用新办法实现！													
					String kztj = getCodepara();
					// The expression is cut at @ signs: "@ca1d2b@" yields segment "ca1d2b" and
					// leaves "@", which is then cleared to end the loop. Each segment must be
					// followed by another @ for the substring calls to succeed; otherwise the
					// outer handler catches the exception and no query runs.
					while(kztj.indexOf("@") >= 0 /*当前字符还是有@将进行判定string循环*/){
						String kztj1 = "";
						if(kztj.length()>1){//判断@后是否还有字符
							kztj1 = kztj.substring(1);
							kztj = kztj1.substring(kztj1.indexOf("@"));
							kztj1 = kztj1.substring(0,kztj1.indexOf("@"));
						}else{
							kztj = "";//置为空字符串
						}
						int l_bds = kztj1.length();
						StringBuffer bds = new StringBuffer("");
						// Characters are mapped one at a time and any others are ignored, so
						// "ca1d2b" becomes " and ( N1 like ? or N2 like ? )" with extra spaces.
						// The text follows the CODETYPE test directly, so a segment needs to begin
						// with a joiner such as c.
						for(int k=0;k<l_bds;k++){//逐字符解析条件表达式
							String s_bds = kztj1.substring(k,k+1);
							if(s_bds.equals("a")){//左括号
								bds.append(" ( ");
							}
							if(s_bds.equals("b")){//右括号
								bds.append(" ) ");
							}
							if(s_bds.equals("c")){//与
								bds.append(" and ");
							}
							if(s_bds.equals("d")){//或
								bds.append(" or ");
							}
							// Each digit from 1 to 8 picks the filter of the same number and emits
							// the same three forms as the plain branch. Values join sqlParams in
							// the order their digits appear, which is also the order of the ?
							// marks.
							for (int i = 1; i <= 8; i++) {//数字 1-8 对应 N1-N8 字段的条件
								String value = null;
								value = (String)BeanGetParam.beanPropertyValueObject(this,"n"+String.valueOf(i));	
								if(s_bds.equals(String.valueOf(i))){
									if(value != null && !value.trim().equals("")){
										if(value.indexOf("$") >= 0){
											bds.append("  instr(?,n" + String.valueOf(i)+") > 0 ");
											sqlParams.add(value);
										}else{
											sqlParams.add(analyseLabel(value)+"%");
											bds.append("  N" + String.valueOf(i)+" like ? ");
										}
									}else{
										bds.append( " (N" + String.valueOf(i)+" is null or N" + String.valueOf(i)+" like '%') ");
									}
								}
							}
						}
						sql.append(bds.toString());
					}
				}	
				sql.append(" order by CODENO ");
				
				int ci=0;
				ps=conn.prepareStatement(sql.toString());
				// Entry 0 of sqlParams is always the code table name for the CODETYPE placeholder;
				// the later entries follow the order of the filter text.
				for (int p = 0; p < sqlParams.size(); p++) {
					ps.setString(p + 1, sqlParams.get(p));
				}
				rs = ps.executeQuery();
				// rs.next() runs before the count check, and at most maxdrop items are added.
				while (rs.next() && ci<maxdrop) {
					ci++;
					String newCodeNo = rs.getString("CODENO");
					newCodeNo=(newCodeNo==null)?"":newCodeNo;
					String newCodeName = rs.getString("CODENAME");
					newCodeName=(newCodeName==null)?"":newCodeName;
					String newN1 = rs.getString("N1");
					// Each non-null N value is stored with a leading "-", so "A" becomes "-A";
					// null becomes "".
					newN1=(newN1==null)?"":("-"+newN1);
					String newN2 = rs.getString("N2");		
					newN2=(newN2==null)?"":("-"+newN2);
					String newN3 = rs.getString("N3");
					newN3=(newN3==null)?"":("-"+newN3);
					String newN4 = rs.getString("N4");
					newN4=(newN4==null)?"":("-"+newN4);
					String newN5 = rs.getString("N5");
					newN5=(newN5==null)?"":("-"+newN5);
					String newN6 = rs.getString("N6");
					newN6=(newN6==null)?"":("-"+newN6);
					String newN7 = rs.getString("N7");
					newN7=(newN7==null)?"":("-"+newN7);
					String newN8 = rs.getString("N8");
					newN8=(newN8==null)?"":("-"+newN8);
					
					// 码值显示方式：
					// 0--名称  其他--(码值)名称
					String CodeFlag = "1";
					// Read again for every row, and any exception keeps "1". Example: CODENO "01"
					// and CODENAME "Name" give "(01)Name", or just "Name" when the flag is "0".
					try {
						CodeFlag = cn.com.telnovex.frame.constant.SystemConfig
							.getProperty("CodeFlag");
					}catch (Exception e) {
						CodeFlag = "1";
					}

					String codeValue = "(" + newCodeNo+ ")" + newCodeName;

					if(CodeFlag.equals("0"))
					{
						codeValue = newCodeName;
					}
							
					CodeItem item = new CodeItem(newCodeNo,codeValue,null,newN1,newN2,newN3,newN4,newN5,newN6,newN7,newN8);
					c.add(item);
				}
			} catch (Exception ee) {
				// Items added before a failure stay in c and are still published.
				ee.printStackTrace();
			}finally
			{
				try{
					if (ps!=null)
						ps.close();
					if (rs!=null)
						rs.close();
					if (conn!=null) conn.close();
				}catch(Exception eex)
				{
					eex.printStackTrace();
				}
			}
			
			}
			
			
		
		if (c==null)  {
			CodeItem codeItem = new CodeItem("#","请选择...","#","#","#","#","#","#","#","#","#");
			Collection codeItems = new java.util.Vector();
			codeItems.add(codeItem);
			c=codeItems;
		}

		if (IsP!=null&&IsP.equals("1")&&CNum!=null&&(!CNum.equals(""))&&form!=null)
		{
			try
			{
				if (form.getParamOfInDefs(number-1).getChildernum().size()>0)
				{
					
					ChilderNum=((Integer)form.getParamOfInDefs(number-1).getChildernum().get(0)).intValue();
					
					// 请求中没有 queryWinId 时从 session 中取得
					String queryWinId = pageContext.getRequest().getParameter("queryWinId");
					// Unlike the diy branch, a missing or empty request value falls back to the
					// session's queryWinId.
					if(queryWinId == null || queryWinId.equals(""))
						queryWinId = (String)pageContext.getSession().getAttribute("queryWinId");
						
				pageContext.getOut().write("<script>"+"var Obj_"+this.getTagQueryId()+"_"+this.getTagId()+"=new select('"+ReadUrl+ChilderNum+"&queryWinId="+encodeParam(queryWinId)+"&PID=','paramOfInDefs["+(ChilderNum-1)+"].value');</script>");	

				
			}
			}catch(Exception ex2)
			{
				
			}
		
		}
		
		pageContext.setAttribute(collection,c);
		codeType=null;
		}
		// The body is never evaluated, whether or not tagId was valid.
		return SKIP_BODY;
	}

	public int doEndTag() throws JspTagException {
		return EVAL_PAGE;
	}

	// URL 编码，使其可安全写入脚本中的 URL；null 原样返回
	private static String encodeParam(String value) {
		if (value == null) {
			return null;
		}
		try {
			// UTF-8 must be supported on every Java platform, so the fallback return is not
			// expected in practice.
			return java.net.URLEncoder.encode(value, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			return value;
		}
	}



	public void setN1(String string) {
		n1 = string;
	}

	public void setN2(String string) {
		n2 = string;
	}

	public void setN3(String string) {
		n3 = string;
	}

	public void setN4(String string) {
		n4 = string;
	}

	public void setN5(String string) {
		n5 = string;
	}

	public void setN6(String string) {
		n6 = string;
	}

	public void setN7(String string) {
		n7 = string;
	}

	public void setN8(String string) {
		n8 = string;
	}

	public void setCodeType2(String string) {
		codeType2 = string;
	}

	public void setCodepara(String string) {
		codepara = string;
	}
	public void setTagId(String string) {
		tagId = string;
	}

	public void setTagChilderNum(String string) {
		tagChilderNum = string;
	}




	public void setTagIsChilder(String string) {
		tagIsChilder = string;
	}
	public void setTagIsParent(String string) {
		tagIsParent = string;
	}
	public void setTagQueryId(String string) {
		tagQueryId = string;
	}
	public String getTagId() {
		return tagId;
	}
	/**
	 * Assigns the static ReadUrl, which affects every instance and every script written later.
	 */
	public void setReadUrl(String readUrl) {
		ReadUrl = readUrl;
	}
	/**
	 * Resolves a dotted label against the session: the first segment names a session attribute and
	 * each later segment becomes a getter call on the previous result. For example, "user.id"
	 * calls getId() on attribute "user" and returns its toString(), and "a.b.c" calls getB() and
	 * then getC(). A label with no dot, or with a dot only at position 0, comes back unchanged,
	 * with null returned as "".
	 */
	private String analyseLabel(String nn){//解析 属性名.方法名 形式的取值标签
		nn=(nn!=null)?nn:"";
		
		String testString=nn+".";
		String otherString=nn+".";
		String thirdString=nn+".";
		int forFlag=0;
		int beginFlag=0;
		Object cc=null;
		Object dd=null;
		Class myClass=null;
		int gg = nn.indexOf(".");
		// Each pass moves one segment along: thirdString holds the current pair ("a.b", then
		// "b.c"). The first pass reads the session, and later passes use dd from the pass before.
		while(forFlag==0 && gg>0){
			beginFlag = beginFlag + 1;
			int otherLen=otherString.length();
			if(otherString.indexOf(".")<=0 || otherLen==0){
				forFlag = 1;
			}
			if(otherString.indexOf(".")>0 && otherLen>0){
				int dotStation=otherString.indexOf(".");//the first "."
				testString=otherString.substring(0,dotStation);
				otherString=otherString.substring(dotStation+1);
				int ds = otherString.indexOf(".");//the following "."
				if(ds>=0){
					thirdString=testString+"."+otherString.substring(0,ds);
				}
			}
			nn=thirdString;
			//compute the result, e.g. user.id == session attribute user's getId()
			if(nn.indexOf(".")>0 && otherString.length()>0){
				int dotStation=nn.indexOf(".");//the first
				String sessionLabel=nn.substring(0,dotStation);
				if(beginFlag==1){
					cc=pageContext.getSession().getAttribute(sessionLabel);//session
				}else{
					cc=dd;
				}
				// A missing object ends the walk; on the first pass dd is still null, which gives
				// "".
				if(cc==null) break;
				myClass=cc.getClass();
				nn=nn.substring(dotStation+1);
				String methodName="get"+nn.substring(0,1).toUpperCase()+nn.substring(1);
				//for btreeNum(1) case
				try {
					
					if(nn.indexOf("(")<0){ // NOT FIND Parenthesis
						Method myMethod1=myClass.getMethod(methodName,null);
						dd=myMethod1.invoke(cc,null);
					}else{
						int iii=nn.indexOf("(");
						String tempttt=nn.substring(iii+1,nn.length()-1);
						int jjj=methodName.indexOf("(");
						methodName=methodName.substring(0,jjj);
						
						Class[] tempClass = new Class[1];
						tempClass[0] = tempttt.getClass();
						Object[] tempObject = new Object[1];
						tempObject[0]=tempttt;
						Method myMethod=cc.getClass().getMethod(methodName,tempClass);
						dd =myMethod.invoke(cc,tempObject);
					}
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
		// Only dotted labels are replaced by the text of the resolved object; a null result
		// becomes "".
		if(gg>0){
			if(dd==null){
				nn="";
			}else{
				nn=dd.toString();
			}
		}
		return nn;
	}

	
/**
 * Returns the code table name before the first @, or the whole codeType, and stores it in
 * codeType2 as well. Example: "CT@ca1d2b@" gives "CT".
 */
public String getCodeType2() {
	if(codeType!=null && codeType.indexOf("@")>=0){
		setCodeType2(codeType.substring(0,codeType.indexOf("@")));
		return codeType.substring(0,codeType.indexOf("@"));
	}else{
		setCodeType2(codeType);
	return codeType ;
	}
}
public String getCodepara() {
	if(codeType!=null && codeType.indexOf("@")>=0){
		setCodepara(codeType.substring(codeType.indexOf("@")));
		return codeType.substring(codeType.indexOf("@")) ;
	}else{
		setCodepara("");
		return "" ;
	}
}
public String getN2() {
	return n2;
}
public String getN8() {
	return n8;
}
public String getN5() {
	return n5;
}
public String getN1() {
	return n1;
}
public String getN4() {
	return n4;
}
public String getN7() {
	return n7;
}
public String getN6() {
	return n6;
}
public String getN3() {
	return n3;
}
public String getTagChilderNum() {
	return tagChilderNum;
}

public String getTagIsChilder() {
	return tagIsChilder;
}
public String getTagIsParent() {
	return tagIsParent;
}
public String getTagQueryId() {
	return tagQueryId;
}
private String childerNum;
public String getChilderNum() {
	return childerNum;
}



public String getCodeId() {
	return codeId;
}


public String getCodeType() {
	return codeType;
}


public String getCollection() {
	return collection;
}

public String getEqu() {
	return equ;
}

public String getHasAll() {
	return hasAll;
}


private String isParent;
public String getIsParent() {
	return isParent;
}


public String getName() {
	return name;
}

public String getProperty() {
	return property;
}

public String getScope() {
	return scope;
}
public String getReadUrl() {
	return ReadUrl;
}
}
