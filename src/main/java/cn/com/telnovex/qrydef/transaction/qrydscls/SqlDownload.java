/*
 * Builds a downloadable SQL script that recreates query dataset definitions. For each
 * comma-separated id it emits deletes on four tables, then inserts rebuilt from that id's rows in
 * the definition, input parameter, output parameter and angle tables, and ends the script with one
 * commit. The statement text column is not taken from the definition row; getQueryView fetches it
 * separately and it passes through transform before checknull. The connection comes from the
 * inherited dbConnection, conn and closeDB, and the script is written as an attachment. On
 * failure, a 500 is sent only if the response has not been committed yet.
 */
package cn.com.telnovex.qrydef.transaction.qrydscls;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.e5s.utility.Split;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.ContextHelper;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;

/**
 * <p>Title: e5定义平台</p>
 * <p>Description: SQL脚本生成</p>
 *
 */
public class SqlDownload extends cn.com.telnovex.qrydef.transaction.content.SqlDownload{
	  
	  //Logger 
	  private transient Category cat =Category.getInstance(this.getClass());
	  //表名
	  // 查询定义表
	  private String qrydsdefTableName= QryContent.check("QRYDSDEF");
	  // 输入参数表
	  private String qrydsinTableName= QryContent.check("QRYDSIN");
	  // 输出参数表
	  private String qrydsoutTableName= QryContent.check("QRYDSOUT");
	  // 角度表
	  private String qrydsangleTableName= QryContent.check("QRYDSANGLE");
  
	  /**
	 * <p>Title: sqlDownload</p>
	 * <p>Description: 生成SQL脚本</p>
	 * 
	 */
	@Override
	public void sqlDownload(String id,HttpServletRequest request,HttpServletResponse response){
		  cat.debug("------" + this.getClass() + "------");
		  PrintWriter out = null;
		  String dsid;
		  String filename = "";
		  String defsql;
		  String paramInSql;
		  String paramOutSql;
		  String angleSql;
		  DataObject row;
		  ArrayList al;
		  // The script for every requested id builds up in this one buffer and is written out once
		  // at the end.
		  StringBuffer sb = new StringBuffer();
		  
		  //拆分前台传来的id
		  Split sp = new Split();
		  //逗号切分出来
		  Vector vc = sp.split(id, ",");
		  try {
			  //获取连接
			  this.dbConnection();
			  for (int cunt = 0; cunt < vc.size(); cunt++) {
				  dsid = (String)vc.get(cunt);
				  al = new ArrayList();
				  // A new DataManagerWapper is built for each id, but all of them share the single
				  // connection opened before the loop.
				  DataManagerWapper dm=new DataManagerWapper(conn,(UserView) ContextHelper.getUserView(request));
				  // The delete lines embed the id as a quoted literal because the script runs as
				  // plain text; the lookups below bind it as a parameter instead.
				  String dsidLiteral = toSqlLiteral(dsid);
				  sb.append("delete "+qrydsdefTableName+" where DSID="+dsidLiteral+";\r\n"+
						  	"delete "+qrydsinTableName+" where DSID="+dsidLiteral+";\r\n"+
						  	"delete "+qrydsoutTableName+" where DSID="+dsidLiteral+";\r\n"+
						  	"delete "+qrydsangleTableName+" where DSID="+dsidLiteral+";\r\n");
				  //查询数据集表主要信息
				  defsql = "select * from " +qrydsdefTableName+" where DSID=?";
					// Each row produces one insert whose value order must match the column list;
					// the statement text is spliced in between DSNME and CLSID.
					al = (ArrayList)dm.find(defsql,new String[]{dsid});
					for(int j=0;j<al.size();j++){
					  row =(DataObject)al.get(j);						
					  sb.append(
							"insert into "+qrydsdefTableName+"(DSID,DSNME,DSCNT," +
							"CLSID,PRODEF,CALLPROFLAG,SQLEXECTYPE,EXPLAIN,DSTYPE) \r\n" +
							"values(\r\n" +
							"  /* 数据集标识 */ "+checknull(row.getString("DSID"))+",\r\n" +
							"/* 数据集名称 */ "+checknull(row.getString("DSNME"))+",\r\n" +
							"/* 查询语句内容 */ \r\n");
						// This lookup uses the trimmed id, while the other lookups use the id as
						// split.
						String dsCnt = this.getQueryView(dsid.trim(),conn,(UserView) ContextHelper.getUserView(request));
						 dsCnt = this.transform(dsCnt);
						 sb.append(checknull(dsCnt));
						 sb.append(
							",\r\n"+
							"/* 分类标识 */"+checknull(row.getString("CLSID"))+",\r\n" +
							"/* 调用存储过程语法 */ "+checknull(row.getString("PRODEF"))+",\r\n" +
							"/* 调用存储过程标志 */ "+checknull(row.getString("CALLPROFLAG"))+",\r\n" +
							"/* 执行类型 */ "+checknull(row.getString("SQLEXECTYPE"))+",\r\n" +
							"/* 说明 */ "+checknull(row.getString("EXPLAIN"))+",\r\n" +
							"/* 数据集类型 */ "+checknull(row.getString("DSTYPE"))+");\r\n\r\n");
					}
					//查询输入参数表主要信息
				  paramInSql = "select * from "+ qrydsinTableName+" where DSID=?";
				  al = (ArrayList)dm.find(paramInSql,new String[]{dsid});
					for(int k=0;k<al.size();k++){
					  row =(DataObject)al.get(k);	
					  sb.append(
								"insert into "+qrydsinTableName+
								"(DSID,PARANUM,PARATP,PARANM,PROPARA,PARAID,FIELD," +
								"DFTVLU,HASCODE,CODETP,PARAFMT) \r\n" +
								"values(\r\n " +
								"  /* 数据集标识 */"+checknull(row.getString("DSID"))+",\r\n" +
								"/* 参数序号 */"+row.getInt("PARANUM")+",\r\n" +
								"/* 参数类型 */"+checknull(row.getString("PARATP"))+",\r\n" +
								"/* 参数名称 */"+checknull(row.getString("PARANM"))+",\r\n" +
								"/* 存储过程参数标志 */"+checknull(row.getString("PROPARA"))+",\r\n" +	
								"/* 参数ID */"+checknull(row.getString("PARAID"))+",\r\n" +
								"/* 数据库字段 */"+checknull(row.getString("FIELD"))+",\r\n" +
								"/* 缺省值 */"+checknull(row.getString("DFTVLU"))+",\r\n" +
								"/* 是否代码项 */"+checknull(row.getString("HASCODE"))+",\r\n" +
								"/* 代码类型 */"+checknull(row.getString("CODETP"))+",\r\n" +
								"/* 输出格式 */"+checknull(row.getString("PARAFMT"))+");\r\n\r\n");
					}
					//查询输出参数表主要信息	
				  
				  paramOutSql = "select * from "+ qrydsoutTableName+" where DSID=?";	
				  al = (ArrayList)dm.find(paramOutSql,new String[]{dsid});
					for(int l=0;l<al.size();l++){
					  row =(DataObject)al.get(l);		
					  sb.append(
								"insert into "+qrydsoutTableName+
								"(DSID,PARANUM,PARATP,PARANM,DITP," +
								"PARAID,CALNAME,FIELD,SORTFIELD," +
								"ISSUM,SUMTYPE,ISSORT,DEFAULTSORT," +
								"HASCODE,CODETP,PARAFMT) \r\n" +
								"values(\r\n  "+
								"/* 数据集标识 */"+checknull(row.getString("DSID"))+",\r\n" +	
							 "/* 参数序号 */"+row.getInt("PARANUM")+",\r\n" +
							 "/* 参数类型 */"+checknull(row.getString("PARATP"))+",\r\n" +
							 "/* 参数名称 */"+checknull(row.getString("PARANM"))+",\r\n" +
							 "/* 分析字段类型 */"+checknull(row.getString("DITP"))+",\r\n" +	
							 "/* 参数ID */"+checknull(row.getString("PARAID"))+",\r\n" +
							 "/* 统计名称 */"+checknull(row.getString("CALNAME"))+",\r\n" +
							 "/* 数据库字段名 */"+checknull(row.getString("FIELD"))+",\r\n" +
							"/* 排序字段名 */"+checknull(row.getString("SORTFIELD"))+",\r\n" +
							"/* 是否统计 */"+checknull(row.getString("ISSUM"))+",\r\n" +
							"/* 统计类型 */"+checknull(row.getString("SUMTYPE"))+",\r\n" +
							 "/* 是否按该列排序 */"+checknull(row.getString("ISSORT"))+",\r\n" +
							 "/* 是否默认排序 */"+checknull(row.getString("DEFAULTSORT"))+",\r\n" +
							"/* 是否代码项 */"+checknull(row.getString("HASCODE"))+",\r\n" +
							"/* 代码类型 */"+checknull(row.getString("CODETP"))+",\r\n" +
							 "/* 输出格式 */"+checknull(row.getString("PARAFMT"))+");\r\n\r\n");
					}
					//查询角度表主要信息	
				  
				  angleSql = "select * from "+ qrydsangleTableName+" where DSID=?";	
				  al = (ArrayList)dm.find(angleSql,new String[]{dsid});
					for(int m=0;m<al.size();m++){
					  row =(DataObject)al.get(m);	
					  sb.append(
							"insert into "+qrydsangleTableName+
							"(DSID,ANGLENUM,ANGLENM," +
							"FIELD,PARAID) \r\n" +
							"values(\r\n  "+
							 "/* 数据集标识 */"+checknull(row.getString("DSID"))+",\r\n" +
							 "/* 角度编号 */"+row.getInt("ANGLENUM")+",\r\n" +
							 "/* 角度名称 */"+checknull(row.getString("ANGLENM"))+",\r\n"+
							 "/* 字段 */"+checknull(row.getString("FIELD"))+",\r\n" +
							"/* 输出参数ID */"+checknull(row.getString("PARAID"))+");\r\n\r\n");
					}	
				}
					//添加执行句commit
					sb.append("commit;");
				  // The connection is released before the response is written; the finally block
				  // calls closeDB again so that failure paths also release it.
				  this.closeDB();	
				//下载的文件名判断
                if (vc.size() == 1) {
		  			filename =vc.get(0) + ".sql";
		  		}else{
		  			filename =vc.toString() + ".sql";
		  		}
				cat.debug("SQL脚本===\n" + sb);
			    // The charset set here is the one the writer uses to encode the script text.
			    response.setContentType("text/html; charset=gb2312");
			    response.setHeader("Content-Disposition", "attachment; filename=\""+ filename+"\"");
			    out = response.getWriter();
			    //输出流写入
			    out.write(sb.toString());
			    out.flush();
			    out.close();
		  } catch (Exception e) {
		      e.printStackTrace();
		      // The status can be changed only while nothing has been committed; once the script
		      // is flushed, an error can only be logged.
		      if (!response.isCommitted()) {
		    	  try {
		    		  response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		    	  } catch (IOException ioe) {
		    		  ioe.printStackTrace();
		    	  }
		      }
		    } finally {
				// This flush and close runs on every path; calling close on a PrintWriter that is
				// already closed has no effect.
				if (out != null) {
					out.flush();
					out.close();
			}
			//关闭数据连接
			try {
			       this.closeDB();
		        } catch (Exception ex) {
		        ex.printStackTrace();
		        }
		  }
		  
	  }
	  
	private static String toSqlLiteral(String value) {
		// Single quotes are doubled and null becomes an empty literal, so "a'b" gives 'a''b' and
		// null gives ''.
		return "'" + (value == null ? "" : value.replace("'", "''")) + "'";
	}

  	/**
	 * <p>Title: getQueryView</p>
	 * <p>Description: 获得查询语句</p>
	 * 
	 */
	 private String getQueryView(String dsid,Connection conn,UserView user) throws GeneralException {
		 // The last row's DSCNT wins when the id matches several rows. No row, null, an empty
		 // value or the text "null" all yield "", and a lookup failure is printed and then
		 // rethrown as a GeneralException.
		 DataManagerWapper dataManager=new DataManagerWapper(conn,user);
		 DataObject row=new DataObject(qrydsdefTableName);
		 String dscnt = "";
		 String sql = "SELECT DSCNT FROM "+qrydsdefTableName+" WHERE  DSID=?";
		 try {
			 ArrayList al = (ArrayList)dataManager.find(sql,new String[]{dsid});  
			 if(al!=null&&al.size()>0){
				 for(int i=0;i<al.size();i++){
					 row=(DataObject)al.get(i);
					 dscnt=row.getString("DSCNT");
				 }
			 }
			 if(dscnt == null || dscnt.equals("")){
				 dscnt = "";
			 }else if(dscnt.equals("null")){
				 dscnt = "";
			 }
		 } catch (Exception e) {
			 e.printStackTrace();
			 throw GeneralExceptionHandler.Handle(e);
		 }
		 return dscnt;
	}
	
}
