/*
 * Turns a saved query's SQL template into runnable SQL by rewriting its text with values from the
 * form. execute takes the form's selected QueryView and collects the values of named input
 * definitions into paraInValueList. It then runs a fixed chain of rewrites on the view's content:
 * @n constants, then either plain ? or numbered n? placeholders, then grouping markers for query
 * type "2", a userid column, the [keytransfer] marker, the anglefilter marker, and last the
 * optional <<...>> blocks. Each private step reads and writes the shared fields queryView,
 * paraInValueList and paraSql, so the steps depend on that order. The rewritten SQL is returned,
 * and the view's original text is put back.
 */
package cn.com.telnovex.e5s.query.util;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.e5s.query.html.Constant;
import cn.com.telnovex.e5s.query.valueobject.AngleView;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;
import cn.com.telnovex.e5s.query.valueobject.QueryView;
import cn.com.telnovex.frame.utility.DBConnectionMgr;
import cn.com.telnovex.frame.utility.DateStyle;
import cn.com.telnovex.frame.valueobject.UserView;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Category;

public class CortabSQLTran {

	/**
	 * Used for debug output of the SQL as the optional blocks are resolved.
	 */
	protected transient Category cat = Category.getInstance(this.getClass());

	
	

	/**
	 * 变量循环列表（来自页面参数，和参数定义顺序一致）
	 */
	ArrayList paraInValueList = null;
	
	/**
	 * The selected query. Each step reads its content and overwrites it in turn, and execute
	 * restores the original text at the end.
	 */
	QueryView queryView = null;
	
	/**
	 * 代入变量前的SQL（取动态sql的变量位置）
	 */
	String paraSql = null;
	
	/**
	 * Each call reassigns queryView, paraInValueList and paraSql, so an instance holds the state
	 * of one call at a time.
	 */
	public String execute(ExecuteQueryForm form) throws GeneralException {

		queryView = new QueryView();
		//变量列表
		this.paraInValueList = new ArrayList();
		
		// This replaces the object created just above. From here on, edits go to the form's own
		// selected query, which is why its text is saved and later restored.
		queryView = form.getSelectedQuery();
		// The template text is kept so the selected query can be reused unchanged on the next run.
		String queryContentClone =  queryView.getQueryContent();
		//对参数分类重新排列
		if(queryView.getQrytype() == null || !queryView.getQrytype().equals("2")) {
			// For query types other than "2", the input definitions are reordered by "paranum" so
			// the value order follows parameter numbering.
			ArrayList parain	 = form.getParamOfInDefs();
			form.setParamOfInDefs(InputPerform.sortParameterOfInDef(parain,"paranum"));
		}
		
		//转变量值到一个Array中
		for(int i = 0 ; i < 100 ; i++)
		{			
			// Slots 0 to 99 are scanned, and null or unnamed definitions are skipped. So value i
			// in paraInValueList belongs to the i-th named definition, which is the same rule
			// getParaInDef uses to look it up.
			ParameterOfInDef pid = (ParameterOfInDef)form.getParamOfInDefs().get(i);
			if(pid != null)
			{
				if(pid.getParameterName() != null && !pid.getParameterName().equals(""))
				{
					paraInValueList.add(pid.getValue());
				}
			}
		}
		
		
		//处理常量
		TranConstantValue (form);
		
		String sql  = queryView.getQueryContent();		
		// paraSql holds the text after the @n constants but before any ? is filled. getDdynamicSql
		// counts the ? marks in it to find which value each <<...>> block uses.
		paraSql = sql;
		// Any "1?" in the text selects numbered-placeholder mode. Otherwise each plain ? is filled
		// from left to right.
		if (sql.indexOf("1?") != -1)
		{
			//以实际参数个数清晰取代占位符
			this.TranExceSQLWithCV (form);
		}
		else
		{
			//如果SQL语句里面不存在清晰的占位符，则采用通常方法
			this.TranExceSQLByRepl (form);
		}
		
		//处理加入统计的SQL语句
		if (queryView.getQrytype() != null && queryView.getQrytype().equals("2"))
		{
			// Output definitions are rebuilt first because that sets form.groupby and possibly
			// calmod, which the angle expansion then reads.
			replaceAllParameterOfOut (form);
			this.TranExceSQLwithAngle (form);
		}
		
		//加入USERID
		this.TranExceSQLwithCon(form);
		
		// 加入Keytransfer
		this.TranKeytransfer(form);
		
		this.TranExceSQLwithDrill(form);
		
		this.TranDdynamicSql(form);
		
		String queryContent = queryView.getQueryContent();
		// The form's query object gets its template back, and only the local copy of the rewritten
		// SQL is returned.
		queryView.setQueryContent(queryContentClone);
		return queryContent ;
	}

	//在第一个from前加入用户ID列
	private void TranExceSQLwithCon(ExecuteQueryForm form) throws GeneralException {

		String sql = queryView.getQueryContent();
		int tt = sql.toLowerCase().indexOf("from");
		// The column is inserted before the first "from" in any letter case. For example, "select
		// a from t" becomes "select a ,'u1' userid from t". The text must contain "from",
		// otherwise indexOf gives -1 and substring throws.
		sql = sql.substring(0 ,tt) + ",'" + escapeLiteral(form.getUserView().getUserid()) + "' userid " + sql.substring(tt);	  
		queryView.setQueryContent(sql);

	}
	
	// 处理动态参数 每个<<>>只对应一个变量 例如 <<a=?>> <<b=?>>   <<a=? or b=?>>无法识别
	private void TranDdynamicSql(ExecuteQueryForm form) throws GeneralException {
		
		//<<redcord_part_table_id = (?)>>
		String sql = queryView.getQueryContent();
		// A value of "%" is treated like an empty value, so its optional block collapses to a true
		// condition.
		String ss = getDdynamicSql(sql,this.paraInValueList,"%");
		queryView.setQueryContent(ss);
	}
	
	/** 循环处理动态sql
	 * @param sql
	 * @param values 变量列表
	 * @param ingoreValue 视为空值的变量值
	 * @return 处理后的sql
	 */
	private String getDdynamicSql(String sql,ArrayList values,String ingoreValue) {
		// Each pass handles the first <<...>> block. Its value index is the number of ? marks in
		// paraSql before the first "<<". For example, with paraSql "a=? and <<b=?>> and <<c=?>>"
		// and values [x,y,z], the first block takes index 1 (y). Then y is removed and the block
		// is cut from paraSql, so the next block again counts one ? and takes z.
		int ydynamicIndex = sql.indexOf("<<");
		String returnSql = null;
		ArrayList returnValueList = null;
		
		returnSql = sql;
		// returnValueList is the same list object as values, so the removals below also shrink
		// paraInValueList.
		returnValueList = values;
		
		if(ydynamicIndex>=0) {
			
			while ( ydynamicIndex >= 0 ) {
				//变量位置：代入变量前，此token之前不在动态sql中的?个数
				int valueIndex = StringUtils.countMatches(paraSql.substring(0,paraSql.indexOf("<<")), "?");
				//动态sql token
				String dynamicTokenSql = substringBetween(returnSql,"<<",">>");
				//获取相应变量值
				Object value = values.get(valueIndex);
				
				if(value instanceof String) {
					
					String str = (String)value;
					// String values are trimmed so that blank input counts as empty.
					value = str.trim();
				}
				
				// A value that is present keeps the inner condition and drops only the << >>
				// brackets.
				if(value!=null && !"".equals(value) && !ingoreValue.equals(value)) {
					
					//替换token
					returnSql = StringUtils.replaceOnce(returnSql,"<<"+dynamicTokenSql+">>",dynamicTokenSql);
										
				}
				else {
					//变量值为空时，整个token替换为恒真条件
					returnSql = StringUtils.replaceOnce(returnSql,"<<"+dynamicTokenSql+">>"," 1 = 1 ");

				}
				//log
				cat.debug(returnSql);
				
				//从原sql留下不是动态sql的其它 变量
				returnValueList.remove(valueIndex);
				// The same block is cut from paraSql so the ? count for the next block stays in
				// step with the shortened value list.
				paraSql = StringUtils.replaceOnce(paraSql,"<<"+substringBetween(paraSql,"<<",">>")+">>","");
				//循环
				ydynamicIndex = returnSql.indexOf("<<");
			}
		}
		
		return returnSql;
		
	}
	
	/**
	 * 字符串常量内的单引号转为两个单引号
	 * @param value
	 * @return
	 */
	private static String escapeLiteral(String value) {
		// Null input gives null output.
		if (value == null) {
			return null;
		}
		// Each single quote is doubled, so O'Neil becomes O''Neil and stays inside a quoted SQL
		// literal.
		return StringUtils.replace(value, "'", "''");
	}

	/**
	 * 取第index个有名称的参数定义（和变量列表顺序一致）
	 */
	private ParameterOfInDef getParaInDef(ArrayList parain, int index) {
		for (int i = 0; i < parain.size(); i++) {
			ParameterOfInDef pid = (ParameterOfInDef)parain.get(i);
			// Because of short-circuit evaluation, index is decremented only for named
			// definitions. The result is therefore the index-th named entry counting from zero, or
			// null if there are fewer.
			if (pid != null && pid.getParameterName() != null && !pid.getParameterName().equals("") && index-- == 0) {
				return pid;
			}
		}
		return null;
	}

	/**
	 * 返回两个字符串中间的字串
	 * @param str
	 * @param open
	 * @param close
	 * @return
	 */
	private String substringBetween(String str, String open, String close) {
		if (str == null || open == null || close == null) {
			return null;
		}
		// The result is the text between the first open and the next close after it, or null if
		// either is missing. For example, "x<<a=?>>y" gives "a=?".
		int start = str.indexOf(open);
		if (start != -1) {
			int end = str.indexOf(close, start + open.length());
			if (end != -1) {
				return str.substring(start + open.length(), end);
			}
		}
		return null;
	}
	

	//替换统计过滤条件
	private void TranExceSQLwithDrill (ExecuteQueryForm form) throws GeneralException {

		String anglefilt = queryView.getQueryangle();
		String sqlcontent = queryView.getQueryContent();
			
			// Every "--[anglefilter]" marker is replaced by the query's angle filter text.
			sqlcontent = InputPerform.replaceall(sqlcontent,"--[anglefilter]",anglefilt);
		
			queryView.setQueryContent(sqlcontent);
			

	}

	// 增加keytransfer
	private void TranKeytransfer(ExecuteQueryForm form) throws GeneralException {

		String qrysql = queryView.getQueryContent();
		// In key-transfer mode, the user's EXT value of type '101' names a paraid. The input
		// definition with that paraid supplies the field that the first [keytransfer] marker
		// restricts through a subquery.
		if(form.isKeytransfer())
		{
			// 只要指定客户的paraid(关联字段的id)
			String sql = "select * from QRYPERSONDES where user_id = ? and type = '101' ";
			PreparedStatement ps = null;
			ResultSet rs = null;
			String paraid = null;
			Connection conn = null;
			try
			{
				DBConnectionMgr dm = new DBConnectionMgr();
				conn = dm.getConnection();
				ps = conn.prepareStatement(sql);
				ps.setString(1, form.getUserView().getUserId());
				rs = ps.executeQuery();
				// Only the first matching row is read.
				if(rs.next())
				{
					paraid = rs.getString("EXT");
				}	
			}
			catch (Exception e)
			{
				// If the lookup fails or finds no row, paraid stays null. Then no definition
				// matches, and the GeneralException below is thrown.
				e.printStackTrace();
			}
			finally
			{
				try
				{	
					if (rs != null)	rs.close();
					if (ps != null) ps.close();
					if (conn != null) conn.close();
				}
				catch (Exception ee)
				{
					ee.printStackTrace();
				}
			}			
			System.out.println("---paraid---"+paraid);
			ArrayList paraindefs = form.getParamOfInDefs();
			ParameterOfInDef def = null;
			for(int i = 0;i < paraindefs.size();i++)
			{
				def = (ParameterOfInDef)paraindefs.get(i);
				if(def.getParaid() != null && def.getParaid().equals(paraid))
					break;
				// def is reset on each miss, so a non-null def after the loop means a definition
				// matched.
				def = null;
			}
			if (def == null)
			{
				throw new GeneralException("error.query.parameter.error", "查询定义有误：未找到关联字段参数！", "", "");
			}
			
			
			qrysql = StringUtils.replaceOnce(
								qrysql,"[keytransfer]"," and "+def.getField() 
								+" in (select n1 from QRYPERSON where user_id = '" 
								+ escapeLiteral(form.getUserView().getUserId()) + "' and type = '101') ");			
		}
		else
		{
			// When key transfer is off, the first marker is just removed.
			qrysql = StringUtils.replaceOnce(qrysql,"[keytransfer]","");	
		}
		
		System.out.println("---"+qrysql);
		queryView.setQueryContent(qrysql);		
	}
	
	//替换统计分组项目
	private void TranExceSQLwithAngle (ExecuteQueryForm form) throws GeneralException {

		String sql = queryView.getQueryContent();
		cat.debug ("------sql angle [" + form.getGroupby() +"]");
		int att = 0;
		
		while (sql.indexOf("[ANGLE]") >= 0)
		{
			att = sql.indexOf("[ANGLE]");
			// 7 is the length of "[ANGLE]", and 14 and 15 below are the lengths of
			// "[ANGLE:SELECT]" and "[ANGLE:GROUPBY]". [ANGLE] gets the raw group-by list, whose
			// ~@~ separators become commas at the end.
			sql = sql.substring(0 ,att) + form.getGroupby() + sql.substring(att + 7);
		}
		//分组字段列表
		String[] fields = InputPerform.splitt(form.getGroupby(),"~@~");
		int length = fields.length;
		//处理统计的解码后项目
		while (sql.indexOf("[ANGLE:SELECT]") >= 0)
		{
			att = sql.indexOf("[ANGLE:SELECT]");
			// With calmod "1", both select and group-by markers get the plain field list instead
			// of DECODE labels and ROLLUP.
			if ("1".equals(queryView.getCalmod())) {
				 //多维表过滤的情况
				 sql = sql.substring(0 ,att) + form.getGroupby() + sql.substring(att + 14);
			}
			else{
				sql = sql.substring(0 ,att) + getSelectGroupBySql(fields) + sql.substring(att + 14);
			}
			
		}
		//处理统计的ID项目
		while (sql.indexOf("[ANGLE:GROUPBY]") >= 0)
		{
			att = sql.indexOf("[ANGLE:GROUPBY]");
			if ("1".equals(queryView.getCalmod())) {
				 //多维表过滤的情况
				 sql = sql.substring(0 ,att) + form.getGroupby() + sql.substring(att + 15);
			}else{
				sql = sql.substring(0 ,att) + getGroupBySql(fields) + sql.substring(att + 15);
			}
		}
		
		// This runs after all markers are expanded, so every ~@~ that came from form.getGroupby()
		// becomes a comma.
		sql = InputPerform.replaceall(sql,"~@~",",");
		queryView.setQueryContent(sql);
		
	}
	
	/**
	 * For fields [a,b] this returns "ROLLUP (a,b)". A null or empty array throws a
	 * NullPointerException with a message.
	 */
	private String getGroupBySql(String[] fields){
		if (fields == null || fields.length == 0) {
			throw new NullPointerException("未选择分组项目！");
		}
		String sql = "ROLLUP (";
		for (int i = 0; i<fields.length; i++) {
			String field = fields[i];
			if (i != 0) {
				sql += ",";
			}
			sql += field;
		}
		sql += ")";
		return sql;
	}
	
	/**
	 * For [a,b] this returns " DECODE (GROUPING (a), 1, '合计：', a) a,DECODE (GROUPING (a)+GROUPING
	 * (b), 1, '小计：', b) b". The first field is labelled with the total text and later fields with
	 * the subtotal text. The GROUPING sums build up from field to field.
	 */
	private String getSelectGroupBySql(String[] fields){
		String GROUPING = null;
		String sql = " ";
		for (int i = 0; i<fields.length; i++) {
			String field = fields[i];
			String groupbyname = "小计：";
			if (i == 0) {
				GROUPING = "GROUPING (" + field + ")";
				groupbyname = "合计：";
			}
			else{
				GROUPING += "+" + "GROUPING (" + field + ")";
			}
			sql += "DECODE (" + GROUPING + ", 1, '" + groupbyname + "', " + field + ") " + field + ",";
		}
		// This drops the trailing comma. An empty array gives "".
		return sql.substring(0, sql.length()-1);
	}
	
	//根据非实际个数参数定义替换主要方法
	private void TranExceSQLByRepl (ExecuteQueryForm form) throws GeneralException
	{

		//参数定义
		ParameterOfInDef paramInDef;
		//SQL参数处理
		ArrayList parain = form.getParamOfInDefs();
		
		String inParam = null;
		String hasCode = null;
		int from = 0;
		// from keeps the search position after text already inserted, so a ? inside an inserted
		// value is never taken as a placeholder.
		for(int i=0; i<this.paraInValueList.size(); i++)
		{
			inParam = (String)this.paraInValueList.get(i);
			paramInDef = getParaInDef(parain, i);
			hasCode = paramInDef.getHasCode();
		//如果编码字段：代码截位使用%
			if (Constant.QUERY_INPUT_VALUE_CODE_ADD_SYMBOL_PERCENT && paramInDef.getCodeType() != null && paramInDef.getCodeType().indexOf("n9=2") >= 0) {
				// For code type n9=2, up to six trailing "00" or "%" pieces are stripped. For
				// example, "110000" becomes "1100", then "11", and then the loop stops.
				for (int j = 0; j<6 ; j++ ) {
					if (inParam != null && (inParam.endsWith("%")	|| inParam.endsWith("00"))) {
						if (inParam.endsWith("00")) {
							inParam = inParam.substring(0, inParam.length() - 2);
						}else{
							inParam = inParam.substring(0, inParam.length() - 1);
						}
					}else{
						break;
					}
					
				}
			}
			if( Constant.QUERY_INPUT_VALUE_CODE_ADD_SYMBOL_PERCENT && hasCode != null && hasCode.equals("1") &&
					(paramInDef.getCodeType() == null || paramInDef.getCodeType().indexOf("n9=1")<0))
			{
				// A coded value gets a trailing "%", so it matches all codes under it. A value
				// that becomes only "%" or "#%" (from empty or "#") is reduced to "%".
				inParam = (inParam == null ? "" : inParam) + "%";
				if(inParam == null)
					inParam = "%";
				else if(inParam.trim().length()==0)
					inParam = "%";
				else if(inParam.trim().equals("#%"))
					inParam = "%";
				else if(inParam.trim().equals("#"))
					inParam = "%";
			}
			else
			{
				// Without code handling, null, "#" and blank values all become "%", which means no
				// filter.
				if(inParam == null)
					inParam = "%";
				else if(inParam.trim().equals("#"))
					inParam = "%";
				else if(inParam.trim().length()==0)
					inParam = "%";
			}


			if(paramInDef.getParameterType().equals("1")) //文本框
			{
				// For text boxes, allowSelectAll "3" adds a trailing % (prefix match) and "4"
				// wraps the value in % (contains match). A value that is just "%" is left alone.
				if(paramInDef.getAllowSelectAll()!=null && paramInDef.getAllowSelectAll().equals("3"))//起始匹配
				{
					if(inParam != null && !inParam.trim().equals("") && !inParam.trim().equals("%"))
					{
						if(!inParam.endsWith("%"))
						{
							inParam = inParam + "%";
						}
					}
				}
				if(paramInDef.getAllowSelectAll()!=null && paramInDef.getAllowSelectAll().equals("4"))//包含匹配
				{
					if(inParam != null && !inParam.trim().equals("") && !inParam.trim().equals("%"))
					{
						inParam = "%" + inParam + "%";
					}
				}
			}

			String ss = queryView.getQueryContent();

		
			String tt = inParam.trim();
			int qr = ss.indexOf("?", from);
				
			// This fires when there are more values than ? marks left after from.
			if (qr < 0)
			{
				throw new GeneralException("error.query.parameter.error", "(QRY-0001)查询定义有误：定义的参数个数多于SQL中参数个数！", "", "");
			}

			String ss1 = ss.substring(0 , qr);
			String ss2 = ss.substring(qr + 1);

			if(tt != null && (tt.trim().equals("%") || tt.trim().equals("%%") )) //如果是%
			{
				// A "%" value after "like" removes the whole condition. The code walks back past
				// the column name to a space, "(" or "<<", and drops a preceding "and", otherwise
				// it puts " 1 = 1 " in its place. For example, "where x=1 and name like ? and y=2"
				// becomes "where x=1 and y=2".
				if(ss1!=null && ss1.trim().toLowerCase().endsWith("like"))
				{
					String ss3 = ss1.trim();
					ss3 =ss3.substring(0,ss3.length()-4).trim();

					while(!ss3.endsWith(" ") && !ss3.endsWith("(") && !ss3.endsWith("<<"))
					{
						ss3 =ss3.substring(0,ss3.length()-1);
					}
					
					ss3 = ss3.trim();
					
					if(ss3.trim().toLowerCase().endsWith("and"))
					{
						ss3 = ss3.substring(0,ss3.length()-3).trim();
						queryView.setQueryContent(ss3 + ss2);
						// The search resumes at the end of the kept prefix, right where the rest
						// of the SQL now begins.
						from = ss3.length();
					}
					else
					{
						queryView.setQueryContent(ss3+ " 1 = 1 " + ss2);
						from = ss3.length() + " 1 = 1 ".length();
					}
				}
				else
				{
					// A "%" value that does not follow "like" is still put in as a quoted literal.
					String literal = "'" + escapeLiteral(tt) + "'";
					queryView.setQueryContent(ss1 + literal + ss2);
					from = ss1.length() + literal.length();

				}
			}
			else
			{
				String literal = "'" + escapeLiteral(tt) + "'";
				queryView.setQueryContent(ss1 + literal + ss2);
				from = ss1.length() + literal.length();

			}				


		}
	
	}
	
	//根据带序号的占位符(1? 2? ...)定义SQL参数
	private void TranExceSQLWithCV (ExecuteQueryForm form) throws GeneralException
	{
		
		//参数个数
		int isize = this.paraInValueList.size() - 1;
		//参数
		ParameterOfInDef paramInDef;
		//SQL参数处理
		ArrayList parain = form.getParamOfInDefs();
		
		String inParam = null;
		String hasCode = null;
		// Values are filled from the last to the first so that a longer mark such as "11?" is
		// replaced before "1?", which would otherwise match inside it.
		for(int i=isize; i>=0; i--)
		{
			inParam = (String)this.paraInValueList.get(i);
			paramInDef = getParaInDef(parain, i);
			hasCode = paramInDef.getHasCode();

			//如果编码字段：代码截位使用%
			if (Constant.QUERY_INPUT_VALUE_CODE_ADD_SYMBOL_PERCENT && paramInDef.getCodeType() != null &&
					paramInDef.getCodeType().indexOf("n9=2") >= 0) {
				for (int j = 0; j<6 ; j++ ) {
					if (inParam != null && (inParam.endsWith("%")	|| inParam.endsWith("00"))) {
						if (inParam.endsWith("00")) {
							inParam = inParam.substring(0, inParam.length() - 2);
						}else{
							inParam = inParam.substring(0, inParam.length() - 1);
						}
					}else{
						break;
					}
					
				}
			}
			if(Constant.QUERY_INPUT_VALUE_CODE_ADD_SYMBOL_PERCENT && hasCode != null && hasCode.equals("1") && 
					(paramInDef.getCodeType() == null || paramInDef.getCodeType().indexOf("n9=1")<0))
			{

				inParam = (inParam == null ? "" : inParam) + "%";
				if(inParam == null)
					inParam = "%";
				else if(inParam.trim().length()==0)
					inParam = "%";
				else if(inParam.trim().equals("#%"))
					inParam = "%";
				else if(inParam.trim().equals("#"))
					inParam = "%";
			}
			else
			{
				if(inParam == null)
					inParam = "%";
				else if(inParam.trim().equals("#"))
					inParam = "%";
				else if(inParam.trim().length()==0)
					inParam = "%";
			}


			if(paramInDef.getParameterType().equals("1")) //文本框
			{
				if(paramInDef.getAllowSelectAll()!=null && paramInDef.getAllowSelectAll().equals("3"))//起始匹配
				{
					if(inParam != null && !inParam.trim().equals("") && !inParam.trim().equals("%"))
					{
						if(!inParam.endsWith("%"))
						{
							inParam = inParam + "%";
						}
					}
				}
				if(paramInDef.getAllowSelectAll()!=null && paramInDef.getAllowSelectAll().equals("4"))//包含匹配
				{
					if(inParam != null && !inParam.trim().equals("") && !inParam.trim().equals("%"))
					{
						inParam = "%" + inParam + "%";
					}
				}
			}

			String ss = queryView.getQueryContent();
			
			String mark = (i + 1) + "?";
			if(ss.indexOf(mark) != -1)
			{
				String inputvalue = escapeLiteral(inParam);
				if (Constant.QUERY_INPUT_VALUE_ADD_SINGLE_QUOTES) {
                    inputvalue = "'" + inputvalue + "'";
               }
				// Every occurrence of this number's mark is replaced. The value is quoted only
				// when the constant enables quotes.
				ss = StringUtils.replace (ss, mark, inputvalue);
			}
			
			//值为%的空条件替换为恒真条件或去掉
			if (Constant.QUERY_INPUT_VALUE_REPLACE_EMPTY_CONDITION) {
				// Comparisons against '%' are removed in the same way as in plain mode. For
				// example, "where a = 1 and b like '%'" becomes "where a = 1", because the code
				// walks back to a space or "(" and drops a preceding "and", otherwise it puts in "
				// 1 = 1 ".
				String replactemptyvalues[] = {"like '%'",">= '%'","<= '%'","= '%'","> '%'","< '%'"};
				
				for (int replactemptyvaluesindex = 0 ; replactemptyvaluesindex < replactemptyvalues.length; replactemptyvaluesindex++) {
					String replactemptycode = replactemptyvalues[replactemptyvaluesindex];
					while(ss.indexOf(replactemptycode) >= 0)
					{
						int qr = ss.indexOf(replactemptycode);
						String ss1 = ss.substring(0 , qr);
						String ss2 = ss.substring(qr + replactemptycode.length());
		
						String ss3 = ss1.trim();
						while(!ss3.endsWith(" ") && !ss3.endsWith("("))
						{
							ss3 =ss3.substring(0,ss3.length()-1);
						}
						
						ss3 = ss3.trim();
						
						if(ss3.trim().toLowerCase().endsWith("and"))
						{
							ss3 = ss3.substring(0,ss3.length()-3).trim();
							ss = ss3 + ss2;
						}
						else{
							ss = ss3+ " 1 = 1 " + ss2;
						}	
					}
				}
			}
			
			queryView.setQueryContent(ss);
			
		}
	
	}

	//代入常量 @1 - @9
	private void TranConstantValue (ExecuteQueryForm form) throws GeneralException
	{

		String ss = queryView.getQueryContent();
		
		// 代入登录USERID @1
		
		UserView userView = form.getUserView();
				
		int qr = 0;
		// Each @n constant is replaced wherever it appears by a quoted value: @1 the user id, @2
		// the user's data part, and @3 to @9 parts of the system date string.
		qr = ss.indexOf("@1");		

		while (qr >= 0)
		{
			String ss1 = ss.substring(0,qr);
			String ss2 = ss.substring(qr + 2);
			
			ss = ss1 +  "'" +escapeLiteral(userView.getUserId()) + "'" + ss2;
			qr = ss.indexOf("@1");
		}
		/*
		 代入单位代码
		 @2 --适用于两个表联合查询，但是表中有一个关联项字段，这个字段是单位。
		 这样就会查询到和自己单位有交叉关系的其它单位的纪录也一起查询出来。
		 */
		qr = ss.indexOf("@2");
		while (qr >= 0)
		{
			String ss1 = ss.substring(0,qr);
			String ss2 = ss.substring(qr + 2);
			ss = ss1 +  "'" +escapeLiteral(userView.getUserDataPart())+ "'" + ss2;
			qr = ss.indexOf("@2");
		}
		/**
		 * 代入系统日期 @3:系统日期yyyy-MM-dd
		 */ 
		qr = ss.indexOf("@3");
		while(qr>=0) {
			String ss1 = ss.substring(0,qr);
			String ss2 = ss.substring(qr+2);
			ss =ss1+	"'" + DateStyle.getSystemDate().getDataStringToDate() + "'" +ss2;
			
			qr = ss.indexOf("@3");
		}
		
		/**
		 * 代入本月第一天 @4:系统日期yyyy-MM -- 其中yy-MM自动获取
		 */
		qr = ss.indexOf("@4");
		while(qr>=0){
			
			String ss1 = ss.substring(0,qr);
			String ss2 = ss.substring(qr + 2);
			// The first seven characters of the date string plus "-01" give the first day of the
			// month. @5 uses the first four characters plus "-01-01".
			ss = ss1 + "'" + DateStyle.getSystemDate().getDataStringToDate().substring(0,7) + "-01" +"'" + ss2;
			qr = ss.indexOf("@4");
		}
		
		/**
		 * 代入今年第一天 @5:系统日期yyyy-01-01  --其中yyyy 自动取得
		 */
		qr = ss.indexOf("@5");
		while(qr>=0){
			
			String ss1 = ss.substring(0,qr);
			String ss2 = ss.substring(qr + 2);
			ss = ss1 + "'" + DateStyle.getSystemDate().getDataStringToDate().substring(0,4) + "-01-01" + "'" + ss2;
			qr = ss.indexOf("@5");
		}
		
		/**
		 * 代入当前年月 @6:系统日期yyyy-MM
		 */
		qr = ss.indexOf("@6");
		while (qr >= 0) {
			String ss1 = ss.substring(0,qr);
			String ss2 = ss.substring(qr + 2);
			ss = ss1 +  "'" + DateStyle.getSystemDate().getDataStringToDate().substring(0,7) + "'" +ss2;
			qr = ss.indexOf("@6");
		}
		
		/**
		 * @7:代入当前年份 @7:系统当前年
		 */
		qr = ss.indexOf("@7");
		while(qr>=0){
			
			String ss1 = ss.substring(0,qr);
			String ss2 = ss.substring(qr + 2);
			ss = ss1 + "'" + DateStyle.getSystemDate().getDataStringToDate().substring(0,4) + "'"  +ss2;
			qr = ss.indexOf("@7");
		}
		
		/**
		 * @8:代入系统日期的年份 yyyy
		 */
		qr = ss.indexOf("@8");
		while(qr>=0){
			
			String ss1 = ss.substring(0,qr);
			String ss2 = ss.substring(qr + 2);
			ss = ss1 + "'" + new DateStyle().getSystemDate().getDataStringToDate().substring(0,4) + "'" + ss2;
			qr = ss.indexOf("@8");
		}

		/**
		* @9 : 代入上一年的同一月份 yyyy-MM
		*/
		qr = ss.indexOf("@9");
		while(qr>=0){

			String LastYYYY = new DateStyle().getSystemDate().getDataStringToDate().substring(0,4);
			// The year is the first four characters parsed as an integer minus one. Characters 4
			// to 7 of the date string are then appended after it.
			LastYYYY =  Integer.toString( Integer.parseInt(LastYYYY) - 1);
			String LastYYYY_MM = LastYYYY+new DateStyle().getSystemDate().getDataStringToDate().substring(4,7);		

			String ss1 = ss.substring(0,qr);
			String ss2 = ss.substring(qr + 2);
			ss = ss1 + "'" + LastYYYY_MM + "'" + ss2;
			qr = ss.indexOf("@9");
		}
				
		// Only the first occurrence in each letter case is turned into a true condition.
		ss = StringUtils.replaceOnce(ss,"? LIKE '%'","1 = 1");
		ss = StringUtils.replaceOnce(ss,"? like '%'","1 = 1");
		
		queryView.setQueryContent(ss);
	
	}
	
	/**
	 * 替换SQL参数中所有的分组标志参数，代入所有参数定义，和初始参数个数
	 * @param form
	 */
	public void replaceAllParameterOfOut(ExecuteQueryForm form) {
		
		ArrayList newParaOutDefs =new ArrayList();
		
		ArrayList paramOfOutDefs = form.getParamOfOutDefs();
		ArrayList paramOfAngleDefs = form.getParamOfAngleDefs();
		
		// Each output definition is cloned and renumbered from 1. The first one with ditp "1" is
		// expanded into one clone per angle whose dftflag is "1", and later ditp "1" entries are
		// skipped because angleflag is set.
		int oldsize = paramOfOutDefs.size();
		
		int paranum = 0;
		int angleflag = 0;
		String gp = "";
		for (int i=0; i<oldsize; i++) {
			ParameterOfOutDef parameterOfOutDef = (ParameterOfOutDef)paramOfOutDefs.get(i);
			
			//排除普通参数
			if (parameterOfOutDef.getDitp() != null && parameterOfOutDef.getDitp().equals("1")) {
				
				if (angleflag == 1) {
					continue;
				}else{
					int anglesize = paramOfAngleDefs.size();
					for (int j=0; j<anglesize; j++) {
						AngleView angleView = (AngleView)paramOfAngleDefs.get(j);
						//导航才需要
						if (angleView.getDftflag() != null && angleView.getDftflag().equals("1")) {
							ParameterOfOutDef newdef = (ParameterOfOutDef)parameterOfOutDef.clone();
							paranum++;
							newdef.setParameterNumber(paranum);
							newdef.setShownum(paranum);
							newdef.setHasCode("1");
							newdef.setCodeType(angleView.getCodetp());
							newdef.setParameterName(angleView.getAnglenm());
							newdef.setParaid(angleView.getParaid());
							newParaOutDefs.add(newdef);
							// gp collects "~@~field" for each expanded angle. For angles a and b
							// it becomes "~@~a~@~b", and the groupby set below is "a~@~b".
							gp +="~@~" + angleView.getField();
						}
					}
					angleflag = 1;
				}
				
			}else{
				ParameterOfOutDef newdef = (ParameterOfOutDef)parameterOfOutDef.clone();
				paranum++;
				newdef.setParameterNumber(paranum);
				newdef.setShownum(paranum);
				newParaOutDefs.add(newdef);
				
			}
		}
		
		// gp is non-empty only when at least one angle had dftflag "1". Otherwise groupby and
		// calmod are left unchanged.
		if (gp.length() > 1) {
			form.setGroupby(gp.substring(3));
			//只有一个分组项时变为导航
			String[] fields1 = InputPerform.splitt(gp,"~@~"); 
			if (fields1.length == 1) {
				// calmod "1" makes TranExceSQLwithAngle put in the plain field rather than DECODE
				// and ROLLUP.
				form.getSelectedQuery().setCalmod("1");   
			}
			
		}
	}
}
