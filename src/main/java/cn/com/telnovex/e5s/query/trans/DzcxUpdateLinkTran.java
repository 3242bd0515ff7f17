/*
 * Prepares the edit screen for one query definition. It reads the QRYDEF row whose QRYID matches
 * the a_QRYID request parameter and copies twenty of its columns into the form map under keys
 * starting with "t_". It then sets bzForm to "2", which DzcxUpdateSaveTran treats as an update
 * rather than an insert. The connection is opened per call by connectionDB and closed in the
 * finally block.
 */
package cn.com.telnovex.e5s.query.trans;

import cn.com.telnovex.e5s.utility.DBConnectionMgr;
import cn.com.telnovex.frame.busirealization.transaction.IBusiness;
import cn.com.telnovex.frame.commons.dao.ContentDAO;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import javax.sql.RowSet;

import org.apache.log4j.Category;

//动态查询定义描述处理
public class DzcxUpdateLinkTran extends IBusiness{
	// 自定义的一些远程连接和IO
	private Connection conn = null;

	private transient Category cat = Category.getInstance(DzcxUpdateLinkTran.class.getName());

	public void execute() throws GeneralException {
		RowSet rs = null;
		try{
			//连接数据库
			connectionDB();
			//生成处理类
			ContentDAO dao = new ContentDAO(conn);
			//取得查询器的ID号
			HashMap hs = (HashMap) getFormHM().get("requestPamaHM");
			//查询标识号
			String QRYID = (String) hs.get("a_QRYID");
			String UpdateFlag = (String)hs.get("a_UpdateFlag");
			//单引号转义后用于拼接SQL条件
			String sql = "SELECT * FROM QRYDEF WHERE QRYID='"+String.valueOf((Object) QRYID).replace("'", "''")+"'";
			cat.debug("=====LinkSQL===="+sql.toString());
			// The empty list means no bind parameters are passed; the QRYID is already part of the
			// SQL text.
			rs = dao.search(sql,new ArrayList());
			//当前查询的结果集查询内容
			rs.next();
			// These "t_" keys are the ones DzcxUpdateSaveTran reads back on save, so renaming a
			// key here means renaming it there too.
			getFormHM().put("t_qryid",rs.getString("QRYID"));
			getFormHM().put("t_qrynme",rs.getString("QRYNME"));
			getFormHM().put("t_remark",rs.getString("REMARK"));
			getFormHM().put("t_data_part_id",rs.getString("DATA_PART_ID"));
			getFormHM().put("t_qrycnt",rs.getString("QRYCNT"));
			getFormHM().put("t_pgenme",rs.getString("PGENME"));
			getFormHM().put("t_clsid",rs.getString("CLSID"));
			getFormHM().put("t_hasdtl",rs.getString("HASDTL"));
			getFormHM().put("t_lnelmt",rs.getString("LNELMT"));
			getFormHM().put("t_pagetype",rs.getString("PAGETYPE"));
			getFormHM().put("t_prodef",rs.getString("PRODEF"));
			getFormHM().put("t_callproflag",rs.getString("CALLPROFLAG"));
			getFormHM().put("t_useextcond",rs.getString("USEEXTCOND"));
			getFormHM().put("t_qryflag",rs.getString("QRYFLAG"));
			getFormHM().put("t_chkflag",rs.getString("CHKFLAG"));
			getFormHM().put("t_dtlurl",rs.getString("DTLURL"));
			getFormHM().put("t_showtype",rs.getString("SHOWTYPE"));
			getFormHM().put("t_charttype",rs.getString("CHARTTYPE"));
			getFormHM().put("t_chartwidth",rs.getString("CHARTWIDTH"));
			getFormHM().put("t_chartheight",rs.getString("CHARTHEIGHT"));
			// "2" puts the form in edit mode: the save transaction treats any value other than "1"
			// as an update of an existing row.
			getFormHM().put("bzForm", "2");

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
}
