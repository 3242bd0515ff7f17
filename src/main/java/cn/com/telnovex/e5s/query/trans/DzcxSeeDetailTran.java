/*
 * Loads everything needed to show one query definition in detail, keyed by the a_QRYID request
 * parameter. The input parameter rows, output parameter rows, button rows and sub-query rows come
 * through findResultByCondition. The QRYDEF row itself comes by primary key through ContentDAO.
 * All of these lookups share one connection opened by connectionDB, and the finally block closes
 * it whether or not a lookup failed. The results are put in the form map as inList, outList,
 * defVo, butoonList and sonList for the page to render.
 */
package cn.com.telnovex.e5s.query.trans;

import cn.com.telnovex.e5s.utility.DBConnectionMgr;
import cn.com.telnovex.frame.busirealization.transaction.IBusiness;
import cn.com.telnovex.frame.commons.dao.ContentDAO;
import cn.com.telnovex.frame.commons.dao.ValueObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

import javax.sql.RowSet;

import org.apache.log4j.Category;

//动态查询查看详细信息
public class DzcxSeeDetailTran extends IBusiness{
	// 自定义的一些远程连接和IO
	private Connection conn = null;

	private transient Category cat = Category.getInstance(this.getClass());
	public DzcxSeeDetailTran(){};
	public void execute() throws GeneralException {
		RowSet rs = null;
		try{
			//连接数据库
			connectionDB();
			//生成处理类
			ContentDAO dao = new ContentDAO(conn);
			//获取参数
			HashMap hs = (HashMap) getFormHM().get("requestPamaHM");
			// 查询标识号
			String a_qryid = (String) hs.get("a_QRYID");
			cat.debug("========a_qryid======"+a_qryid);
			//单引号转义后用于拼接SQL条件
			String safeQryid = String.valueOf((Object) a_qryid).replace("'", "''");
		
			//输入参数列表
			ArrayList inList = this.findResultByCondition(conn,"PARAIN", " QRYID='"+safeQryid+"' ORDER BY TO_NUMBER(PARANUM)");
			cat.debug("=======输入参参数列表======"+inList);
			//输出参数列表
			ArrayList outList = this.findResultByCondition(conn,"PARAOUT"," QRYID='"+safeQryid+"' ORDER BY TO_NUMBER(PARANUM)");	
			cat.debug("=======输出参参数列表======"+outList);

			//查询定义信息
			ValueObject qryVo = new ValueObject("QRYDEF");
			// The raw a_qryid is used here; the escaped copy serves only the SQL text conditions.
			qryVo.setString("QRYID", a_qryid);
			// qryVo is replaced by the object findByPrimaryKey returns, and that object is what
			// goes into the form as defVo.
			qryVo = dao.findByPrimaryKey(qryVo);
			//按钮查询定义信息
			ArrayList butoonList = this.findResultByCondition(conn,"QRYBUTTON"," QRYID='"+safeQryid+"'");	
			cat.debug("=======按钮参参数列表======"+butoonList);
			//查询有无子查询 
			ArrayList sonList = this.findResultByCondition(conn,"QRYEXT"," QRYID='"+safeQryid+"' ORDER BY EXTQRYID");	
			cat.debug("=======子查询列表======"+sonList);

			getFormHM().put("inList",inList);
			getFormHM().put("outList", outList);
			cat.debug("=====qryVo========="+qryVo);
			getFormHM().put("defVo", qryVo);
			getFormHM().put("butoonList",butoonList);
			getFormHM().put("sonList",sonList);
		}catch(Exception e){
			if(cat.isDebugEnabled())
			{
				e.printStackTrace();
				cat.debug(e);
			}
			throw GeneralExceptionHandler.Handle(e);
		}finally{
			//检查是否关闭
			try{
				if(conn!=null)conn.close();
				if(rs!=null)rs.close();
				closeDB();
			}catch(Exception ex){
				if(cat.isDebugEnabled())
				{
					ex.printStackTrace();
					cat.debug(ex);
				}
				throw GeneralExceptionHandler.Handle(ex);
			}
		}
	}
	//获得连接
	private void connectionDB() throws Exception{
		DBConnectionMgr dbConn = new DBConnectionMgr();	
		conn = dbConn.getConnection();
	}
	//关闭连接
	private void closeDB() throws Exception{
		if(conn!=null)
			conn.close();
	}
	/*
       查询某个表的条件语句
	 */
	public ArrayList findResultByCondition(Connection conn,String tableName,
			String condition)
	throws Exception
	{
		// Runs "select * from tableName WHERE condition" and turns each row into a ValueObject
		// named after the table, with every column copied as a string under its column name. No
		// rows gives an empty list, not null. The condition is spliced in as given, so callers
		// pass a complete, already quoted clause, which may end with ORDER BY.
		ArrayList tmp = new ArrayList();
		ResultSet rs = null;
		Statement stat = null;
		try
		{
			stat = conn.createStatement();
			String sql = "select * from "+tableName+" WHERE "+condition;
			cat.debug("========查询的sql语句为==============="+sql);
			rs = stat.executeQuery(sql);
			ResultSetMetaData rst = rs.getMetaData();
			// JDBC columns are numbered from 1, so the loop runs from 1 to count inclusive: three
			// columns read indexes 1, 2 and 3.
			int count = rst.getColumnCount();		 
			while(rs.next()){
				ValueObject vo = new ValueObject(tableName);
				for(int i=1;i<=count;i++)
				{
					vo.setString(rst.getColumnName(i),rs.getString(i));
				}
				tmp.add(vo);
			}
		}catch(Exception e)
		{
			if(cat.isDebugEnabled())
			{
				e.printStackTrace();
				cat.debug(e);
			}
			throw GeneralExceptionHandler.Handle(e);
		}finally{
			//检查是否关闭
			try{
				// Only the statement and result set are closed here; the connection passed in
				// stays open for the caller's next lookup.
				if(stat!=null)stat.close();
				if(rs!=null)rs.close();
			}catch(Exception ex)
			{
				if(cat.isDebugEnabled())
				{
					ex.printStackTrace();
					cat.debug(ex);
				}
				throw GeneralExceptionHandler.Handle(ex);
			}

		}
		return tmp;
	}	 
}
