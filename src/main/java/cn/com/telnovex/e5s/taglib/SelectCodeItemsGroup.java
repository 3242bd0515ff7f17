/*
 * A JSP tag handler that reads code rows from the CODE table for one code type and publishes them
 * as a page-scope collection of CodeItem objects under the name given in the collection attribute.
 * doStartTag first reads a row cap from wh_dmbsm, then builds a query filtered on the N1 to N8
 * columns from the n1 to n8 attributes, and wraps each row it reads. getCodeType2 and getCodepara
 * split the codeType attribute at its first "@" into a type and a filter expression. analyseLabel
 * turns a dotted value into the result of getter calls on a session object. The tag body is always
 * skipped.
 */
package cn.com.telnovex.e5s.taglib;

import cn.com.telnovex.e5s.utility.CodeItem;
import cn.com.telnovex.frame.constant.SystemConfig;
import cn.com.telnovex.frame.utility.DBConnectionMgr;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

public class SelectCodeItemsGroup extends TagSupport {
    // Property Deifinitions
    private String codeType = null;
    private String collection = null;
    private String name = null;
    private String property = null;
    private String hasAll = null;
    private String scope = null;
    private String codeId = null;
    private String equ = null;
    /**
     * Filter values for columns N1 to N8. A blank value matches any row, a value containing "$"
     * matches rows whose column text occurs inside it, and any other value is a prefix match after
     * analyseLabel resolves it.
     */
    private String n1=null;
    private String n2=null;
    private String n3=null;
    private String n4=null;
    private String n5=null;
    private String n6=null;
    private String n7=null;
    private String n8=null;
    /**
     * Caches written as a side effect by getCodeType2 and getCodepara. doStartTag reads them only
     * through those getters, so values passed to their setters are replaced on each run.
     */
    private String codeType2="";
    private String codepara="";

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
     * Opens one connection and runs two queries on it, the cap lookup and then the main select.
     * Any exception in the main part is printed. The collection is still published and holds the
     * items added before the failure, or none.
     */
    public int doStartTag() throws JspTagException {
        Collection c = new ArrayList();
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            DBConnectionMgr db = new DBConnectionMgr();
            conn = db.getConnection();
            // Default cap, used when wh_dmbsm has no row, the value is blank or zero, or the
            // lookup fails.
            int maxdrop = 200;
            try {
          // Look up the maximum number of items for this code type
          String sqlcd = "select maxdrop from wh_dmbsm where YWM_DMB = '" + escapeSql(getCodeType2()) + "' ";
          ps = conn.prepareStatement(sqlcd);
          rs = ps.executeQuery();
          while (rs.next()) {
	        String sMaxdrop = rs.getString("maxdrop");
	        if(sMaxdrop!=null && !sMaxdrop.trim().equals("")){
	           maxdrop = Integer.parseInt(sMaxdrop);
	        }
          }
          // With several matching rows, the last non-blank maxdrop wins. A stored 0 means "use the
          // default".
          if(maxdrop == 0) maxdrop = 200;
            }catch(Exception ee){
            	maxdrop = 200;
            }finally{
            	// Closing here lets ps and rs be reused for the main query. The connection stays
            	// open until the outer finally.
            	try {
            	    if (rs != null)
            	        rs.close();
            	    if (ps != null)
            	        ps.close();
            	} catch (Exception eex) {
            	    eex.printStackTrace();
            	}
            }
        // If codeType is null, escapeSql returns null and string concatenation writes the text
        // null into the literal.
        String sql = "select * from CODE where CODETYPE = '" + escapeSql(getCodeType2()) + "' ";
        String kztj;
        String kztj1;
        String bds;
        String s_bds;
        int l_bds;
        // The first branch runs when codeType contains "@", because getCodeType2 then returns a
        // shorter string. It also runs when codeType is null, and then getCodepara gives "" and no
        // filter is added. Otherwise all eight column conditions are ANDed on.
        if(codeType == null || getCodeType2() == null || !codeType.equals(getCodeType2())){
        	 kztj = this.getCodepara();
             // Each pass consumes one "@segment" and needs a later "@". For "@c1c2@", the first
             // pass sets kztj1 to "c1c2" and kztj to "@". The second pass empties both and stops.
             // A segment with no closing "@" makes substring(-1) throw, and the outer catch then
             // publishes an empty list.
             while(kztj.indexOf("@")>=0){
             	kztj1="";
             	if(kztj.length()>1){
                    kztj1 = kztj.substring(1);
             		kztj = kztj1.substring(kztj1.indexOf("@"));
                    kztj1 = kztj1.substring(0,kztj1.indexOf("@"));
             	}else{
             		kztj = "";
             	}
                 l_bds = kztj1.length();
                 bds="";
                 // Each character of the segment is one token: a and b add parentheses, c adds
                 // and, d adds or, and digits 1 to 8 add that column's condition. Other characters
                 // are ignored. The segment must supply its own leading "c" or "d", since nothing
                 // joins it to the CODETYPE test.
                 for(int k=0;k<l_bds;k++){
             		s_bds = kztj1.substring(k,k+1);
                 	if(s_bds.equals("a")) bds = bds + " ( ";
                 	if(s_bds.equals("b")) bds = bds + " ) ";
                 	if(s_bds.equals("c")) bds = bds + " and ";
                 	if(s_bds.equals("d")) bds = bds + " or ";
                    // Example: codeType "XB@c1@" with n1 "01" appends " and   N1 like '01%' ", so
                    // only rows whose N1 starts with 01 remain.
                    if(s_bds.equals("1")){
                      if(n1 == null || n1.trim().equals("")){
                       	bds = bds + " (N1 is null or N1 like '%') ";
                      }else{
                        // instr is true when the column value occurs inside the given string, so
                        // "$" joins several accepted values in one attribute.
                        if(n1.indexOf("$")>=0){
                       	   bds = bds + "  instr('" + escapeSql(n1) +"',n1) > 0 ";
                        }else{
                           bds = bds + "  N1 like '" + escapeSql(analyseLabel(n1)) + "%' ";
                        }
                      }
                    }
                    if(s_bds.equals("2")){
                       if(n2 == null || n2.trim().equals("")){
                       	  bds = bds + " (N2 is null or N2 like '%') ";
                       }else{
                           if(n2.indexOf("$")>=0){
                       	      bds = bds + "  instr('" + escapeSql(n2) +"',n2) > 0 ";
                           }else{
                              bds = bds + "  N2 like '" + escapeSql(analyseLabel(n2)) + "%' ";
                           }
                       }
                    }
                    if(s_bds.equals("3")){
                       if(n3 == null || n3.trim().equals("")){
                       	  bds = bds + " (N3 is null or N3 like '%') ";
                       }else{
                           if(n3.indexOf("$")>=0){
                       	      bds = bds + "  instr('" + escapeSql(n3) +"',n3) > 0 ";
                           }else{
                              bds = bds + "  N3 like '" + escapeSql(analyseLabel(n3)) + "%' ";
                           }
                       }
                    }
                    if(s_bds.equals("4")){
                       if(n4 == null || n4.trim().equals("")){
                       	  bds = bds + " (N4 is null or N4 like '%') ";
                       }else{
                           if(n4.indexOf("$")>=0){
                       	      bds = bds + "  instr('" + escapeSql(n4) +"',n4) > 0 ";
                           }else{
                              bds = bds + "  N4 like '" + escapeSql(analyseLabel(n4)) + "%' ";
                           }
                       }
                    }
                    if(s_bds.equals("5")){
                       if(n5 == null || n5.trim().equals("")){
                       	  bds = bds + " (N5 is null or N5 like '%') ";
                       }else{
                           if(n5.indexOf("$")>=0){
                       	      bds = bds + "  instr('" + escapeSql(n5) +"',n5) > 0 ";
                           }else{
                              bds = bds + "  N5 like '" + escapeSql(analyseLabel(n5)) + "%' ";
                           }
                       }
                    }
                    if(s_bds.equals("6")){
                       if(n6 == null || n6.trim().equals("")){
                       	  bds = bds + " (N6 is null or N6 like '%') ";
                       }else{
                           if(n6.indexOf("$")>=0){
                       	      bds = bds + "  instr('" + escapeSql(n6) +"',n6) > 0 ";
                           }else{
                              bds = bds + "  N6 like '" + escapeSql(analyseLabel(n6)) + "%' ";
                           }
                       }
                    }
                    if(s_bds.equals("7")){
                       if(n7 == null || n7.trim().equals("")){
                       	  bds = bds + " (N7 is null or N7 like '%') ";
                       }else{
                           if(n7.indexOf("$")>=0){
                       	      bds = bds + "  instr('" + escapeSql(n7) +"',n7) > 0 ";
                           }else{
                              bds = bds + "  N7 like '" + escapeSql(analyseLabel(n7)) + "%' ";
                           }
                       }
                    }
                    if(s_bds.equals("8")){
                       if(n8 == null || n8.trim().equals("")){
                       	  bds = bds + " (N8 is null or N8 like '%') ";
                       }else{
                           if(n8.indexOf("$")>=0){
                       	      bds = bds + "  instr('" + escapeSql(n8) +"',n8) > 0 ";
                           }else{
                              bds = bds + "  N8 like '" + escapeSql(analyseLabel(n8)) + "%' ";
                           }
                       }
                    }
                 }
                 sql = sql + bds;
             }
          }else{
            // Every column gets a clause here, so unset n values add only always-true tests for
            // that column.
            if(n1 == null || n1.trim().equals("")){
               sql = sql + " and (N1 is null or N1 like '%') ";
            }else{
               if(n1.indexOf("$")>=0){
               	  sql = sql + " and instr('" + escapeSql(n1) +"',n1) > 0 ";
               }else{
                  sql = sql + " and N1 like '" + escapeSql(analyseLabel(n1)) + "%' ";
               }
            }
            if(n2 == null || n2.trim().equals("")){
               sql = sql + " and (N2 is null or N2 like '%') ";
            }else{
                if(n2.indexOf("$")>=0){
                   sql = sql + " and instr('" + escapeSql(n2) +"',n2) > 0 ";
                }else{
                   sql = sql + " and N2 like '" + escapeSql(analyseLabel(n2)) + "%' ";
                }
            }
            if(n3 == null || n3.trim().equals("")){
               sql = sql + " and (N3 is null or N3 like '%') ";
            }else{
                if(n3.indexOf("$")>=0){
                   sql = sql + " and instr('" + escapeSql(n3) +"',n3) > 0 ";
                }else{
                   sql = sql + " and N3 like '" + escapeSql(analyseLabel(n3)) + "%' ";
                }
            }
            if(n4 == null || n4.trim().equals("")){
               sql = sql + " and (N4 is null or N4 like '%') ";
            }else{
                if(n4.indexOf("$")>=0){
                   sql = sql + " and instr('" + escapeSql(n4) +"',n4) > 0 ";
                }else{
                   sql = sql + " and N4 like '" + escapeSql(analyseLabel(n4)) + "%' ";
                }
            }
            if(n5 == null || n5.trim().equals("")){
               sql = sql + " and (N5 is null or N5 like '%') ";
            }else{
                if(n5.indexOf("$")>=0){
                   sql = sql + " and instr('" + escapeSql(n5) +"',n5) > 0 ";
                }else{
                   sql = sql + " and N5 like '" + escapeSql(analyseLabel(n5)) + "%' ";
                }
            }
            if(n6 == null || n6.trim().equals("")){
               sql = sql + " and (N6 is null or N6 like '%') ";
            }else{
                if(n6.indexOf("$")>=0){
                   sql = sql + " and instr('" + escapeSql(n6) +"',n6) > 0 ";
                }else{
                   sql = sql + " and N6 like '" + escapeSql(analyseLabel(n6)) + "%' ";
                }
            }
            if(n7 == null || n7.trim().equals("")){
               sql = sql + " and (N7 is null or N7 like '%') ";
            }else{
                if(n7.indexOf("$")>=0){
                   sql = sql + " and instr('" + escapeSql(n7) +"',n7) > 0 ";
                }else{
                   sql = sql + " and N7 like '" + escapeSql(analyseLabel(n7)) + "%' ";
                }
            }
            if(n8 == null || n8.trim().equals("")){
               sql = sql + " and (N8 is null or N8 like '%') ";
            }else{
                if(n8.indexOf("$")>=0){
                   sql = sql + " and instr('" + escapeSql(n8) +"',n8) > 0 ";
                }else{
                   sql = sql + " and N8 like '" + escapeSql(analyseLabel(n8)) + "%' ";
                }
            }
          }
          // Ordering by CODENO makes the maxdrop cap keep the lowest code numbers.
          sql = sql + " order by CODENO ";

          ps = conn.prepareStatement(sql);
          rs = ps.executeQuery();
          int ci=0;
          // The limit is checked after rs.next(), so rows are read in CODENO order until the count
          // reaches maxdrop.
          while (rs.next() && ci < maxdrop) {
	        ci = ci+1;
	        String newCodeNo = rs.getString("CODENO");
	        if(newCodeNo==null) newCodeNo="";
	        String newCodeName = rs.getString("CODENAME");
	        if(newCodeName==null) newCodeName="";
	        String newN1 = rs.getString("N1");
	        // A non-null N value is stored with a leading "-", and a null one as "", so values can
	        // be appended to a label directly.
	        if(newN1==null) newN1=""; else newN1="-"+newN1;
	        String newN2 = rs.getString("N2");
	        if(newN2==null) newN2=""; else newN2="-"+newN2;
	        String newN3 = rs.getString("N3");
	        if(newN3==null) newN3=""; else newN3="-"+newN3;
	        String newN4 = rs.getString("N4");
	        if(newN4==null) newN4=""; else newN4="-"+newN4;
	        String newN5 = rs.getString("N5");
	        if(newN5==null) newN5=""; else newN5="-"+newN5;
	        String newN6 = rs.getString("N6");
	        if(newN6==null) newN6=""; else newN6="-"+newN6;
	        String newN7 = rs.getString("N7");
	        if(newN7==null) newN7=""; else newN7="-"+newN7;
	        String newN8 = rs.getString("N8");
	        if(newN8==null) newN8=""; else newN8="-"+newN8;
	        String CodeFlag = "1";
	        try{
	               // CodeFlag is read again for every row. A failed read falls back to "1", which
	               // shows the code number.
	               CodeFlag = SystemConfig.getProperty("CodeFlag");
	        }catch(Exception e){
	        	CodeFlag = "1";
	        }
	        // For CODENO "01" and CODENAME "Beijing", the label is "(01)Beijing", or just
	        // "Beijing" when CodeFlag is "0".
	        String codeValue = "(" + newCodeNo + ")" + newCodeName;
	        if(CodeFlag.equals("0")){
	        	codeValue = newCodeName;
	        }
	        CodeItem item = new CodeItem(newCodeNo,
							            codeValue,
							            null,
							            newN1,
							            newN2,
							            newN3,
							            newN4,
							            newN5,
							            newN6,
							            newN7,
							            newN8);
	        c.add(item);
          } // end while

            // Close our implicit connection, if any
            } catch(Exception ee){
            	// Errors, including RuntimeExceptions raised by analyseLabel, end up here. The
            	// rows already added to c are kept.
            	ee.printStackTrace();
            } finally{
            try {
                if (ps != null)
                    ps.close();
                if (rs != null)
                    rs.close();
                if (conn != null)
                    conn.close();
            } catch (Exception eex) {
                eex.printStackTrace();
            }
            }
        	
        	if(c==null){
        	  CodeItem item = new CodeItem("#",//codeno
						                  "请选择...",//codename
						                  "#",//CODETYPE
						                  "#",//N1
						                  "#",//N2
						                  "#",//N3
						                  "#",//N4
						                  "#",//N5
						                  "#",//N6
						                  "#",//N7
						                  "#");
              Collection codeItems = new Vector();
              codeItems.add(item);
              c = codeItems;
          	}
       
        // Expose this collection to nested tags
        pageContext.setAttribute(collection, c);

        // Clearing codeType means a later run on the same instance without a codeType attribute
        // sees null, and so queries with no type filter.
        this.codeType = null;
        // The body is never evaluated. Nested tags read the collection from the page attribute
        // instead.
        return (SKIP_BODY);
    }

    /**
     * Rendering always continues with the rest of the page.
     */
    public int doEndTag() throws JspTagException {
        return (EVAL_PAGE);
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

    public void setN4(String n4){
    this.n4 = n4;
    }

    public void setN5(String n5) {
    this.n5 = n5;
    }

    public void setN6(String n6){
    this.n6 = n6;
    }

    public void setN7(String n7){
    this.n7 = n7;
    }

    public void setN8(String n8){
    this.n8 = n8;
    }
    
    public void setCodeType2(String codeType2){
    	this.codeType2 = codeType2;
    }
    
    public void setCodepara(String codepara){
        this.codepara = codepara;
    }

    // Doubles single quotes so the value stays inside an SQL string literal
    private static String escapeSql(String value){
        // A null value passes through as null.
        return value == null ? null : value.replace("'", "''");
    }
    
    /**
     * Resolves a dotted value as a chain of getters starting from a session attribute. For
     * "user.dept.code", it takes session attribute "user", calls getDept(), then calls getCode()
     * on that result, and returns the final toString(). A segment like "code(abc)" calls
     * getCode(String) with "abc". Getter failures are rethrown as RuntimeException.
     */
    private String analyseLabel(String nn){
    	
        if(nn==null) nn="";
    	String testString = nn + ".";
    	String otherString = nn + ".";
    	String thirdString = nn + ".";
    	int forFlag = 0;
    	int beginFlag = 0;
    	Object cc = null;
    	Object dd = null;
    	Class myClass = null;
    	// A value with no "." after its first character is returned unchanged. Any value with a
    	// dot there, such as "1.5", is treated as a path. A missing session attribute or a null
    	// getter result gives "".
    	int gg = nn.indexOf(".");

    	// beginFlag counts passes. Only the first pass reads the session, and later passes use the
    	// previous result in dd.
    	while(forFlag==0 && gg>0){
    	   beginFlag=beginFlag+1;
    	   int otherLen = otherString.length();
    	   if(otherString.indexOf(".")<=0 || otherLen==0){
    	   	   forFlag=1;
    	   }
    	   // testString takes the next segment from otherString. thirdString becomes
    	   // "previous.next" while another segment follows, and is left unchanged on the last
    	   // segment. For "a.b.c." this gives "a.b", then "b.c", then no change.
    	   if(otherString.indexOf(".")>0 && otherLen>0){
           	  int dotStation = otherString.indexOf(".");
          	  testString = otherString.substring(0,dotStation);
          	  otherString = otherString.substring(dotStation + 1);
          	  int ds = otherString.indexOf(".");
          	  if(ds>=0){
          	     thirdString = testString + "." + otherString.substring(0,ds);
          	  }
           }
    	   nn = thirdString;

          // Once otherString is empty, this check fails, no further getter is called, and the next
          // pass sets forFlag to end the loop.
          if(nn.indexOf(".")>0 && otherString.length()>0){
             int dotStation = nn.indexOf(".");
             String sessionLabel = nn.substring(0,dotStation);
             if(beginFlag==1){
                cc = pageContext.getSession().getAttribute(sessionLabel);
             }else{
                cc = dd;
             }
             // A missing session attribute or a null intermediate result stops the chain, and the
             // value resolves to "".
             if(cc == null) break;
             myClass = cc.getClass();
             nn = nn.substring(dotStation + 1);
             // The segment is capitalised after "get", so "dept" becomes getDept. getMethod finds
             // only public methods.
             String methodName = "get"+nn.substring(0,1).toUpperCase()+nn.substring(1);
             try{
                if(nn.indexOf("(")<0){
                    Method myMethod1 = myClass.getMethod(methodName, null);
                    // 2. invoke the method
                    dd = myMethod1.invoke(cc, null);
                }else{

                    // For "code(abc)", tempttt is "abc", taken between "(" and the last character,
                    // and the method name is cut back to "getCode". The argument type is always
                    // String.
                    int iii = nn.indexOf("(");
                    String tempttt = nn.substring(iii+1,nn.length()-1);
                    int jjj = methodName.indexOf("(");
                    methodName = methodName.substring(0,jjj);
                    Class[] tempClass = new Class[1];//存放方法的输入参数类型
                    tempClass[0] = tempttt.getClass();//输入参数类型为String
                    Object[] tempObject = new Object[1];//存放方法的输入参数
                    tempObject[0] = tempttt;//括号中的参数值
                    // 1. get the method
                    Method myMethod = cc.getClass().getMethod(methodName, tempClass);
                    // 2. invoke the method
                    dd = myMethod.invoke(cc, tempObject);
                }
                
            } catch (NoSuchMethodException e1) {
                // These exceptions propagate out of doStartTag's query building and are caught
                // there, which leaves the collection empty.
                throw new RuntimeException(e1);
            } catch (InvocationTargetException e2) {
                throw new RuntimeException(e2);
            } catch (IllegalAccessException e3) {
                throw new RuntimeException(e3);
            }
	      }
    	 }
    	 // Only values that entered the path branch are replaced by the resolved object's text.
    	 // Others come back as they were passed in.
    	 if(gg>0){
    	 	if(dd==null) nn=""; else nn=dd.toString();
         }
         return nn;
    }

    /**
     * Returns the part of codeType before the first "@", or all of it, and stores it in codeType2.
     * "XB@c1@" gives "XB", and a null codeType gives null.
     */
    public String getCodeType2(){
    	if(codeType != null && codeType.indexOf("@")>=0){
    	    this.setCodeType2(codeType.substring(0,codeType.indexOf("@")));
    	    return codeType.substring(0,codeType.indexOf("@"));
    	}else{
    	    this.setCodeType2(codeType);
    	    return codeType;
    	}
    }
    
    public String getCodepara(){
    	if(codeType != null && codeType.indexOf("@")>=0){
    	    this.setCodepara(codeType.substring(codeType.indexOf("@")));
    	    return codeType.substring(codeType.indexOf("@"));
    	}else{
    	    this.setCodepara("");
    	    return "";
    	}
    }
 }
