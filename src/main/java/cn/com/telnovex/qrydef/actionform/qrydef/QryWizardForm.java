/*
 * Struts form that carries a query definition through a wizard across several requests and turns
 * it into SQL text with placeholder tokens. validate looks for whichever b__next_N button
 * parameter was posted and runs that step. Steps 0, 1 and 5 join the chosen values into clause
 * bodies. Steps 2, 3, 4 and 6 read posted row tables into DataObject lists through getTableValue.
 * Step 7 calls genSQL, which reads the state the earlier steps left in the fields and also writes
 * lookup data into the HTTP session. Step 0 also queries QRY_COLUMN through getAllColsInfo, so
 * later steps can offer every column of the chosen tables.
 */
package cn.com.telnovex.qrydef.actionform.qrydef;

import cn.com.freecom.frame.core.dao.DataManager;
import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.e5s.query.util.InputPerform;
import cn.com.telnovex.e5s.utility.Split;
import cn.com.telnovex.frame.action.BaseForm;
import cn.com.telnovex.frame.utility.DBConnectionMgr;
import cn.com.telnovex.struts.action.PaginationForm;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * 查询定义向导的form，逐步收集表、字段、条件、分组和排序并生成SQL。
 */
public class QryWizardForm extends BaseForm {
  
  /**
   * Tokenizer shared by the steps that split a comma list into a Vector before joining it into a
   * clause.
   */
  private Split sp = new Split();
  
  //第一步：从表
  private String t_inpTypeTbl = "select";
  /**
   * The value "select" means the table list comes from the dropdown values; any other value means
   * the free text in inputTbls is used as typed.
   */
  private String t_selSchema;
  private String[] t_allTblsObj;
  private String inputTbls;
  private String[] selTblsObj;
  /**
   * Comma-separated table values as posted; step 0 splits this both to build qryTbls and to fill
   * selTblValueArray.
   */
  private String selTblValues;
  private String selTblTexts;
  private String[] selTblValueArray;
  private String[] selTblTextArray;
  /**
   * Table names that getAllColsInfo queries for; taken from the dropdown values or from the split
   * expression text.
   */
  private String[] tblValues;
  private String[] tblTexts;
  //该字段用于不是向导要取出所有的列显示在指定表达式的下拉框中
  private String[] allColsInSelectedTblValue;
  /**
   * Entries of the form "TABLE.COLUMN --comment", index-aligned with allColsInSelectedTblValue;
   * genSQL also puts this array into the session.
   */
  private String[] allColsInSelectedTblText;
  /**
   * Body of the FROM clause; genSQL appends it verbatim after "FROM".
   */
  private String qryTbls;
  
  //第二步：查询字段选定
  private String t_inpTypeColumn = "select";
  private String t_selTbl_Column;
  private String[] t_allColumnsObj;
  
  private String inputColumns;
  private String[] selColumnsObj;
  private String selColumnValues;
  private String selColumnTexts;
  private String[] selColumnValueArray;
  private String[] selColumnTextArray;
  private String qryColumns;
  
  //第三步:连接条件定义
  String[] joinColNameArray = {"preBracket", "colName_1", "oper", "colName_2", "postBracket", "logic"};
  //分页的form
  private PaginationForm listForm_join = new PaginationForm();
  //存anDo的List
  private List qryJoinList = new ArrayList();

  //第四步:条件定义
  String[] conColNameArray = {"preBracket", "colName_1", "oper", "colValue_1", "postBracket", "logic", "isneed"};
  //分页的form
  private PaginationForm listForm_con = new PaginationForm();
  //存anDo的List
  private List qryConList = new ArrayList();

  //第五步:HAVING条件定义
  String[] havingColNameArray = {"preBracket", "colName_1", "oper", "colValue_1", "postBracket", "logic"};
  //分页的form
  private PaginationForm listForm_having = new PaginationForm();
  //存anDo的List
  private List qryHavingList = new ArrayList();

  //第六步：分组字段选定
  private String t_inpTypeGroup = "select";
  private String t_selTbl_Group;
  private String[] t_allGroupsObj;
  private String inputGroups;
  private String[] selGroupsObj;
  private String selGroupValues;
  private String selGroupTexts;
  private String[] selGroupValueArray;
  private String[] selGroupTextArray;
  /**
   * Body of the GROUP BY clause; an empty string makes genSQL leave out GROUP BY, and genSQL calls
   * equals on it, so step 5 must have set it before step 7 runs.
   */
  private String qryGroups;  
  
  //第七步排序字段选择
  String[] orderColNameArray = {"colName_1", "sortType"};
  //分页的form
  private PaginationForm listForm_order = new PaginationForm();
  //存anDo的List
  private List qryOrderList = new ArrayList();
  //保留字
  private String[] resrve;
  
  /**
   * SQL text produced by the last genSQL call; it stays null until step 7 has been submitted.
   */
  private String qrycnt;
  
  /**
   * Method validate
   * @param mapping
   * @param request
   */
  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
    //第一步完成后产生from字句
    if(request.getParameter("b__next_0") != null){
      //如果定义类型不为表达式时
      if(this.getT_inpTypeTbl().equals("select")){
        //不为表达式部分从表的下拉框得
        Vector vct = sp.split(this.getSelTblValues(), ",");
        // Joins the values one per line, e.g. "A,B" gives vct [A,B], i=0 appends " A" then ", \n",
        // i=1 appends " B" with no separator, so the result is " A, \n B".
        int len = vct.size();
        StringBuffer sb = new StringBuffer();
        for(int i=0; i<len; i++){
          sb.append(" " + (String)vct.get(i));
          if(i != len-1){
            sb.append(", \n");
          }  
        }
        this.setQryTbls(sb.toString());
        // The value and text lists are split separately and kept by position, so the page can pair
        // each table value with its label when it redisplays them.
        this.setSelTblValueArray(InputPerform.splitt(this.getSelTblValues(), ","));
        this.setSelTblTextArray(InputPerform.splitt(this.getSelTblTexts(), ","));
        // These arrays feed getAllColsInfo, which runs at the end of this step.
        this.setTblValues(this.getSelTblValueArray());
        this.setTblTexts(this.getSelTblTextArray());
        
      }else{
        //为表达式时从文本框中得
        this.setQryTbls(this.getInputTbls());
        // In expression mode the raw text serves as both value and label, split on commas.
        this.setTblValues(InputPerform.splitt(this.getInputTbls(), ","));
        this.setTblTexts(InputPerform.splitt(this.getInputTbls(), ","));
      } 
      //得出所选表的所有列的值，在后续步骤中用于让用户编辑
      this.getAllColsInfo();
    }
    //第二步完成后即生成了select部分
    if(request.getParameter("b__next_1") != null){
      //如果定义类型不为表达式时
      if(this.getT_inpTypeColumn().equals("select")){
        //不为表达式部分从表的下拉框得
        Vector vct = sp.split(this.getSelColumnValues(), ",");
        // Same joining as the table step, e.g. "A.X,B.Y" gives " A.X, \n B.Y" as the body of the
        // select list.
        int len = vct.size();
        StringBuffer sb = new StringBuffer();
        for(int i=0; i<len; i++){
          sb.append(" " + (String)vct.get(i));
          if(i != len-1){
            sb.append(", \n");
          }
        }
        // qryColumns is appended directly after "SELECT" by genSQL.
        this.setQryColumns(sb.toString());
        this.setSelColumnValueArray(InputPerform.splitt(this.getSelColumnValues(), ","));
        this.setSelColumnTextArray(InputPerform.splitt(this.getSelColumnTexts(), ","));
      }else{
        //为表达式时从文本框中得
        this.setQryColumns(this.getInputColumns());
      } 
    }
    //第三步完成后处理连接条件部分
    if(request.getParameter("b__next_2") != null){
      // Each posted row becomes one DataObject keyed by the join field names, and the same list is
      // handed to the paging form so the rows can be shown again.
      this.setQryJoinList(this.getTableValue(request, "qry_join_con", joinColNameArray));
      // The cast holds because getTableValue builds an ArrayList.
      this.getListForm_join().setList((ArrayList)this.getQryJoinList());
    }
    //第四步完成后即处理where部分
    if(request.getParameter("b__next_3") != null){
      // Condition rows additionally carry isneed, which genSQL uses to mark required parameters.
      this.setQryConList(this.getTableValue(request, "qry_con_con", conColNameArray));
      this.getListForm_con().setList((ArrayList)this.getQryConList());
    } 
    //第五步完成后即处理HAVING部分
    if(request.getParameter("b__next_4") != null){
      // HAVING rows use the same fields as condition rows except isneed.
      this.setQryHavingList(this.getTableValue(request, "qry_having_con", havingColNameArray));
      this.getListForm_having().setList((ArrayList)this.getQryHavingList());
    } 
    //第六步完成后即处理group部分
    if(request.getParameter("b__next_5") != null){
      //如果定义类型不为表达式时
      if(this.getT_inpTypeGroup().equals("select")){
        //不为表达式部分从表的下拉框得
        Vector vct = sp.split(this.getSelGroupValues(), ",");
        // Unlike the first two steps, an empty or null split is tolerated here and leaves sb
        // empty, which genSQL treats as no grouping.
        StringBuffer sb = new StringBuffer();
        if(vct!=null && vct.size() > 0){
          int len = vct.size();
          for(int i=0; i<len; i++){
            sb.append(" " + (String)vct.get(i));
            if(i != len-1){
              sb.append(", \n");
            }
          } 
        }
        // An empty string here means genSQL emits no GROUP BY keyword of its own.
        this.setQryGroups(sb.toString());
        this.setSelGroupValueArray(InputPerform.splitt(this.getSelGroupValues(), ","));
        this.setSelGroupTextArray(InputPerform.splitt(this.getSelGroupTexts(), ","));
      }else{
        //为表达式时从文本框中得
        this.setQryGroups(this.getInputGroups());
      } 
    }
    //第七步排序处理
    if(request.getParameter("b__next_6") != null){
      // Order rows hold only colName_1 and sortType, joined by commas in genSQL.
      this.setQryOrderList(this.getTableValue(request, "qry_order_con", orderColNameArray));
      this.getListForm_order().setList((ArrayList)this.getQryOrderList());
    }
    //生成SQL处理
    if(request.getParameter("b__next_7") != null){
      // resrve lists the placeholder tokens the user kept; genSQL only tests each entry for
      // equality with fixed token strings.
      this.setResrve(request.getParameterValues("resrve"));
      if(resrve == null || resrve.length == 0){
        // A missing parameter becomes an empty array so the token loops in genSQL can run with no
        // null check.
        this.setResrve(new String[]{});
      }
      // genSQL reads every clause stored by earlier steps, so those steps' fields must be set
      // before this button is sent.
      this.setQrycnt(this.genSQL(request));
    }
    
    // Nothing is ever added, so validation never blocks the action.
    ActionErrors errors = new ActionErrors();
    
    return errors;
  }
  
  //生成SQL
  private String genSQL(HttpServletRequest request){
    // The session is used only to hand the select list, the condition rows and the column labels
    // to later pages under fixed keys.
    HttpSession session = request.getSession();
    StringBuffer sqlBuffer = new StringBuffer();
    sqlBuffer.append("SELECT \n");
    
    //在select字句前的保留字传前台
    for(int m=0; m<resrve.length; m++){
      // Each entry equal to the token adds it as a leading select item followed by a comma, so a
      // token posted twice is emitted twice.
      if(resrve[m].equals("[ANGLE:SELECT]")){
        sqlBuffer.append("[ANGLE:SELECT],\n");
      }
    }
    
    // StringBuffer.append writes "null" if step 1 never set this field.
    sqlBuffer.append(this.qryColumns);
    sqlBuffer.append(" \n");
    //用于页面对照信息的传回前台用的select对照信息
    if(session.getAttribute("qryColumns") != null){
      session.removeAttribute("qryColumns");
    }
    if(session.getAttribute("selColumnTexts") != null){
      session.removeAttribute("selColumnTexts");
    }
    // These session values are replaced on every generation, so they always match the SQL just
    // built.
    session.setAttribute("qryColumns", this.qryColumns);
    session.setAttribute("selColumnTexts", this.selColumnTexts);
    
    sqlBuffer.append("FROM \n");
    sqlBuffer.append(this.qryTbls);
    sqlBuffer.append(" \n");
    
    //生成from部分的连接条件
    StringBuffer joinBuffer = new StringBuffer();
    int joinLen = 0;
    // Each complete row gives "pre col1 oper col2 post" on its own line, followed by its logic
    // connector.
    for(int i=0; i<qryJoinList.size(); i++){
      DataObject dataObject = (DataObject)qryJoinList.get(i);
      String preBracket = dataObject.getString("preBracket");
      String colName_1 = dataObject.getString("colName_1");
      String oper = dataObject.getString("oper");
      String colName_2 = dataObject.getString("colName_2");
      String postBracket = dataObject.getString("postBracket");
      String logic = dataObject.getString("logic");
      
      //如果是最后一行，那么该行的<逻辑>字段为空值
      if(i == qryJoinList.size() - 1){
        // Clearing the last row's connector handles only that row; connectors of earlier rows are
        // handled by the length trim below.
        logic = "";
      }
      
      //如果该行2个必填值中的1个或者2个为空，不进行拼凑
      if(colName_1.equals("") || colName_2.equals("")){
        //空操作
      }else{
        //拼字段
        joinBuffer.append(preBracket).append(" ");
        joinBuffer.append(colName_1).append(" ");
        joinBuffer.append(oper).append(" ");
        joinBuffer.append(colName_2).append(" ");
        joinBuffer.append(postBracket).append(" \n");
        // Marks the length before the connector, so the later trim drops the connector after the
        // last row that was appended.
        joinLen = joinBuffer.length();
        joinBuffer.append(logic).append(" ");
      }
    }
    
    // Example: row A with logic AND is appended, and joinLen stops before "AND "; row B has an
    // empty col2 and is skipped; setLength then removes the dangling "AND ". If no row was
    // appended, joinLen stays 0 and the buffer ends up empty.
    joinBuffer.setLength(joinLen);
    //生成where部分的参数条件
    StringBuffer conBuffer = new StringBuffer();
    int conLen = 0;
    //用于页面对照信息的传回前台用的参数
    if(session.getAttribute("qryConList") != null){
      session.removeAttribute("qryConList");
    }
    if(session.getAttribute("allColsInSelectedTblText") != null){
      session.removeAttribute("allColsInSelectedTblText");
    }
    session.setAttribute("qryConList", this.qryConList);
    session.setAttribute("allColsInSelectedTblText", this.allColsInSelectedTblText);
    // Works like the join loop, but only colName_1 is required and colValue_1 takes the place of a
    // second column.
    for(int i=0; i<qryConList.size(); i++){
      DataObject dataObject = (DataObject)qryConList.get(i);
      String preBracket = dataObject.getString("preBracket");
      String colName_1 = dataObject.getString("colName_1");
      String oper = dataObject.getString("oper");
      String colValue_1 = dataObject.getString("colValue_1");
      String postBracket = dataObject.getString("postBracket");
      String logic = dataObject.getString("logic");
      //是否必填项
      String isneed = dataObject.getString("isneed");
      //如果是最后一行，那么该行的<逻辑>字段为空值
      if(i == qryConList.size() - 1){
        logic = "";
      }
      
      //如果该行的字段名为空，不进行拼凑  
      if(colName_1.equals("")){
        //空操作
      }else{
        //拼字段
        conBuffer.append(preBracket).append(" ");
        // With isneed "2", colName_1 "A.X", oper "=" and colValue_1 ":p", the row reads "<< A.X =
        // :p >> ", wrapping the required condition inside any brackets.
        if(isneed.equals("2")){
          //标识:必填参数
          conBuffer.append("<< ");
        }
        conBuffer.append(colName_1).append(" ");
        conBuffer.append(oper).append(" ");
        conBuffer.append(colValue_1).append(" ");
        if(isneed.equals("2")){
          //标识:必填参数
          conBuffer.append(">> ");
        }
        conBuffer.append(postBracket).append(" ");
        conBuffer.append("\n");
        conLen = conBuffer.length();
        conBuffer.append(logic).append(" ");
      } 
    }

    // Trims the connector after the last appended condition, as with the join buffer.
    conBuffer.setLength(conLen);
    //连接条件拼起来
    if((joinBuffer.length() > 0) || (conBuffer.length() > 0)){
      sqlBuffer.append("WHERE \n");
    }
    if(joinBuffer.length() > 0){
      sqlBuffer.append(joinBuffer);
      sqlBuffer.append(" \n");
    }
    // The two groups are joined by a bare AND, so any grouping between them has to come from the
    // brackets the user entered.
    if((joinBuffer.length() > 0) && (conBuffer.length() > 0)){
      sqlBuffer.append(" AND ");
    }
    if(conBuffer.length() > 0){
      sqlBuffer.append(conBuffer);
      sqlBuffer.append(" \n");
    }
    
    //keytransfer
    for(int m=0; m<resrve.length; m++){
      // The token goes after the WHERE content whether or not a WHERE keyword was written.
      if(resrve[m].equals("[keytransfer]")){
        sqlBuffer.append(" [keytransfer] \n");
      }
    }

    
    //过滤条件
    for(int m=0; m<resrve.length; m++){
      // The filter token follows keytransfer and comes before the grouping clauses.
      if(resrve[m].equals("[ANGLE:FILTER]")){
        sqlBuffer.append(" [ANGLE:FILTER] \n");
      }
    }  
    
    // HAVING is built here but appended only after GROUP BY and its token.
    StringBuffer havingBuffer = new StringBuffer();
    int havingLen = 0;
    for(int i=0; i<qryHavingList.size(); i++){
      DataObject dataObject = (DataObject)qryHavingList.get(i);
      String preBracket = dataObject.getString("preBracket");
      String colName_1 = dataObject.getString("colName_1");
      String oper = dataObject.getString("oper");
      String colValue_1 = dataObject.getString("colValue_1");
      String postBracket = dataObject.getString("postBracket");
      String logic = dataObject.getString("logic");
      
      //如果是最后一行，那么该行的<逻辑>字段为空值
      if(i == qryHavingList.size() - 1){
        logic = "";
      }
      
      //如果该行的字段名为空，不进行拼凑  
      if(colName_1.equals("")){
        //空操作
      }else{
        //拼字段
        havingBuffer.append(preBracket).append(" ");
        havingBuffer.append(colName_1).append(" ");
        havingBuffer.append(oper).append(" ");
        havingBuffer.append(colValue_1).append(" ");
        havingBuffer.append(postBracket).append(" \n");
        havingLen = havingBuffer.length();
        havingBuffer.append(logic).append(" ");
      } 
    }
    // Removes the connector after the last appended HAVING row.
    havingBuffer.setLength(havingLen);
    
    //生成group部分
    if(!this.qryGroups.equals("")){
      sqlBuffer.append("GROUP BY \n");
      sqlBuffer.append(this.qryGroups);
    }
    // A newline is appended even when there is no GROUP BY, which keeps each later section on its
    // own line.
    sqlBuffer.append(" \n");
    
    
    //group by 过滤
    for(int m=0; m<resrve.length; m++){
      // If grouping columns exist, the token follows them in the same clause; otherwise it opens
      // its own "GROUP BY" so it still sits in a grouping clause.
      if(resrve[m].equals("[ANGLE:GROUPBY]")){
        if(!this.qryGroups.equals("")){
          sqlBuffer.append(" [ANGLE:GROUPBY] \n");
        }else{
          sqlBuffer.append(" GROUP BY [ANGLE:GROUPBY] \n");          
        }
      }
    }  
      
  
    
    //生成having部分
    if(havingBuffer.length() > 0){
      sqlBuffer.append(" HAVING \n");
      sqlBuffer.append(havingBuffer);
    }
    sqlBuffer.append(" \n");
    
    //排序
    StringBuffer orderBuffer = new StringBuffer();
    // Order rows have no connector field, and a comma is written only once the buffer already
    // holds an item.
    for(int i=0; i<qryOrderList.size(); i++){
      DataObject dataObject = (DataObject)qryOrderList.get(i);
      String colName_1 = dataObject.getString("colName_1");
      String sortType = dataObject.getString("sortType");
      //如果该行的字段名为空，不进行拼凑  
      if(colName_1.equals("")){
        //空操作
      }else{
        //拼字段
        if(orderBuffer.length() > 0){
          // Example rows (A.X, ASC), (empty), (B.Y, DESC): the first gives "A.X ASC ", the second
          // is skipped, the third adds ", " and gives "A.X ASC , B.Y DESC ".
          orderBuffer.append(", ");    
        }
        orderBuffer.append(colName_1).append(" ");
        orderBuffer.append(sortType).append(" ");
      } 
    }
    
    //生成order by部分
    if(orderBuffer.length() > 0){
      sqlBuffer.append(" ORDER BY \n");
      sqlBuffer.append(orderBuffer);    
    }
    
    //order by 过滤
    for(int m=0; m<resrve.length; m++){
      // Mirrors the group token: it joins an existing ORDER BY or opens one of its own.
      if(resrve[m].equals("[ORDER]")){
        if(orderBuffer.length() > 0){
          sqlBuffer.append(" [ORDER] \n");
        }else{
          sqlBuffer.append(" ORDER BY [ORDER] \n");          
        }
      }
    }     

    sqlBuffer.append(" \n");
    return sqlBuffer.toString();
  } 
  
  /**
   * Turns parallel request arrays into row objects: each field name is read as the parameter
   * "String(name)", and the i-th value of every field goes into the i-th DataObject. Rows are
   * created only while the first name is read, so the first field must post at least as many
   * values as any later field. If nothing is posted, the list is empty.
   */
  private List getTableValue(HttpServletRequest request, String tableName, String[] fieldaArray){

    List targetList = new ArrayList();
    //读取每个字段的值
    for(int colNo=0; colNo<fieldaArray.length; colNo++){
      //从request中取出该字段的所有值
      String[] tmpValue = request.getParameterValues("String("+fieldaArray[colNo]+")");
      //是否存在table控件，如果不存在，则tmpValue不会被初始化为任何String，也就是null;
      if(tmpValue != null){
        //依次得到每个字段的值数组的每个元素
        for(int rowNo=0; rowNo<tmpValue.length; rowNo++){
          //初始化anDo
          if(colNo == 0){
            // The first field's values fix both the row count and the row order, which follow the
            // order of the posted values.
            targetList.add(rowNo, new DataObject(tableName));
          }
          //把该字段的值以字符串类型存入对应行的DataObject
          ((DataObject)targetList.get(rowNo)).setString(fieldaArray[colNo], tmpValue[rowNo]);
        }
      }
    }
    // The caller keeps this list and also passes it to a paging form, so it must stay an
    // ArrayList.
    return targetList;
  }
  
  //得到本方案所有表的所有字段
  private void getAllColsInfo(){
    // Looks up every column of the tables in tblValues and stores value and label arrays for the
    // dropdowns in later steps.
    DBConnectionMgr db = null;
    Connection conn = null; 
    try{
      db = new DBConnectionMgr();
      conn = db.getConnection();
      DataManager dm = DataManager.getInstance(conn);
      StringBuffer strsql = new StringBuffer();
      // For tables T1 and T2 the query becomes "SELECT * FROM QRY_COLUMN WHERE  TABLE_NAME='T1' OR
      // TABLE_NAME='T2' ORDER BY TABLE_NAME,COLUMN_NAME", and each quote in a name is doubled.
      strsql.append("SELECT * FROM QRY_COLUMN WHERE ");
      for(int i=0; i<this.getTblValues().length; i++){
        if(i!=0)
          strsql.append(" OR ");
        //表名中的单引号转义，防止拼出非法SQL
        strsql.append(" TABLE_NAME='"+String.valueOf(this.getTblValues()[i]).replace("'", "''")+"'");
      }
      strsql.append(" ORDER BY TABLE_NAME,COLUMN_NAME ");
      
      List valueList = new ArrayList();
      List textList = new ArrayList();
      // Each row comes back as a DataObject keyed by column name; the ORDER BY groups the entries
      // by table, then by column.
      ArrayList al = (ArrayList)dm.find(strsql.toString());
      for(int j=0; j<al.size(); j++){
        DataObject dataObject = (DataObject)al.get(j);
        String tblName = dataObject.getString("TABLE_NAME");
        String columnName = dataObject.getString("COLUMN_NAME");
        String columnComments = dataObject.getString("COMMENTS");
        // A null comment becomes empty, so the label ends in " --" with nothing after it.
        columnComments = (columnComments==null) ? "" : columnComments;
        String value = tblName + "." + columnName;
        // Table T1 with column C1 and comment "name" gives the value "T1.C1" and the label "T1.C1
        // --name".
        String text = value + " --" + columnComments;
        valueList.add(value);
        textList.add(text);
      }
      // Both arrays are built in one pass, so index i refers to the same column in each.
      this.setAllColsInSelectedTblValue((String[])valueList.toArray(new String[]{}));
      this.setAllColsInSelectedTblText((String[])textList.toArray(new String[]{}));
      
    }catch(Exception e){
      e.printStackTrace();
    }finally{
      // The connection is closed in every case once one was obtained.
      if(conn != null)
        try{
          conn.close();
        }catch(SQLException ex){
          ex.printStackTrace();
        }
    }
  }
  
  /**
   * Both bodies are empty, so calling either does nothing.
   */
  public void  assembleToHM(){};
  public void  separateFromHM(){};



  public String getT_selSchema() {
    return t_selSchema;
  }

  public String getT_inpTypeTbl() {
    return t_inpTypeTbl;
  }

  public String getInputTbls() {
    return inputTbls;
  }

  public String[] getSelTblsObj() {
    return selTblsObj;
  }

  public String[] getT_allTblsObj() {
    return t_allTblsObj;
  }

  public String getSelTblTexts() {
    return selTblTexts;
  }

  public String getSelTblValues() {
    return selTblValues;
  }

  public String getQryTbls() {
    return qryTbls;
  }

  public String[] getSelTblTextArray() {
    return selTblTextArray;
  }

  
  public String[] getSelTblValueArray() {
    return selTblValueArray;
  }

  public String getInputColumns() {
    return inputColumns;
  }

  public String getInputGroups() {
    return inputGroups;
  }

  public String getQryColumns() {
    return qryColumns;
  }

  public String getQryGroups() {
    return qryGroups;
  }

  public String[] getSelColumnsObj() {
    return selColumnsObj;
  }

  public String[] getSelColumnTextArray() {
    return selColumnTextArray;
  }

  public String getSelColumnTexts() {
    return selColumnTexts;
  }

  public String[] getSelColumnValueArray() {
    return selColumnValueArray;
  }

  public String getSelColumnValues() {
    return selColumnValues;
  }

  public String[] getSelGroupsObj() {
    return selGroupsObj;
  }

  public String[] getSelGroupTextArray() {
    return selGroupTextArray;
  }

  public String getSelGroupTexts() {
    return selGroupTexts;
  }

  public String[] getSelGroupValueArray() {
    return selGroupValueArray;
  }

  public String getSelGroupValues() {
    return selGroupValues;
  }

  public String[] getT_allColumnsObj() {
    return t_allColumnsObj;
  }

  public String[] getT_allGroupsObj() {
    return t_allGroupsObj;
  }

  public String getT_inpTypeColumn() {
    return t_inpTypeColumn;
  }

  public String getT_inpTypeGroup() {
    return t_inpTypeGroup;
  }

  public String getT_selTbl_Column() {
    return t_selTbl_Column;
  }

  public String getT_selTbl_Group() {
    return t_selTbl_Group;
  }

  /**
   * Holds the SQL from the last step 7 and is null before it.
   */
  public String getQrycnt() {
    return qrycnt;
  }

  public String[] getTblTexts() {
    return tblTexts;
  }

  /**
   * getAllColsInfo loops over this array, so it must be set before that method runs.
   */
  public String[] getTblValues() {
    return tblValues;
  }

  /**
   * These names select the "String(name)" parameters read for join rows, and genSQL reads the same
   * keys from each row.
   */
  public String[] getJoinColNameArray() {
    return joinColNameArray;
  }

  public List getQryJoinList() {
    return qryJoinList;
  }

  /**
   * After step 2 this form's list is the same list held in qryJoinList.
   */
  public PaginationForm getListForm_join() {
    return listForm_join;
  }

  public String[] getAllColsInSelectedTblText() {
    return allColsInSelectedTblText;
  }

  /**
   * Filled only by getAllColsInfo during step 0, index-aligned with the text array.
   */
  public String[] getAllColsInSelectedTblValue() {
    return allColsInSelectedTblValue;
  }

  public String[] getConColNameArray() {
    return conColNameArray;
  }

  public String[] getHavingColNameArray() {
    return havingColNameArray;
  }

  public PaginationForm getListForm_con() {
    return listForm_con;
  }

  public PaginationForm getListForm_having() {
    return listForm_having;
  }

  public PaginationForm getListForm_order() {
    return listForm_order;
  }

  public String[] getOrderColNameArray() {
    return orderColNameArray;
  }

  public List getQryConList() {
    return qryConList;
  }

  public List getQryOrderList() {
    return qryOrderList;
  }

  public List getQryHavingList() {
    return qryHavingList;
  }
  
  public void setT_selSchema(String t_selSchema) {
    this.t_selSchema = t_selSchema;
  }

  /**
   * Only the exact value "select" picks dropdown mode in step 0.
   */
  public void setT_inpTypeTbl(String t_inpTypeTbl) {
    this.t_inpTypeTbl = t_inpTypeTbl;
  }

  public void setInputTbls(String inputTbls) {
    this.inputTbls = inputTbls;
  }

  public void setSelTblsObj(String[] selTblsObj) {
    this.selTblsObj = selTblsObj;
  }

  public void setT_allTblsObj(String[] t_allTblsObj) {
    this.t_allTblsObj = t_allTblsObj;
  }

  public void setSelTblTexts(String selTblTexts) {
    this.selTblTexts = selTblTexts;
  }

  public void setSelTblValues(String selTblValues) {
    this.selTblValues = selTblValues;
  }

  public void setQryTbls(String qryTbls) {
    this.qryTbls = qryTbls;
  }

  public void setSelTblTextArray(String[] selTblTextArray) {
    this.selTblTextArray = selTblTextArray;
  }

  public void setSelTblValueArray(String[] selTblValueArray) {
    this.selTblValueArray = selTblValueArray;
  }

  public void setInputColumns(String inputColumns) {
    this.inputColumns = inputColumns;
  }

  public void setInputGroups(String inputGroups) {
    this.inputGroups = inputGroups;
  }

  public void setQryColumns(String qryColumns) {
    this.qryColumns = qryColumns;
  }

  /**
   * genSQL calls equals on this value, so setting null before step 7 makes generation fail.
   */
  public void setQryGroups(String qryGroups) {
    this.qryGroups = qryGroups;
  }

  public void setSelColumnsObj(String[] selColumnsObj) {
    this.selColumnsObj = selColumnsObj;
  }

  public void setSelColumnTextArray(String[] selColumnTextArray) {
    this.selColumnTextArray = selColumnTextArray;
  }

  public void setSelColumnTexts(String selColumnTexts) {
    this.selColumnTexts = selColumnTexts;
  }

  public void setSelColumnValueArray(String[] selColumnValueArray) {
    this.selColumnValueArray = selColumnValueArray;
  }

  public void setSelColumnValues(String selColumnValues) {
    this.selColumnValues = selColumnValues;
  }

  public void setSelGroupsObj(String[] selGroupsObj) {
    this.selGroupsObj = selGroupsObj;
  }

  public void setSelGroupTextArray(String[] selGroupTextArray) {
    this.selGroupTextArray = selGroupTextArray;
  }

  public void setSelGroupTexts(String selGroupTexts) {
    this.selGroupTexts = selGroupTexts;
  }

  public void setSelGroupValueArray(String[] selGroupValueArray) {
    this.selGroupValueArray = selGroupValueArray;
  }

  public void setSelGroupValues(String selGroupValues) {
    this.selGroupValues = selGroupValues;
  }

  public void setT_allColumnsObj(String[] t_allColumnsObj) {
    this.t_allColumnsObj = t_allColumnsObj;
  }

  public void setT_allGroupsObj(String[] t_allGroupsObj) {
    this.t_allGroupsObj = t_allGroupsObj;
  }

  public void setT_inpTypeColumn(String t_inpTypeColumn) {
    this.t_inpTypeColumn = t_inpTypeColumn;
  }

  public void setT_inpTypeGroup(String t_inpTypeGroup) {
    this.t_inpTypeGroup = t_inpTypeGroup;
  }

  public void setT_selTbl_Column(String t_selTbl_Column) {
    this.t_selTbl_Column = t_selTbl_Column;
  }

  public void setT_selTbl_Group(String t_selTbl_Group) {
    this.t_selTbl_Group = t_selTbl_Group;
  }

  public void setQrycnt(String qrycnt) {
    this.qrycnt = qrycnt;
  }

  public void setTblTexts(String[] tblTexts) {
    this.tblTexts = tblTexts;
  }

  public void setTblValues(String[] tblValues) {
    this.tblValues = tblValues;
  }

  /**
   * Replacing the names changes which parameters getTableValue reads, but genSQL still asks each
   * row for the fixed keys, so the new array must contain them.
   */
  public void setJoinColNameArray(String[] joinColNameArray) {
    this.joinColNameArray = joinColNameArray;
  }

  /**
   * validate replaces this list on each step 2 submission rather than adding to it.
   */
  public void setQryJoinList(List qryJoinList) {
    this.qryJoinList = qryJoinList;
  }

  public void setListForm_join(PaginationForm listForm_join) {
    this.listForm_join = listForm_join;
  }

  public void setAllColsInSelectedTblText(String[] allColsInSelectedTblText) {
    this.allColsInSelectedTblText = allColsInSelectedTblText;
  }

  public void setAllColsInSelectedTblValue(String[] allColsInSelectedTblValue) {
    this.allColsInSelectedTblValue = allColsInSelectedTblValue;
  }

  /**
   * The condition names must include isneed, because genSQL calls equals on that value for every
   * row with a column.
   */
  public void setConColNameArray(String[] conColNameArray) {
    this.conColNameArray = conColNameArray;
  }

  public void setHavingColNameArray(String[] havingColNameArray) {
    this.havingColNameArray = havingColNameArray;
  }

  public void setListForm_con(PaginationForm listForm_con) {
    this.listForm_con = listForm_con;
  }

  public void setListForm_having(PaginationForm listForm_having) {
    this.listForm_having = listForm_having;
  }

  public void setListForm_order(PaginationForm listForm_order) {
    this.listForm_order = listForm_order;
  }

  public void setOrderColNameArray(String[] orderColNameArray) {
    this.orderColNameArray = orderColNameArray;
  }

  /**
   * genSQL also stores this list in the session when it generates SQL.
   */
  public void setQryConList(List qryConList) {
    this.qryConList = qryConList;
  }

  /**
   * Order rows are read by genSQL only through the keys colName_1 and sortType.
   */
  public void setQryOrderList(List qryOrderList) {
    this.qryOrderList = qryOrderList;
  }

  public void setQryHavingList(List qryHavingList) {
    this.qryHavingList = qryHavingList;
  }

  public String[] getResrve() {
    return resrve;
  }

  /**
   * genSQL loops over this array without a null check; validate puts an empty array here when none
   * is posted.
   */
  public void setResrve(String[] resrve) {
    this.resrve = resrve;
  }

}
