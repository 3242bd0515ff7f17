/*
 * Builds and runs a summary query over a query's own SQL. parseCalculated wraps the SQL as a
 * subquery and selects one aggregate or blank column per output position, plus a row count.
 * performCalculated runs that SQL, formats the first row, and stores it in the calculateResult
 * field. That field is created once per instance and returned by every call. The class also builds
 * Oracle ROLLUP and GROUPING fragments for grouped subtotals.
 */
package cn.com.telnovex.e5s.query.user;

import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;
import cn.com.telnovex.e5s.query.valueobject.QueryView;
import cn.com.telnovex.e5s.query.valueobject.ResultRow;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Category;

public class QueryCalculate {
	
	private Category cat=Category.getInstance(this.getClass().getName());
	/**
	 * Shared by every call on this instance. If a summary query returns no row, the object comes
	 * back still holding the values from the previous call.
	 */
	QueryCalculateResult calculateResult = new QueryCalculateResult();
	/**
	 * Maps the sum-type codes "1" to "5" to labels for sum, average, max, min and count. Null or
	 * any other code gives the empty string.
	 */
	public static String getCalName(String type){
		String title = "";
		if(type == null){
			return title;
		}
		if(type.equals("2")){
			title = "平均数";
		}else if(type.equals("1")){
			title = "合计";
		}else if(type.equals("3")){
			title = "最大值";
		}else if(type.equals("4")){
			title = "最小值";
		}else if(type.equals("5")){
			title = "记录数";
		}
		return title;
	}
	/*
	 * 
	 * 编译SQL进行合并操作
	 */
	private String parseCalculated(String sql,ArrayList outParamList){
		// Example: output parameters numbered 1, 2 and 3, where only number 2 has sum type "1" on
		// field AMT. The result is SELECT '' "COL0", SUM(AMT),'' "COL2",count(1) "_ROW_COUNT"
		// FROM (original).
		String fields = "";
		Map hasSumColParam = new HashMap();
		//取参数列表中的计算定义参数
		for(int i=0;i<outParamList.size();i++){
			ParameterOfOutDef outParam = (ParameterOfOutDef)outParamList.get(i);
			if(outParam.getSumType()!=null && !outParam.getSumType().equals("")){
				//加入到有合计定义的map中
				hasSumColParam.put(Integer.toString(outParam.getParameterNumber()-1), outParam);
			}
		}
		
		//处理字段
		for(int i=0;i<outParamList.size();i++){
			// Position i matches parameter number i+1, so select column i+1 lines up with that
			// parameter. A parameter whose number is larger than the list size gets no aggregate.
			if(hasSumColParam.get(Integer.toString(i)) == null){
				fields += "'' \"COL"+i+"\",";
			}else{
				//获得列定义
				ParameterOfOutDef outParam = (ParameterOfOutDef)hasSumColParam.get(Integer.toString(i));
				//1 sum 2 avg 3 max 4 min 5 count
				if (outParam.getSumType().equals("2")) {
					fields += " AVG("+outParam.getField()+"),";
				} else if (outParam.getSumType().equals("1")) {
					fields += " SUM("+outParam.getField()+"),";
				} else if (outParam.getSumType().equals("3")) {
					fields += " MAX("+outParam.getField()+"),";
				} else if (outParam.getSumType().equals("4")) {
					fields += " MIN("+outParam.getField()+"),";
				} else if (outParam.getSumType().equals("5")) {
					fields += " COUNT("+outParam.getField()+"),";
				} else {
					//其他默认
					fields += "'' \"COL"+i+"\",";
				}
			}
		}
		// The row count is added last and read back by its label rather than by position.
		fields += "count(1) \"_ROW_COUNT\" ";
		sql = "SELECT "+fields+" FROM ("+sql+")";
		return sql;
	}

	public QueryCalculateResult performCalculated(QueryView queryView,String sql,ArrayList outParamList,Connection conn,QueryRuntimeLog log) throws SQLException{
		// The summary query runs only when calmod is "2" or database pagination is on; otherwise
		// null is returned.
		if (!"2".equals(queryView.getCalmod()) && !queryView.isDatabasePageination()){
			return null;
		}
		return performCalculated(sql, outParamList, conn, log);
	}
	
	/**
	 * 
	 * @param sql SQL语句
	 * @param outParamList
	 * @param conn 数据库连接
	 * @throws SQLException
	 */
	private QueryCalculateResult performCalculated(String sql,ArrayList outParamList,Connection conn,QueryRuntimeLog log) throws SQLException{
		PreparedStatement ps = null;
		ResultSet rs = null;
		try{
			sql = parseCalculated(sql, outParamList);
			cat.debug("统计SQL="+sql);
			// log must be non-null, because the generated SQL is recorded before it is run.
			log.setCalculateSql(sql);
			ps = conn.prepareStatement(sql);
			rs = ps.executeQuery();
			// An aggregate with no GROUP BY yields one row, so only the first row is read.
			if(rs.next()){
				
				ArrayList qryResultColValues= new ArrayList();
				// JDBC columns are 1-based, so column i belongs to the output parameter numbered
				// i.
				for(int i=1;i<=outParamList.size();i++){
					//获取参数定义列
					ParameterOfOutDef outParam = findOutParam(outParamList, i);
					//获取值
					Object oj = rs.getObject(i);
					String value =  oj==null?"":oj.toString();
					//格式化数字字符串
					if (!value.equals("") && outParam != null && outParam.getParameterFormat() != null) {
						// Example: format "#,##0.00" turns "1234.5" into "1,234.50". Empty values
						// skip formatting, and text that is not a number makes Double.parseDouble
						// throw NumberFormatException.
						DecimalFormat df = new DecimalFormat(
								outParam.getParameterFormat());
						value = df.format(Double.parseDouble(value));
					}
                    qryResultColValues.add(value);
				}
				ResultRow rRow = new ResultRow(qryResultColValues);
				
				calculateResult.setRowCount(rs.getInt("_ROW_COUNT"));
				calculateResult.setValues(rRow);
			}
			
			return calculateResult;
		}finally{
			// Close failures are swallowed so that they do not replace the method's result or the
			// SQLException already being thrown.
			try {
				if(rs!=null) rs.close();
				if(ps!=null) ps.close();
			}catch(SQLException ignore){}
		}
		
	}
	
	/**
	 * Linear search that returns the first parameter with the given number, or null if none has
	 * it.
	 */
	private ParameterOfOutDef findOutParam(ArrayList outParamList, int number){
		for(int j=0;j<outParamList.size();j++){
			ParameterOfOutDef p = (ParameterOfOutDef)outParamList.get(j);
			if(p.getParameterNumber() == number){
				return p;
			}
		}
		return null;
	}

	/*
	 * 按输出参数定义的列序重排合并结果
	 */
	public ResultRow resortCalculatedValue(ResultRow row,ArrayList outParamList){
		//情况处理
		if(row == null || outParamList ==null){
			// A null row or a null list returns the input row unchanged.
			return row;
		}
		//处理行集
		int outParamNum = outParamList.size();
		
		ArrayList newrow = new ArrayList();
		// Position i of the new row takes column (number-1) of the i-th parameter, so parameters
		// numbered 3 and 1 give a row [col 2, col 0].
		for(int i=0;i<outParamNum;i++){
			ParameterOfOutDef outParam = (ParameterOfOutDef)outParamList.get(i);
			//转换获得值
			String value = row.getColValue(outParam.getParameterNumber()-1);
			//加入行数值中
			newrow.add(value);
		}
		//构造新行对象
		ResultRow newrows = new ResultRow(newrow);
		return newrows;
	}
	
	/**
	 * Each field's GROUPING term adds to the running sum, and the first field gets the grand-total
	 * label. For ny and swjg_qj_dm this gives DECODE (GROUPING (ny), 1, '合计：', ny) ny, and DECODE
	 * (GROUPING (ny)+GROUPING (swjg_qj_dm), 1, '小计：', swjg_qj_dm) swjg_qj_dm, with a trailing
	 * comma. An empty array gives "".
	 */
	public String getSelectGroupBySql(String[] fields){
		String GROUPING = null;
		String sql = "";
		for(int i=0;i<fields.length;i++){
			String field = fields[i];
			String groupbyname = "小计：";
			
			if(i==0){
				GROUPING = "GROUPING ("+field+")";
				groupbyname = "合计：";
			}else{
				GROUPING = GROUPING + "+" + "GROUPING ("+field+")"; 
			}
			sql = sql + "DECODE ("+GROUPING+", 1, '"+groupbyname+"', "+field+") "+field+",";
		}
		return sql;
	}
	
	/**
	 * ["a","b"] gives "ROLLUP (a,b)"; an empty array gives "ROLLUP ()".
	 */
	public String getGroupBySql(String[] fields){
		String sql = "ROLLUP (";
		for(int i=0;i<fields.length;i++){
			String field = fields[i];
			if(i!=0){
				sql = sql +  ",";
			}
			sql= sql+field;
		}
		sql = sql + ")";
	    return sql;	    
	}
	 /** 
	  * @param args 
	  */ 
	 public static void main(String[] args) { 
	  QueryCalculate query = new QueryCalculate();
	  
	  String[] tests = {"ny","swjg_qj_dm","swjg_dm"};
	  System.out.println(query.getSelectGroupBySql(tests));
	  System.out.println(query.getGroupBySql(tests));
	 }
}
