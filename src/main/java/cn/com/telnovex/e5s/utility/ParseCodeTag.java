/*
 * Builds the option list for a code drop-down. parse pulls eight filter values from the session's
 * executeQueryForm through InputPerform and stores them in n1..n8. It then either hands off to a
 * diyCodeService class named after a "diy:" prefix, or queries the CODE table for the type,
 * filtered by those values and capped at a per-type maxdrop from wh_dmbsm. getCodeType2 and
 * getCodepara split codeType at its first "@" into the table type and a filter expression.
 * analyseLabel turns dotted filter values into getter chains on session objects. parse overwrites
 * codeType and n1..n8 on every call, so this bean holds the state of the last parse.
 */
package cn.com.telnovex.e5s.utility;

import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.e5s.query.util.BeanGetParam;
import cn.com.telnovex.e5s.query.util.InputPerform;
import cn.com.telnovex.e5s.query.util.diyCodeService;
import cn.com.telnovex.e5s.query.valueobject.QueryCodeView;
import cn.com.telnovex.frame.constant.SystemConfig;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

import javax.servlet.jsp.PageContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ParseCodeTag implements Serializable{
    private static Log log = LogFactory.getLog(ParseCodeTag.class);
	private	String codeType = null;
	private	String collection = null; //显示结果
	private	String name = null;
	private	String property = null;
	private	String hasAll = null;
	private	String scope = null;
	private String codeId = null;
	private String equ = null;
	/**
	 * n1 through n8 hold the filters for columns N1 to N8; parse fills them from the QueryCodeView
	 * and reads them back by the property names "n1" to "n8".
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
	 * These two are written by getCodeType2 and getCodepara as a side effect; both getters
	 * recompute from codeType instead of reading them.
	 */
	private String codeType2="";
	private String codepara="";
	private String Id = null;
	private String QueryId = null;
    private String IsParent = null;//代码表中记录是本身否有子记录
    private String IsChilder = null;//代码表中记录对应的父记录是否有子记录
    private String ChilderNum = null; //代码表中记录对应的父记录的子记录数
    
    private static String ReadUrl="/query/ReadSelectItem.jsp?ID=";

	
	
	/**
	 * Returns CodeItem entries for the code type, dropping any text from its first "(" on.
	 * Exceptions raised in the diy or database branch are logged, and parse then returns the items
	 * gathered so far, an empty list if none.
	 */
	public Collection parse(String incodeType ,PageContext pageContext) {
		Collection	codeCollection = new ArrayList();
		

		ExecuteQueryForm		form = null;	
		// Null when the session has no executeQueryForm; it is passed unchanged to InputPerform
		// and to diy services.
		form = (ExecuteQueryForm)pageContext.getSession().getAttribute("executeQueryForm");
		//此处调用获得代码信息的类
		InputPerform runLogic = new InputPerform();
		//根据逻辑，获得代码值
        QueryCodeView qcv=runLogic.performInputCode(incodeType,form);
        // Copying the values onto this bean lets the SQL builders below fetch them by property
        // name inside their column loops.
        setN1(qcv.getN1());
        setN2(qcv.getN2());
        setN3(qcv.getN3());
        setN4(qcv.getN4());
        setN5(qcv.getN5());
        setN6(qcv.getN6());
        setN7(qcv.getN7());
        setN8(qcv.getN8());
        
        // Everything from the first "(" on is dropped, so "XB(abc)" gives codeType "XB".
        if(incodeType!=null&&incodeType.indexOf("(")>=0){
        	codeType=incodeType.substring(0,incodeType.indexOf("("));
        }else{
        	codeType=incodeType;
        }
		// A "diy:" type names a diyCodeService class: "diy:com.x.MyCodes;opts" loads
		// com.x.MyCodes, and without ";" the whole rest is the class name. newInstance needs an
		// accessible no-arg constructor.
		if(codeType!=null&&codeType.startsWith("diy:")){
			int kkk=codeType.indexOf(";");
			String classname="";
			if(kkk>=0){
			classname=codeType.substring(4,kkk);
			}else{
				classname=codeType.substring(4);
			}
			try {
				Class diyclass=Class.forName(classname);
				diyCodeService          diy = (diyCodeService)diyclass.newInstance();
				 Collection    codeItems = diy.execute(form);
				 codeCollection=codeItems;
			} catch (Exception ee) {
				log.error(ee);
			}
			// Returns the service's collection, or the empty list if loading, casting or execute
			// threw.
			return codeCollection;
		}else{

		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;		
		try{
			cn.com.telnovex.frame.utility.DBConnectionMgr db=new cn.com.telnovex.frame.utility.DBConnectionMgr();
     		conn=db.getConnection();
     		
     		//获取代码类型最大下拉数量
     		int maxdrop=200;
     		// Row cap for this type: the last non-blank maxdrop found for the base type wins. No
     		// row, a blank value, 0 or a parse error all fall back to 200.
     		try{
     			String sqlcd="select maxdrop from wh_dmbsm where YWM_DMB = ? ";
     			log.debug(sqlcd);
     			ps = conn.prepareStatement(sqlcd);
     			// getCodeType2 strips the "@" expression, so "XB@c1@" looks up "XB".
     			ps.setString(1,getCodeType2());
     			rs = ps.executeQuery();
     			while(rs.next()){
	     			String sMaxdrop=rs.getString("maxdrop");
	     			if(sMaxdrop!=null&&!sMaxdrop.trim().equals("")){
	     				maxdrop=Integer.parseInt(sMaxdrop);
	     			}
     			}
     			if(maxdrop==0){
     				maxdrop=200;
     			}

     		}catch(Exception ee){
     			log.error("查询代码最大下拉数量出错！",ee);
     			maxdrop=200;
     		}     		
     		//查询参数，顺序与语句中的占位符一致
     		ArrayList<String> params = new ArrayList<String>();
     		// Placeholders and params are added in step, so the first bound value is always the
     		// base code type.
     		StringBuffer sql = new StringBuffer("select * from CODE where CODETYPE = ? ");
     		params.add(getCodeType2());
     		// codeType equals its base type only when it has no "@". In that case every column N1
     		// to N8 gets an ANDed condition; otherwise the "@" expression decides which columns
     		// are filtered and how they combine.
     		if(codeType != null && getCodeType2()!= null && codeType.equals(getCodeType2())){
    			for(int i=1; i<=8; i++){
    				String value = null;
    				try{
    					// Any exception while reading or building this column's filter is ignored,
    					// and that column then adds no condition.
    					value = (String) BeanGetParam.beanPropertyValueObject(this,"n"+String.valueOf(i)) ;
    					if(value == null || value.trim().equals("")){
    						// A blank filter still adds a clause that every row satisfies, whether
    						// the column is null or not, so it narrows nothing.
    						sql.append(" and (N"+i+" is null or N"+i+" like '%') ");
    					}else{
    						// A value with "$" works as a list: a row matches when its column
    						// value occurs inside the bound string, e.g. N1 "02" matches "01$02$".
    						if (value.indexOf("$") >= 0) {
    						    sql.append(" and instr(?,n" + i + 
    						    ") > 0 ");
    						    params.add(value);
    						  } else {
    							  // Other values may be dotted session paths resolved by
    							  // analyseLabel, and they match as prefixes: a path resolving to
    							  // "0101" becomes LIKE '0101%'.
    							  String label = this.analyseLabel(value,pageContext) + "%";
    							  sql.append(" and N" + i +" like ? ");
    							  params.add(label);
    							  }
    					}
    				}catch(Exception e){
    					
    				}
    			}    			

    		}else{
    			//代码控制逻辑
    			String kztj=this.getCodepara();
    			
    			// Walks the "@"-delimited expression one segment at a time. kztj1 becomes the text
    			// up to the next "@", and kztj keeps the rest starting at that "@". For "@c1d2@"
    			// the first pass yields "c1d2" and leaves "@"; the next pass empties kztj with a
    			// blank segment. A segment with no closing "@" makes substring throw, and the
    			// outer catch then leaves the result empty.
    			while(kztj.indexOf("@")>=0){
    			String	kztj1="";
    			if(kztj.length()>1)		{		
    			kztj1=kztj.substring(1);	
    			kztj=kztj1.substring(kztj1.indexOf("@"));
    			kztj1=kztj1.substring(0,kztj1.indexOf("@"));
    			}else{
    			kztj="";
    			}
    			int l_bds=kztj1.length();
    			StringBuffer bds=new StringBuffer("");
    			// Each character is one token: a and b give "(" and ")", c and d give and/or,
    			// digits 1 to 8 add that column's condition, and other characters are ignored.
    			// With both values set, "c1d2" gives " and N1 like ? or N2 like ?".
    			for (int k=0;k<l_bds;k++){
    			String s_bds=kztj1.substring(k,k+1);
    			if (s_bds.equals("a"))bds.append(" ( ");
    			if (s_bds.equals("b"))bds.append(" ) ");
    			if (s_bds.equals("c"))bds.append(" and ");
    			if (s_bds.equals("d"))bds.append(" or ");		
    			for(int i=1; i<=8; i++){
    				String value = null;
    				value = (String) BeanGetParam.beanPropertyValueObject(this,"n"+String.valueOf(i)) ;
    				if (s_bds.equals(String.valueOf(i))){
    					if(value == null || value.trim().equals("")){			
    						bds.append(" (N"+i+" is null or N"+i+" like '%') ");
    					}else{
    						if (value.indexOf("$") >= 0) {
    						    bds.append("  instr(?,n" + i + 
    						    ") > 0 ");
    						    params.add(value);
    						  } else {
    							  bds.append("  N" + i +" like ? ");
    							  params.add(this.analyseLabel(value,pageContext) + "%");
    							  }    											
    					}			
    				}
    			}
    			}
    			// The expression goes right after the CODETYPE condition with no connector of its
    			// own, so it must start with c or d to form valid SQL.
    			sql.append(bds);


    			}			
    		}
    		// Rows are sorted by CODENO, so the maxdrop cap keeps the first codes in that order.
    		sql.append(" order by CODENO ");
    		log.debug("------------------------------------parse sql--");
    		log.debug(sql);
		log.debug("------------------------------------parse sql--");
    		int ci=0;
			// The maxdrop query's statement and result set are closed here because the variables
			// are reused, and finally closes only their last values.
			if(rs != null) { rs.close(); rs = null; }
			if(ps != null) { ps.close(); ps = null; }
			ps = conn.prepareStatement(sql.toString());
			// JDBC parameters are 1-based, so list entry p binds placeholder p+1.
			for(int p=0; p<params.size(); p++){
				ps.setString(p+1,params.get(p));
			}
			rs = ps.executeQuery();
			// At most maxdrop rows are turned into items; further matches are left unread.
			while(rs.next() && ci<maxdrop){
                ci++;
				String newCodeNo = rs.getString("CODENO");
				if(newCodeNo==null) newCodeNo = "";
				String newCodeName = rs.getString("CODENAME");
				if(newCodeName==null) newCodeName = "";
				// Non-null N values get a leading "-", so "01" is stored as "-01", and a null
				// becomes "".
				String newN1 = rs.getString("N1");
				if(newN1==null) {
					newN1 = "";
				}else{
					newN1 = "-"+newN1;
				}
                String newN2 = rs.getString("N2");
				if( newN2 ==null) {
					newN2 = "";
				}else{
					newN2 = "-"+newN2;
				}
                String newN3 = rs.getString("N3");
				if(newN3==null) {
					newN3 = "";
				}else{
					newN3 = "-"+newN3;
				}
                String newN4 = rs.getString("N4");
				if(newN4==null) {
					newN4 = "";
				}else{
					newN4 = "-"+newN4;
				}
                String newN5 = rs.getString("N5");
				if(newN5==null) {
					newN5 = "";
				}else{
					newN5 = "-"+newN5;
				}
                String newN6 = rs.getString("N6");
				if(newN6==null) {
					newN6 = "";
				}else{
					newN6 = "-"+newN6;
				}
                String newN7 = rs.getString("N7");
				if(newN7==null) {
					newN7 = "";
				}else{
					newN7 = "-"+newN7;
				}
                String newN8 = rs.getString("N8");
				if(newN8==null) {
					newN8 = "";
				}else{
					newN8 = "-"+newN8;
				}
				String fatherNo = rs.getString("FATHERNO");
				if(fatherNo==null){
					fatherNo = "";
				}
				// CodeFlag is read from SystemConfig for each row. "0" shows only the name; any
				// other value shows "(CODENO)CODENAME", e.g. "(01)Sales".
				String CodeFlag="1";
				try{
					CodeFlag=SystemConfig.getProperty("CodeFlag") ;
					//CodeFlag=1下拉项为（代码）代码名称
					
				}catch(Exception e){
					log.error(e);
					CodeFlag="1";
				}
				String codeValue="("+newCodeNo+")"+newCodeName;
				if (CodeFlag.equals("0")){
					codeValue=newCodeName;
				}
				CodeItem codeItem = new CodeItem(newCodeNo,codeValue,null,newN1,newN2,newN3,newN4,
				                                 newN5,newN6,newN7,newN8,fatherNo);
				codeCollection.add(codeItem);
			}
		}catch(Exception e){
			log.error(e);
		}finally{
			// Closed in reverse order of opening; a close failure is only logged.
			try{
				if(rs != null) { rs.close(); rs = null; }
				if(ps != null) { ps.close(); ps = null; }
				if(conn != null) { conn.close(); conn = null; }
			}catch(Exception eex){
				log.error(eex);
			}
		}	        
        if (codeCollection == null){
            CodeItem codeItem = new CodeItem("#","请选择...","#","#","#","#","#","#",
                                             "#","#","#","");
            Collection codeItems = new Vector();	
	    codeItems.add(codeItem);
            codeCollection = codeItems;
        } 
     }  
	 return codeCollection;
	}
	/**
	 * 
	 * <p>Title: 解析标签变量</p>
	 * <p>Description:
	 * 	在java代码中用session和request中的对象进行取值
	 * </p>
	 * @param nn 标签变量
	 * @param pageContext
	 * @return String 返回类型
	 */
    private String analyseLabel(String nn,PageContext pageContext) {
		if (nn == null) 
			nn = "";
		// Each copy gets a trailing "." so the last segment is still followed by a separator when
		// split.
		String testString = nn + ".";		
		String otherString = nn + ".";
		String thirdString = nn + ".";
		int forFlag = 0;
		int beginFlag = 0;
		Object cc = null;
		Object dd = null;
		Class myClass = null;		
		// Only values with a "." after the first character are treated as paths. "abc" is returned
		// unchanged, and null becomes "".
		int gg = nn.indexOf(".");
		// Each pass moves one segment. For "user.dept.code" the first pass reads session attribute
		// "user" and calls getDept(), and the second calls getCode() on that result. Later passes
		// find no further segment and end the loop.
		while(forFlag == 0 && gg > 0){
			beginFlag++;
			int otherLen = otherString.length();
			if (otherString.indexOf(".") <= 0 || otherLen == 0)
				forFlag = 1;
			if (otherString.indexOf(".") > 0 && otherLen > 0){
			    //'取第一个"."以前的（即取session的属性）			    
				int dotStation = otherString.indexOf(".");
				testString = otherString.substring(0, dotStation);
				otherString = otherString.substring(dotStation + 1);
				// 判断下一个.在什么位置，把它放入ThirdString中	
				int ds = otherString.indexOf(".");
				// thirdString holds the "owner.member" pair for this pass; when no dot remains it
				// keeps the old pair, and the empty otherString then skips the call.
				if(ds >= 0) 
					thirdString = testString + "." + otherString.substring(0, ds);
			}
			nn = thirdString;
			if (nn.indexOf(".") > 0 && otherString.length() > 0){
				int dotStation = nn.indexOf(".");				
				String sessionLabel = nn.substring(0, dotStation);				
				// Only the first segment comes from the session; later ones use the object
				// returned by the previous getter.
				if (beginFlag == 1) {					
					cc = pageContext.getSession().getAttribute(sessionLabel);					
				}else
					cc = dd;
				// A missing session attribute or a null intermediate result stops the walk, and
				// the method then returns "".
				if (cc == null)
					break;
				myClass = cc.getClass();
				nn = nn.substring(dotStation + 1);
				// The member's first letter is upper-cased and "get" prepended, so "dept" calls
				// getDept().
				String methodName = "get" + nn.substring(0, 1).toUpperCase() + nn.substring(1);				
				try {
					if (nn.indexOf("(") < 0) {
						Method myMethod1 = myClass.getMethod(methodName, null);
						dd = myMethod1.invoke(cc, null);
					} else {
						// A member like "item(abc)" calls getItem(String) with "abc"; the argument
						// cannot hold a "." since segments are split at dots.
						int iii = nn.indexOf("(");
						String tempttt = nn.substring(iii + 1,nn.length() - 1);
						int jjj = methodName.indexOf("(");
						methodName = methodName.substring(0, jjj);
						Class[] tempClass = new Class[1];
						tempClass[0] = tempttt.getClass();
						Object[] tempObject = new Object[1];
						tempObject[0] = tempttt;
						Method myMethod = cc.getClass().getMethod(methodName,tempClass);
						dd = myMethod.invoke(cc, tempObject);						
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
		// The result is the last object's toString(), or "" when it is null.
		if(gg > 0) {
			if(dd == null){
				nn = "";
			}else{
				nn = dd.toString();
			}
		}
 		return nn;
 	}	

	/**
	 * Returns codeType up to its first "@" ("XB@c1@" gives "XB"; with no "@", codeType itself) and
	 * stores it in codeType2.
	 */
	public String getCodeType2() {

		if (codeType!=null&&codeType.indexOf("@")>=0){		
		this.setCodeType2(codeType.substring(0, codeType.indexOf("@")));
		return codeType.substring(0, codeType.indexOf("@"));
		}else{
			this.setCodeType2(codeType);
			return codeType;
		}
	}
	
	public String getCodepara() {

		if (codeType!=null&&codeType.indexOf("@")>=0){	
		this.setCodepara(codeType.substring(codeType.indexOf("@")));		
		return codeType.substring(codeType.indexOf("@"));
		}else{
			this.setCodepara("");
			return "";
		}
	}	
	public void setN1(String n1) {
		this.n1 = n1;
	}

	public void setN2(String n2) {
		this.n2 = n2;
	}

	public void setN3(String n3) {
		this.n3 = n3;
	}	
	
	public void setN4(String n4) {
		this.n4 = n4;
	}

	public void setN5(String n5) {
		this.n5 = n5;
	}
	
	public void setN6(String n6) {
		this.n6 = n6;
	}	

	public void setN7(String n7) {
		this.n7 = n7;
	}

	public void setN8(String n8) {
		this.n8 = n8;
	}

	public void setCodeType2(String codeType2) {
		this.codeType2 = codeType2;
	}
	public void setCodepara(String codepara) {
		this.codepara = codepara;
	}
	/**
	 * @param codeType The codeType to set.
	 */
	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}
	public void setQueryId(String QueryId) {
		this.QueryId = QueryId;
	}
	public void setId(String Id) {
		this.Id = Id;
	}
	public String getId(){
		return Id;
	}


	public void setIsChilder(String IsChilder) {
		this.IsChilder = IsChilder;
	}
	public void setIsParent(String IsParent) {
		this.IsParent = IsParent;
	}	
	public void setChilderNum(String ChilderNum) {
		this.ChilderNum = ChilderNum;
	}

	/**
	 * parse reads these values back by the property names "n1" to "n8".
	 */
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
	public String getCodeType() {
		return codeType;
	}
	public String getQueryId() {
		return QueryId;
	}

	public String getIsChilder() {
		return IsChilder;
	}
}
