/*
 * Rewrites the query view's SQL text through a fixed chain of string substitutions. The chain
 * covers built-in constants, optional <<...>> clauses, input parameter markers, ordering, axis
 * grouping, a permission filter and the drill filter. Each step reads the current content from the
 * query view and writes its result back, so every later step sees the earlier substitutions and
 * the call order in execute matters. Parameter markers are either numbered ("1?", "2?") or plain
 * positional "?". For plain markers, TranDdynamicSql can shorten the value list before
 * TranExceSQLByRepl consumes it.
 */
package cn.com.telnovex.e5s.query.module.SQLTranslate;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.query.html.Constant;
import cn.com.telnovex.e5s.query.module.QueryModuleContext;
import cn.com.telnovex.e5s.query.util.InputPerform;
import cn.com.telnovex.e5s.query.util.SqlParserUtil;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;
import cn.com.telnovex.frame.utility.DateStyle;
import cn.com.telnovex.frame.valueobject.UserView;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Category;

public class SQLTranslateImpl  implements SQLTranslateOif{

	/**
	 * Logger keyed by the runtime class; transient, so it is left out of serialized state.
	 */
	protected transient Category cat = Category.getInstance(this.getClass());
	/**
	 * For query types other than "2", the parameter definitions are reordered by paranum first, so
	 * definition i lines up with input value i when TranDdynamicSql counts definitions against
	 * values.
	 */
	public void execute(QueryModuleContext context) throws GeneralException {
//		排序的问题
		//模型输入参数表排序
		
		if(context.getQueryConfig().getQueryView().getQrytype()==null
				||!context.getQueryConfig().getQueryView().getQrytype().equals("2")){
			ArrayList parain = context.getQueryConfig().getParamOfInDefs();
//			排序
			ArrayList al = InputPerform.sortParameterOfInDef(parain,"paranum");
			context.getQueryConfig().setParamOfInDefs(al);
			
		}
		
		
		// Constants go first, so the "@n" tokens are already gone when parameter markers are
		// processed.
		TranConstantValue(context);
		//语句翻译包括动态语句
		String sql = context.getQueryConfig().getQueryView().getQueryContent();
		SqlParserUtil.setDynSql(context);
		if(sql==null)
			sql="";
		// Any "1?" switches to numbered mode: "a = 1? and b = 2?" is filled by parameter number.
		// Otherwise each plain "?" takes the next value in list order.
		if(sql.indexOf("1?")!=-1){//当前的sql需要根据输入参数中paranm的序号作代换
			TranDdynamicSqlBySeq(context);
			TranExceSQLWithCV(context);
		}else{
			TranDdynamicSql(context);
			TranExceSQLByRepl(context);
		}

		//排序\高级统计
		TranExceSQLwithOrder(context);

		if(context.getQueryConfig().getQueryView().getQrytype()!=null
				&&context.getQueryConfig().getQueryView().getQrytype().equals("2")){
			TranExceSQLwithAngle(context);
		}
		//密级转换
		TranKeytransfer(context);
		//钻取
		TranExceSQLwithDrill(context);

		
	}
	
	/**
	 * Runs last, so the angle filter text it inserts is not rewritten by any earlier step.
	 */
	private void TranExceSQLwithDrill(QueryModuleContext context) throws GeneralException{
		

		String anglefilt =context.getQueryConfig().getQueryView().getQueryangle();
		// With reset flag "1" the placeholder is removed instead of filled.
		if("1".equals(context.getCondResetFlag())){
			anglefilt="";
		}
		
		String sqlcontent = context.getQueryConfig().getQueryView().getQueryContent();
		sqlcontent = InputPerform.replaceall(sqlcontent,"--[anglefilter]",anglefilt);

		context.getQueryConfig().getQueryView().setQueryContent(sqlcontent);
		
	}
	
	

	
	
	
	
	
	//轴维sql转换
	private void TranExceSQLwithAngle(QueryModuleContext context) throws GeneralException
	{
		// [ANGLE], [ANGLE:SELECT] and [ANGLE:GROUPBY] are 7, 14 and 15 characters long, which
		// gives the substring offsets. The angle string holds field names joined by "~@~".
		int att = 0;
		String sql = context.getQueryConfig().getQueryView().getQueryContent();
		cat.debug("------sql angle ["+context.getQueryConfig().getAngle()+"]");
		//轴维列替换
		while(sql.indexOf("[ANGLE]")>=0){
			att = sql.indexOf("[ANGLE]");
			sql = sql.substring(0,att)+context.getQueryConfig().getAngle()+sql.substring(att + 7);
		}
		String [] fields = InputPerform.splitt(context.getQueryConfig().getAngle(),"~@~");
		int length = fields.length;
		//统计方式
		while(sql.indexOf("[ANGLE:SELECT]")>=0){
			int att1 = sql.indexOf("[ANGLE:SELECT]");
			// When calmod is "1", the raw field list goes in unchanged. Otherwise it is expanded:
			// with angle "dept~@~year", SELECT becomes DECODE/GROUPING labels and GROUPBY becomes
			// "ROLLUP (dept,year)".
			if("1".equals(context.getQueryConfig().getQueryView().getCalmod()))
			{
				sql = sql.substring(0, att1)+context.getQueryConfig().getAngle()+sql.substring(att1+14);
			}
			else
				sql = sql.substring(0, att1)+getSelectGroupBySql(fields)+sql.substring(att1+14);
		}
		//分组条件
		while(sql.indexOf("[ANGLE:GROUPBY]")>=0){
			int att1 = sql.indexOf("[ANGLE:GROUPBY]");
			if("1".equals(context.getQueryConfig().getQueryView().getCalmod()))
			{
				
				sql = sql.substring(0, att1)+context.getQueryConfig().getAngle()+sql.substring(att1+15);
			}
			else
				sql = sql.substring(0, att1)+getGroupBySql(fields)+sql.substring(att1+15);
		}
		
		
		// The separator is converted only after the expansion, so raw inserts like "dept~@~year"
		// become "dept,year".
		sql=InputPerform.replaceall(sql,"~@~",",");
		sql.toLowerCase().indexOf("order");

		
		context.getQueryConfig().getQueryView().setQueryContent(sql);
	}
	
	
	
		//排序。
		private void TranExceSQLwithOrder(QueryModuleContext context) throws GeneralException
		{
			int att = 0;
			int tt1 = 0;
			String UPsql = "";
			String sql = context.getQueryConfig().getQueryView().getQueryContent();
			String sort = context.getQueryConfig().getSort();
			if(sort==null) sort="";
			//针对分组格式的排序
			tt1 = sql.indexOf("[ORDER]");
			if(tt1<0)
			{
				// Without a placeholder, only a sort starting with " ORDER BY " is applied. It
				// cuts the SQL at the last "ORDER BY" (found case-insensitively) and appends the
				// sort, or appends it when there is none: "select * from t order by a" with "
				// ORDER BY b" gives "select * from t  ORDER BY b".
				if(sort!=null&&sort.startsWith(" ORDER BY "))
				{
					UPsql = sql.toUpperCase();
					att = UPsql.lastIndexOf("ORDER BY");
					if(att<0)
						sql +=context.getQueryConfig().getSort();
					else
						sql = sql.substring(0, att)+ sort;
				}
			}
			else
				sql = sql.substring(0, tt1)+sort+sql.substring(tt1+7);
			
			context.getQueryConfig().getQueryView().setQueryContent(sql);
		}

	private void TranExceSQLWithCV(QueryModuleContext context) throws GeneralException
	{
		String inParam ="";//当前使用的输入参数
		ArrayList paraInList = context.getQueryConfig().getParaInValueList();
		// -1 for an empty list, so the loop below does not run.
		int isize = paraInList.size()-1;

		cat.debug("执行SQL替换，输入参数个数："+paraInList.size()+",参数值="+paraInList);
		//通过输入参数替换sql中的?
		int qr = 0;  //空条件在sql中的位置
		String ss1="";
		String ss2="";
		String tmpSql = "";//用于计算当前应该替换的参数序号。‘？’只用于代替当前输入参数，
		// Parameters run from last to first so that a mark like "11?" is filled before "1?", which
		// would otherwise match inside it.
		for(int i=isize;i>=0;i--)
		{
			inParam = (String)paraInList.get(i);
			String sql = context.getQueryConfig().getQueryView().getQueryContent();
			String mark = (i+1)+"?";
			tmpSql = sql;
			// Each occurrence of the mark is counted by advancing tmpSql past it, and one
			// occurrence in sql is replaced per pass.
			while(tmpSql.indexOf(mark)!=-1){
				tmpSql = tmpSql.substring(tmpSql.indexOf(mark)+mark.length());
				
				//如果需要 则sql语句中变量值前后自动附加单引号
				String inputvalue = quoteLiteral(inParam);
				if(Constant.QUERY_INPUT_VALUE_ADD_SINGLE_QUOTES){
					inputvalue="'"+inputvalue+"'";
				}
				
					
				sql = StringUtils.replaceOnce(sql,mark,inputvalue);
			}
			
			// Drops conditions whose value came out as '%'. The column name before the operator is
			// trimmed back to the previous space or "(". A preceding "and" is removed, otherwise "
			// 1 = 1 " is inserted. "where a = 1 and name like '%' order" becomes "where a = 1
			// order".
			if(Constant.QUERY_INPUT_VALUE_REPLACE_EMPTY_CONDITION){
				//循环判断是否为空条件，如果是则替换为1=1.
				String[] replactemptyvalues = {"like '%'",">= '%'","<= '%'","= '%'","> '%'","< '%'"};
				for(int replactemptyvaluesindex=0;replactemptyvaluesindex<replactemptyvalues.length;replactemptyvaluesindex++){
					String replactemptycode = replactemptyvalues[replactemptyvaluesindex];
					while(sql.indexOf(replactemptycode)>=0)
					{
						qr = sql.indexOf(replactemptycode);
						ss1 = sql.substring(0,qr);
						ss2 = sql.substring(qr+replactemptycode.length());
						ss1 = ss1.trim();
						while(!ss1.endsWith(" ") && !ss1.endsWith("("))
							ss1 = ss1.substring(0,ss1.length()-1);//向前取得一个字段
						ss1 = ss1.trim();
						if(ss1.trim().toLowerCase().endsWith("and"))
						{
							ss1 = ss1.substring(0,ss1.length()-3).trim();
							sql = ss1 + ss2;
						}else{
							sql = ss1 +" 1 = 1 "+ss2;
						}
					}
				}
			}
			// Written back on every pass, so the next parameter reads the text with this one
			// already filled in.
			context.getQueryConfig().getQueryView().setQueryContent(sql);
		}
	}
	
	private void TranExceSQLByRepl(QueryModuleContext context) throws GeneralException
	{
		String ss="";//中间转换sql
		String tt = "";  //当前的输入参数
		String ss1 = "";
		String ss2="";
		int qr=0 ; //?在sql中的位置
		ArrayList paraInList = context.getQueryConfig().getParaInValueList();
		cat.debug("input value="+paraInList);

		//通过输入参数替换sql中的?
		for(int i=0;i<paraInList.size();i++)
		{
			tt = (String)paraInList.get(i);
			ss = context.getQueryConfig().getQueryView().getQueryContent();
			if(ss==null)
				return;
			
			String tt1 = tt.trim();
			tt = tt1;
			qr = ss.indexOf("?");
			if(qr<0)
				return;
			ss1 = ss.substring(0,qr);
			ss2 = ss.substring(qr+1);
			//例如 当此字段为 ? like ? 前面为空,?不能以null替代 
			if(tt!=null&& (tt.trim().equals("%")|| tt.trim().equals("%%"))){
				
				if(ss1!=null && ss1.trim().toLowerCase().endsWith("like")){
					tt1 = ss1.trim();
					tt = tt1.substring(0,tt1.length()-(4)).trim();//去掉“\' like\'"
					while(!tt.endsWith(" ") && !tt.endsWith("(") && !tt.endsWith("<<"))
						tt = tt.substring(0,tt.length()-1);//向前取得一个字段
					tt = tt.trim();
					if(tt.trim().toLowerCase().endsWith("and")){
						tt = tt.substring(0,tt.length()-3).trim();
						context.getQueryConfig().getQueryView().setQueryContent(tt + ss2);
					}else{
						context.getQueryConfig().getQueryView().setQueryContent(tt +" 1 = 1 "+ ss2);
					}
					
				}else{
					//对于非特殊模糊查询的处理
					context.getQueryConfig().getQueryView().setQueryContent(ss1 +"'"+ quoteLiteral(tt) + "'"+ ss2);
				}
				
			}else{

				// Values are trimmed, have their quotes doubled and are wrapped in single quotes.
				context.getQueryConfig().getQueryView().setQueryContent(ss1 + "'"+ quoteLiteral(tt) + "'"+ ss2);
			}

		}
	}

	//字符串常量中的单引号转义
	private static String quoteLiteral(String value)
	{
		// O'Brien becomes O''Brien, so the value stays inside one SQL string literal.
		return StringUtils.replace(value, "'", "''");
	}

	//密级转换 
	private void TranKeytransfer(QueryModuleContext context) throws GeneralException{
		
		String qrysql =context.getQueryConfig().getQueryView().getQueryContent();
		// Only the first row of the user's type '101' record is read. Its EXT column names the
		// input parameter whose field is used for the restriction.
		if(context.getQueryConfig().isKeytransfer()){
		    String sql ="select * from QRYPERSONDES " +
		    		"where user_id = ? " +
		    		"and type = '101' ";

		    PreparedStatement ps = null;
		    ResultSet rs = null;
		    String paraid = null;
			try
			{
				
				ps = context.getConnection().prepareStatement(sql);
				ps.setString(1, String.valueOf(context.getUser().getUserId()));
				rs = ps.executeQuery();

				if(rs.next())
				{
					paraid = rs.getString("EXT");
				}
			
			}catch(Exception e){
				e.printStackTrace();
				// Lookup failures are rethrown unchecked. In the finally block, errors while
				// closing the statement and result set are ignored.
				throw new RuntimeException(e);
			}finally
			{
				try
				{
					if(rs!=null)
						rs.close();
					if(ps!=null)
						ps.close();

				}catch(Exception s){}
				
			}
			
			ArrayList paraindefs = context.getQueryConfig().getParamOfInDefs();
			ParameterOfInDef def =null;
			for(int i=0;i<paraindefs.size();i++){
				ParameterOfInDef cur = (ParameterOfInDef)paraindefs.get(i);
				if(cur.getParaid()!=null && cur.getParaid().equals(paraid)){
					def = cur;
					break;
				}
			}
			
			// Only the first [keytransfer] is replaced. If no definition matches (including when
			// no row was found), " and 1 = 0 " makes the query return nothing. Otherwise the field
			// is limited to the user's type '101' entries.
			qrysql = StringUtils.replaceOnce(qrysql, "[keytransfer]", def==null?" and 1 = 0 ":" and "+def.getField()+" in (select n1 from QRYPERSON where user_id = '"+context.getUser().getUserId()+"' and type = '101') ");
			
		}else{
			// With the flag off, the placeholder is removed.
			qrysql = StringUtils.replaceOnce(qrysql, "[keytransfer]", "");
		}
		context.getQueryConfig().getQueryView().setQueryContent(qrysql);
	}
	//替换常用变量
	private void TranConstantValue(QueryModuleContext context) throws GeneralException
	{
		String ss = "";//中间转换sql
		int qr = 0  ; //变量在sql中的位置
		String ss1 = "";
		String ss2 ="";
		
		//填充sql中见到的常量值
		ss = context.getQueryConfig().getQueryView().getQueryContent();

		UserView userView = context.getUser();
		if(ss!=null)
		{
		
	   // @1 is the user id and @2 is the user data part, each quoted. The date string is fetched
	   // again for every date token found.
	   while((qr=ss.indexOf("@1"))>=0)
			{
				ss1 = ss.substring(0,qr);
				ss2 = ss.substring(qr+2);
				ss = ss1 +"'"+userView.getUserId()+"'"+ss2;
			}

		while((qr=ss.indexOf("@2"))>=0)
		{
			ss1 = ss.substring(0,qr);
			ss2 = ss.substring(qr+2);
			ss = ss1 +"'"+userView.getUserDataPart()+"'"+ss2;
		}
		while((qr=ss.indexOf("@3"))>=0)  //当前日期
		{
			ss1 = ss.substring(0,qr);
			ss2 = ss.substring(qr+2);
			ss = ss1 +"'"+ DateStyle.getSystemDate().getDataStringToDate() +"'"+ss2;
		}
		while((qr=ss.indexOf("@4"))>=0)//本月开始
		{
			ss1 = ss.substring(0,qr);
			ss2 = ss.substring(qr+2);
			// @4 is the month start: the first seven characters plus "-01". @6 is the first seven
			// characters alone.
			ss = ss1 +"'"+ DateStyle.getSystemDate().getDataStringToDate().substring(0,7) +"-01"+ "'"+ss2;
		}
		while((qr=ss.indexOf("@5"))>=0)//本年开始
		{
			ss1 = ss.substring(0,qr);
			ss2 = ss.substring(qr+2);
			// @5 is the year start: the first four characters plus "-01-01". @7 is the first four
			// characters alone.
			ss = ss1 +"'"+ DateStyle.getSystemDate().getDataStringToDate().substring(0,4) +"-01-01"+ "'"+ss2;
		}
		while((qr=ss.indexOf("@6"))>=0)//本月截止
		{
			ss1 = ss.substring(0,qr);
			ss2 = ss.substring(qr+2);
			ss = ss1 +"'"+ DateStyle.getSystemDate().getDataStringToDate().substring(0,7) +"'"+ ss2;
		}
		while((qr=ss.indexOf("@7"))>=0)//本年截止
		{
			ss1 = ss.substring(0,qr);
			ss2 = ss.substring(qr+2);
			ss = ss1 +"'"+ DateStyle.getSystemDate().getDataStringToDate().substring(0,4) +"'"+ ss2;
		}
		while((qr=ss.indexOf("@8"))>=0)//当前年
		{
			ss1 = ss.substring(0,qr);
			ss2 = ss.substring(qr+2);
			ss = ss1 + "'"+ new DateStyle().getSystemDate().getDataStringToDate().substring(0,4) +"'"+ ss2;
		}
		while((qr=ss.indexOf("@9"))>=0)//去年同月
		{
			// @9 parses the first four characters as the year, subtracts one, and reattaches
			// characters 4 to 7 of the date, giving the same month a year earlier.
			String lastyear = new DateStyle().getSystemDate().getDataStringToDate().substring(0,4);
			lastyear = Integer.toString(Integer.parseInt(lastyear)-1);
			String lastmonth = lastyear + new DateStyle().getSystemDate().getDataStringToDate().substring(4,7);
			ss1 = ss.substring(0,qr);
			ss2 = ss.substring(qr+2);
			ss = ss1 + "'"+ lastmonth + "'"+ ss2;
		}
		//以上在输入参数ingoreValue="%"时替换为1=1
		ss=StringUtils.replaceOnce(ss,"? LIKE '%'","1 = 1");
		ss=StringUtils.replaceOnce(ss,"? like '%'","1 = 1");
		}
		
		context.getQueryConfig().getQueryView().setQueryContent(ss);
	}
	
	
	/**
	 * The GROUPING terms accumulate, so field i shows a label when any of fields 0..i is rolled
	 * up. The first field's label is 合计 and the others' is 小计. The trailing comma is stripped, and
	 * an empty array gives "".
	 */
	public String getSelectGroupBySql(String[] fields) {
		String GROUPING = null;

		String sql = " ";
		for (int i = 0; i < fields.length; i++) {
			String field = fields[i];
			String groupbyname = "小计：";
			if (i == 0) {
				GROUPING = "GROUPING (" + field + ")";
				groupbyname = "合计：";
			} else {
				GROUPING = GROUPING + "+" + "GROUPING (" + field + ")";
			}

			sql += "DECODE (" + GROUPING + ", 1, '"+groupbyname+"', " + field + ") ,";

		}
		return sql.substring(0, sql.length() - 1);
	}
	
	/**
	 * With fields a and b this yields " order by  a , b ".
	 */
	public String getSelectOrderBySql(String[] fields) {
		String orderBy = " order by ";

		for (int i = 0; i < fields.length; i++) {
			if (i > 0)
				orderBy += ",";
			orderBy += " " + fields[i] + " ";

		}
		return orderBy;
	}
	/**
	 * With fields a and b this yields "ROLLUP (a,b)". A null or empty array throws with a message
	 * instead of returning SQL.
	 */
	public String getGroupBySql(String[] fields) {
		String sql=null;
		if (fields != null && fields.length != 0) {
			sql="ROLLUP (";

			for (int i = 0; i < fields.length; i++) {
				String field = fields[i];
				if (i != 0)
					sql += ",";
				sql += field;

			}
			sql += ")";
		}else
		{
			throw new NullPointerException("未选择分组项目！");
		}
		return sql;
	}
	
	
	
	private void TranDdynamicSql(QueryModuleContext context) throws GeneralException{
	
		
		ArrayList paraInList = context.getQueryConfig().getParaInValueList();
		String sql = context.getQueryConfig().getQueryView().getQueryContent();
		String ingoreValue = "%";
		///替换<<>>
	
		int vCount=StringUtils.countMatches(sql,"?");
		
		// Counts every "?" in the whole statement, inside or outside <<...>>.
		if(vCount==0)
			return ;
		// For stored procedures, the definitions marked proPara "2" among the first values.size()
		// entries set a lower bound, and the value count sets the upper bound. Other queries need
		// the counts to match exactly. A mismatch throws IndexOutOfBoundsException.
		if("1".equals(context.getQueryConfig().getQueryView().getCallProFlag())){
			//存储过程
			//输入参数与要定义的数量于动态参数的数量相等
			int countNoPro = 0;
			for(int i=0;i<paraInList.size();i++){
				ParameterOfInDef paramIn =(ParameterOfInDef) context.getQueryConfig().getParamOfInDefs().get(i);
				if("2".equals(paramIn.getProPara()))
					countNoPro++;
			}
			if(vCount>paraInList.size()||vCount<countNoPro)
				throw new IndexOutOfBoundsException("定义的参数值个数与输入的参数值个数不一致，传入个数="+paraInList.size()+",非存储过程参数个数＝"+countNoPro+",定义个数="+vCount);
		
		}else{
		
		//输入参数与要定义的数量于动态参数的数量相等
			if(vCount!=paraInList.size())
					throw new IndexOutOfBoundsException("定义的参数值个数与输入的参数值个数不一致，传入个数="+paraInList.size()+",定义个数="+vCount);
		}
			
		// Only clauses whose "<<" is past position 0 are handled. The value index is the number of
		// "?" in front of the clause text.
		while (sql.indexOf("<<") > 0) {
			String dynamicTokenSql = substringBetween(sql, "<<", ">>");
			//取得当前动态语句段中当前取得参数位置
			int idxValue = StringUtils.countMatches(sql.substring(0,sql.indexOf(dynamicTokenSql)),"?");
		
			Object value =paraInList.get(idxValue);

			if(value instanceof String){
				String str = (String)value;
				value=str.trim();
			}
			
			// An empty or "%" value turns the clause into " 1 = 1 " and removes that value from
			// the list, so later clauses and TranExceSQLByRepl index the shortened list. With
			// "where <<a = ?>> and <<b = ?>>" and ["%","x"], the result is " 1 = 1 " and "b = ?"
			// with ["x"].
			if (value == null || "".equals(value)
					|| ingoreValue.equals(value))
				
				{
					sql = StringUtils.replaceOnce(sql,"<<"+dynamicTokenSql+">>"," 1 = 1 ");
					paraInList.remove(idxValue);
			} else {

				sql = StringUtils.replaceOnce(sql, "<<" + dynamicTokenSql
						+ ">>", dynamicTokenSql);
			}
		}
		context.getQueryConfig().getQueryView().setQueryContent(sql);
		context.getQueryConfig().setParaInValueList(paraInList);
	
	}
	
	
	
	private void TranDdynamicSqlBySeq(QueryModuleContext context) throws GeneralException{		
		 //找到<<动态子句>>   判断动态子句中包含有几个？，最后的一个赋值给参数，如无，直接将动态
	    
		ArrayList paraInList = context.getQueryConfig().getParaInValueList();
		String sql = context.getQueryConfig().getQueryView().getQueryContent();
		String ingoreValue = "%";
		// Unlike TranDdynamicSql, this leaves the value list as it is.
		String ss = getDdynamicSqlBySeq(sql,paraInList,ingoreValue);
		context.getQueryConfig().getQueryView().setQueryContent(ss);
		
	}
	public String getDdynamicSqlBySeq(String sql,ArrayList alParamValue,String ingoreValue)
	{
		cat.debug(sql);
		cat.debug(alParamValue);
		String dynamicTokenSql = "";
		String mark = "";
		String returnSql=sql;
		try {
			while (returnSql.indexOf("<<") > 0) {
				dynamicTokenSql = substringBetween(returnSql, "<<", ">>");
				String value = "";
				
				// Searches from the highest parameter number down, so "12?" is tried before "2?".
				// A mark only counts if it sits past the first character of the clause. A clause
				// with no mark gets value "" and is dropped.
				for(int i = alParamValue.size();i>0;i--){
						mark = i + "?";
						if (dynamicTokenSql.indexOf(mark)>0){
							value = alParamValue.get(i-1).toString().trim();
							break;
						}
				}
				if ( value == null || "".equals(value) || ingoreValue.equals(value) )
					returnSql = StringUtils.replaceOnce(returnSql,"<<"+dynamicTokenSql+">>"," 1 = 1 ");
				else
					returnSql = StringUtils.replaceOnce(returnSql,"<<"+dynamicTokenSql+">>",dynamicTokenSql);
			}
			return  returnSql;
		} catch (Exception e) {
			this.cat.debug(e.getMessage(),e);
		}
		return returnSql;
	}
	
	/**
	 * Returns the text between the first open and the next close after it, so "a <<b>> c" gives
	 * "b". Returns null for a null argument or when either delimiter is missing.
	 */
	public static String substringBetween(String str, String open, String close)
	{
		if (str == null || open == null || close == null) {
			return null;
		}
		int start = str.indexOf(open);
		if (start != -1) {
			int end = str.indexOf(close, start + open.length());
			if (end != -1) {
				return str.substring(start + open.length(), end);
			}
		}
		return null;
	}

	
}
