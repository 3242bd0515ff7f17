/*
 * Expands $-variables inside a template string. Each variable is replaced by a value from the HTTP
 * request or a form map, from the session or its map, or from the current row of a CachedRowSet,
 * and the result can be evaluated as left-to-right arithmetic. constructType decides which source
 * backs the R and S flags: 1 once a request is set, 2 once a form map is set, and 0 when neither
 * is set, in which case those flags yield empty text. Setters may be called after construction,
 * and whichever of setRequest and setFormMap ran last decides the mode. One parse variant reads a
 * single type flag per variable; the other splits the variable on operators and flags each operand
 * separately.
 */
package cn.com.telnovex.leostudio.util;

import cn.com.telnovex.leostudio.database.CachedRowSet;
import cn.com.telnovex.leostudio.log.JLog;
import cn.com.telnovex.leostudio.log.JLogFactory;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 本类中对以$开头、以!结束的变量进行解析，$后的类型标志含义如下：<br>
 * S从session中取值；R从request中取值；D从数据集中取值；<br>
 * C对数据集中的字段值进行算术运算。类型标志不区分大小写。<br>
 * 若不存在结束标志!，则变量到字符串末端为止。<br>
 *
 * 用法：
 * DollarParam dp = new DollarParam(request,crs);//当用request和数据集双重解析变量时，必须设此为构造函数参数
 * dp.parse("$SCustomer!是否正确...");
 * public String parse(String strParam, boolean isCalc); 后面这个boolean参数表示是否对解析后的字符串进行计算,true：如果是表达式则折算,返回折算后的字符串.
 * 加减乘除按从左到右的顺序计算，不考虑优先级
 */
public class DollarParam {
    /**
     * Read only by the request and session lookups: 1 selects request and session, 2 selects
     * formMap and sessionMap.
     */
    private int constructType = 0;//构造类型：0 默认构造，1 请求构造，2 表单构造
    private HashMap formMap = null;
    /**
     * Nothing in this class assigns it, so in form mode S lookups stay empty.
     */
    private HashMap sessionMap = null;
    private HttpServletRequest request = null;
    /**
     * Obtained through request.getSession(), which creates a session when none exists yet.
     */
    private HttpSession session = null;
    private CachedRowSet crs = null;
    private JLog jlog = null;
    /**
     * 初始化存放全局变量。
     */
    public DollarParam(HttpServletRequest req){
        jlog = JLogFactory.getDefault().getJLog();
        this.request = req;
        this.constructType = 1;
        this.initSession();
    }

    public DollarParam(HttpServletRequest req,CachedRowSet cr){
        jlog = JLogFactory.getDefault().getJLog();
        this.request = req;
        this.crs = cr;
        this.constructType = 1;
        this.initSession();
    }

    public DollarParam(){
        jlog = JLogFactory.getDefault().getJLog();
    }

    public void setCachedRowSet(CachedRowSet cr){
        this.crs = cr;
    }

    public CachedRowSet getCachedRowSet(){
        return crs;
    }

    public void setRequest(HttpServletRequest req){
        this.request = req;
        this.constructType = 1;
        this.initSession();
    }

    public void setFormMap(HashMap map){
        this.formMap = map;
        // Switching to form mode keeps any earlier request and session, but the R and S lookups
        // then ignore them.
        this.constructType = 2;
    }

    /**
     * 以$为标识的解析函数，对表达式进行运算
     * @param strParam String
     * @return String 解析后的字符串
     */
    public String parse(String strParam){
        // Delegates to the operand-splitting variant with calculation on; that variant does not
        // read its int argument.
        return parse(strParam,true,0);
    }

    /**
     * Here a variable is $, then one flag character, then the name up to the next '!'. In "Hi
     * $Rname!." the flag is R and the name is name. A $ with no later '!' takes the rest of the
     * string.
     */
    public String parse(String strParam, boolean isCalc){
        if ( (strParam == null) || (strParam.length() == 0) ) return "";
        StringBuffer str = new StringBuffer("");
        String strName = null;
        String strVal = null;
        int n = 0;
        int endp = 0;
        int start = 0;
        for ( n = strParam.indexOf('$', 0 ); n != -1; n = strParam.indexOf('$', n) ){
            // A $ at the very end gets the flag '\0' and is treated as having no flag.
            char c = (n+1 < strParam.length()) ? strParam.charAt(n+1) : '\0';
            str.append(strParam.substring(start, n)); //先获得变量前的固定字符部分
            endp = strParam.indexOf('!', n+1); //结束变量的标志'!'，若不存在则到末端;
            if( endp == -1 ){
                endp = strParam.length();
                // Math.min handles $! and a trailing $, where n+2 would pass endp; the name is
                // then empty.
                strName = strParam.substring(Math.min(n+2, endp),endp);
                start = endp;
                n = endp;
            }
            else{
                strName = strParam.substring(Math.min(n+2, endp), endp);
                start = endp+1;
                // Moving n to the '!' makes the next search start after this variable, and start =
                // endp+1 skips the '!' in the copied text.
                n = endp;
            }
            //这是获得strName表示的变量值：
            if ( c == 'R' || c == 'r' ){
                strVal = getValueFromRequest(strName);
            }
            else if ( c == 'S' || c == 's' ){
                strVal = getValueFromSession(strName);
            }
            else if ( c == 'D' || c == 'd' ){
                strVal = getValueFromDatabase(strName);
            }
            else if (c =='C'||c=='c'){
                strVal = getCountValue(strName);
            } else {
                // With an unknown flag the flag character is dropped and the name text is used:
                // $X1+2! gives 1+2, or 3.0 when isCalc is true.
                strVal = strName;//没有类型标志时原样返回；如果在parse中有运算则认为是表达式在后面calcValue中计算它的值
            }
            if ( isCalc ){
                strVal = calcValue(strVal);
            }
            str.append(strVal);
        }
        // Appends the fixed text that follows the last variable.
        str.append(strParam.substring(start));
        String retn = str.toString();
        return retn;
    }

    /**
     * 以$为标识的解析函数，变量中可以含有+-*&#47;运算，每个运算元素各带类型标志
     * @param strParam String
     * @param isCalc boolean 是否对表达式进行运算，如果是表示式则以算术运算后的值为结果
     * @return String 解析后的字符串
     */
    public String parse(String strParam, boolean isCalc,int i){
        // Here the whole text between $ and '!' is split on + - * / with the operators kept, and
        // each operand carries its own flag. With request parameters a=2 and b=3, $Ra+Rb! becomes
        // 2+3, and then 5.0 when isCalc is true.
        if ( (strParam == null) || (strParam.length() == 0) ) return "";
        StringBuffer str = new StringBuffer("");
        String strName = null;
        String strVal = null;
        String value = null;
        int n = 0;
        int endp = 0;
        int start = 0;
        for ( n = strParam.indexOf('$', 0 ); n != -1; n = strParam.indexOf('$', n) ){
            str.append(strParam.substring(start, n)); //先获得变量前的固定字符部分
            endp = strParam.indexOf('!', n+1); //结束变量的标志'!'，若不存在则到末端;
            if( endp == -1 ){
                endp = strParam.length();
                strName = strParam.substring(n+1,endp);
                start = endp;
                n = endp;
            }
            else{
                strName = strParam.substring(n+1, endp);
                start = endp+1;
                n = endp;
            }

            value = strName;
            try
            {
                StringTokenizer st = new StringTokenizer(strName, "+-*/", true);
                StringBuffer buffer1 = new StringBuffer();
                //Substitute the value of the parameter to replace it.
                while (st.hasMoreElements()){
                    //取每一个元素,strVal中含有标识符
                    strVal = (String) st.nextElement();

                    //获取所指定参数的值。
                    char c = strVal.charAt(0);
                    // Operator tokens and operands with no known flag are copied unchanged.
                    if ( c == 'R' || c == 'r' ){
                        strVal = getValueFromRequest(strVal.substring(1));
                    }
                    else if ( c == 'S' || c == 's' ){
                        strVal = getValueFromSession(strVal.substring(1));
                    }
                    else if ( c == 'D' || c == 'd' ){
                        strVal = getValueFromDatabase(strVal.substring(1));
                    }
                    else if (c =='C'||c=='c'){
                        strVal = getCountValue(strVal.substring(1));
                    }
                    buffer1.append(strVal);
                }
                value = buffer1.toString();


                if ( isCalc ){
                    value = calcValue(value);
                }
            }
            catch (Exception e){
                // The exception is logged, and value keeps the unexpanded variable text set before
                // the try, so the output shows that text in place of a value.
                jlog.logException(e);
            }
            str.append(value);
        }
        str.append(strParam.substring(start));
        String retn = str.toString();
        return retn;
    }

    //此函数的功能是从session中获取相应的值
    private String getValueFromSession(String name){
        // Returns empty text rather than null when the source is missing or the name is absent, so
        // parse can append the result without checks.
        String val = "";
        if ( (constructType == 1) && (session != null) ){
            Object obj = session.getAttribute(name);
            if ( obj != null ){ val = obj.toString(); }
        }
        else if ( (constructType == 2) && (sessionMap != null) ){
            Object obj = sessionMap.get(name);
            if ( obj != null ) val = obj.toString();
        }
        return val;
    }

    private String getValueFromRequest(String name){
        String val = "";
        if ( (constructType == 1) && (request != null) ){
            String p = request.getParameter(name);
            if ( p != null ) val = p;
        }
        else if ( (constructType == 2) && (formMap != null) ){
            Object obj = formMap.get(name);
            if ( obj != null ) val = obj.toString();
        }
        return val;
    }

    private String getValueFromDatabase(String name){
        String val = "";
        if ( crs != null ){
           try {
                // Reads the named column from the rowset's current row; an exception, such as an
                // unknown column, leaves the empty text.
                val = crs.getString(name);
            } catch ( Exception ex ){}
        }
        return val;
    }

    private String getCountValue(String name) {
        String val = "";
        if ( crs != null ){
            try {
              // Evaluates field-name arithmetic on the current row from left to right with no
              // precedence: price*qty+tax with values 2, 3 and 1 gives (2*3)+1 = 7.0. A field
              // whose value is missing or not numeric counts as 0 through checkDouble's default.
              StringTokenizer st = new StringTokenizer(name, "+-*/", true);
              String str = null;//这里str取名字是字段名字
              String strVal = null;
              double t = 0;
              String cmd = null;
              //获得字段值:
              if ( st.hasMoreElements() ){
                 str = (String)st.nextElement();
                 strVal = crs.getString(str);
                 t = CheckParam.checkDouble(strVal,0);
                 while ( st.hasMoreElements() ){
                    cmd = (String)st.nextElement();
                    // A trailing operator with no operand after it is ignored.
                    if ( st.hasMoreElements() ){
                      str = (String)st.nextElement();
                      strVal = crs.getString(str);
                      //获得算数运算符号:
                      char chcmd = cmd.trim().charAt(0);
                      switch(chcmd){
                         case '+':
                           t = t +  CheckParam.checkDouble(strVal,0);
                           break;
                         case '-':
                           t = t -  CheckParam.checkDouble(strVal,0);
                           break;
                         case '*':
                           t = t *  CheckParam.checkDouble(strVal,0);
                           break;
                         case '/':
                           // The arithmetic is on doubles, so dividing by a zero field gives
                           // Infinity or NaN rather than an exception.
                           t = t /  CheckParam.checkDouble(strVal,0);
                           break;
                       }
                    }
                 }
              }
              val = String.valueOf(t);
          } catch(SQLException ex){
              jlog.logException(ex);
          }
        }
        return val;
    }
    //计算表达式的值，按从左到右的顺序计算
    private String calcValue(String input)
    {
        // Text without an operator is a single token and is returned unchanged, so 7 stays 7,
        // while 2+3*4 gives 20.0 because evaluation runs left to right. Text that merely contains
        // an operator, such as a-b or -5, fails to parse and is returned as is.
        String val = input;
        try
        {
            StringTokenizer st = new StringTokenizer(input, "+-*/", true);
            //也就是说以+-*/中任何一个为表达式
            //如果只有一个元素说明不需要计算
            if ( (st.countTokens() > 1) && st.hasMoreElements() ){
               double t = 0;
               String strVal = (String)st.nextElement();
               String cmd = null;
               t = Double.parseDouble(strVal);
               while ( st.hasMoreElements() ){
                   cmd = (String)st.nextElement();
                   if ( st.hasMoreElements() ){
                       strVal = (String)st.nextElement();
                   //获得算数运算符号:
                       char chcmd = cmd.trim().charAt(0);
                       switch(chcmd){
                         case '+':
                           t = t +  Double.parseDouble(strVal);
                           break;
                         case '-':
                           t = t -  Double.parseDouble(strVal);
                           break;
                         case '*':
                           t = t *  Double.parseDouble(strVal);
                           break;
                         case '/':
                           t = t /  Double.parseDouble(strVal);
                           break;
                        }
                    }
                }
               val = String.valueOf(t);
            }
        }
        catch (Exception ex){
            ;//若是不正确的表达式，则原样返回
        }
        return val;
    }

    private void initSession(){
        if ( request != null ){
            // Runs whenever a request is set, so the session always matches the latest request.
            session = request.getSession();
        }
    }
}
