/*
 * Prepares the form data for the page that adds a sub-query to a parent query. When the form's
 * sub-query id is "vm", it fills each result list with one empty entry, sets bz_vm to "1" and
 * returns without reading any tables. Otherwise it checks that the id has rows in QRYDEF and
 * PARAIN, then loads the sub-query's input parameters and the parent query's input parameters,
 * analysis angles and output parameters. Each sub-query input parameter is matched by PARAID
 * against those parent items to build a mapping string and a readable explanation. The results go
 * back into the form map with bz_vm set to "2", and the connection is closed in finally.
 */
package cn.com.telnovex.e5s.query.trans;

import cn.com.telnovex.e5s.utility.DBConnectionMgr;
import cn.com.telnovex.frame.busirealization.transaction.IBusiness;
import cn.com.telnovex.frame.commons.dao.ContentDAO;
import cn.com.telnovex.frame.commons.dao.ValueObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;

import java.sql.Connection;
import java.util.ArrayList;

import javax.sql.RowSet;

import org.apache.log4j.Category;

public class DzcxQryextAddTran extends IBusiness {
	
	/** 数据连接接口*/
    private Connection conn = null;
    
	/**
	 * Logger used for the debug traces of SQL text and results; transient so it is not serialized
	 * with the business object.
	 */
	private transient Category cat = Category.getInstance(this.getClass());

	@Override
	public void execute() throws GeneralException {
		RowSet rs = null;
	    try {
	        // Sets the conn field, which must be filled before the ContentDAO is built on it.
	        connectionDB();
	        ContentDAO dao = new ContentDAO(conn);
	        DbTools dbTools = new DbTools();

	        //新增子查询表单判断标志,如果为“vm”则表示未加载子查询基本信息,否则有此标识位的默认已经加载了子查询基本信息;
	        String s_extqryid = (String)this.getFormHM().get("t_extqryid");
	        // A missing t_extqryid makes trim() throw a NullPointerException, which the catch
	        // below wraps and rethrows.
	        if(s_extqryid.trim().equals("vm")){
	        	//由于未加载子查询信息,所以赋初值空
	        	ArrayList str_tranpara = new ArrayList();
	        	ArrayList explanlist = new ArrayList();
	        	ArrayList qryParainList = new ArrayList();
	        	ArrayList qryParaoutList = new ArrayList();
	        	ArrayList qryextParainList = new ArrayList();
	        	// The loop runs once, so each list holds exactly one empty string at index 0,
	        	// giving the page one blank row.
	        	for(int i=0;i<1;i++){
	        		//对未加载的子查询放入空值;
	        		str_tranpara.add(i,"");
	        		explanlist.add(i,"");
	        		qryParainList.add(i,"");
	        		qryParaoutList.add(i,"");
	        		qryextParainList.add(i,"");
	        	}
	        	this.getFormHM().put("qryParainList",qryParainList);
	        	this.getFormHM().put("qryParaoutList",qryParaoutList);
	        	this.getFormHM().put("str_tranpara",str_tranpara);
	        	this.getFormHM().put("explanlist",explanlist);
	        	this.getFormHM().put("qryextParainList",qryextParainList);
	        	this.getFormHM().put("bz_vm","1");///对于未加载子查询跳出;
	        	// Returning inside the try still runs the finally block, so the connection is
	        	// closed on this path too.
	        	return;
	        }
	        //通过查询定义表检查输入的子查询标识是否存在，然后如果存在获取子查询的相关信息
	        ArrayList tt1 = dbTools.findResultByCondition(conn,"QRYDEF","QRYID="+"'"+quote((String)this.getFormHM().get("t_extqryid"))+"'");
	        cat.debug("========tt1=========="+tt1);
	        if(tt1.size()==0)
	        	throw new GeneralException("", "新增子查询标识未定义,请核对!", "", "");
	        // tt1 is only needed as an existence check, so the reference is dropped once the size
	        // test passes.
	        tt1 = null;
	        //通过查询输入参数定义表检查输入的子查询标识是否存在，然后如果存在获取子查询的相关信息
	        ArrayList tt2 = dbTools.findResultByCondition(conn,"PARAIN","QRYID="+"'"+quote((String)this.getFormHM().get("t_extqryid"))+"'");
	        cat.debug("========tt2=========="+tt2);
	        if(tt2.size()==0)
	        	throw new GeneralException("", "新增子查询输入参数未定义,请核对!", "", "");
	        tt2 = null;
	        
	        String extqryId = (String)this.getFormHM().get("t_extqryid");
	        //取子查询名称
	        String strsql = "SELECT QRYNME FROM QRYDEF WHERE QRYID ='"+quote(extqryId)+"'";
	        cat.debug("===查询语句是strsql："+"===="+strsql);
	        // The parameter list is empty because the id is already written into the SQL text.
	        rs = dao.search(strsql,new ArrayList());
	        // Only the first row is read; if the query has no name row, t_extqrynme keeps whatever
	        // value the form already held.
	        if(rs.next()){
	        	this.getFormHM().put("t_extqrynme",rs.getString("QRYNME"));
	        }
	        rs.close();
	        //取子查询的输入参数
	        strsql = "SELECT PARANUM,PARANM,DFTVLU,PARATP,PARAID FROM PARAIN WHERE QRYID='"+quote(extqryId)+"' ORDER BY PARANUM"; 
			cat.debug("===查询语句是strsql："+"===="+strsql);
			rs = dao.search(strsql,new ArrayList());
			ArrayList qryextParainList = new ArrayList();
			while(rs.next()){
				//组织子查询的输入参数信息列表
				ValueObject vo = new ValueObject("PARAIN");
				vo.setString("PARANUM",rs.getString("PARANUM"));
				vo.setString("PARANM",rs.getString("PARANM"));
				vo.setString("DFTVLU",rs.getString("DFTVLU"));
				vo.setString("PARATP",rs.getString("PARATP"));
				vo.setString("PARAID",rs.getString("PARAID"));
				qryextParainList.add(vo);
			}
			rs.close();
			this.getFormHM().put("qryextParainList",qryextParainList);			
			
			ArrayList str_tranpara = new ArrayList();
			ArrayList explanlist = new ArrayList();
			// Both lists are filled with one "" per sub-query parameter so that set(i, ...) below
			// cannot go out of range; unmatched parameters keep "".
			for(int i=0;i<qryextParainList.size();i++){
				str_tranpara.add(i,"");
				explanlist.add(i,"");
			}
			
			String qryId = (String)this.getFormHM().get("t_qryid");
			//取父查询的输入参数
			strsql = "SELECT PARAID,PARANUM,PARANM,PARATP FROM PARAIN WHERE QRYID='"+quote(qryId)+"' ORDER BY PARANUM"; 
			cat.debug("===查询语句是strsql1："+"===="+strsql);
			rs = dao.search(strsql,new ArrayList());
			ArrayList qryParainList = new ArrayList();
			// Kept parallel to qryParainList: the same index holds the id and its value object, so
			// indexOf on ids finds the matching object.
			ArrayList qryParainParaidList = new ArrayList();
			while(rs.next()){
				//组织父查询的输入参数信息列表
				ValueObject vo = new ValueObject("PARAIN");
				vo.setString("PARANUM",rs.getString("PARANUM"));
				vo.setString("PARANM",rs.getString("PARANM"));
				vo.setString("PARATP",rs.getString("PARATP"));
				vo.setString("PARAID",rs.getString("PARAID"));
				
				qryParainParaidList.add(rs.getString("PARAID"));
				qryParainList.add(vo);
			}
			rs.close();
			this.getFormHM().put("qryParainList",qryParainList);
			
			//父查询的分析维度定义信息
			strsql = "SELECT PARAID,ANGLENM,CODETP FROM QRYANGLE WHERE QRYID='"+quote(qryId)+"' ORDER BY ANGLENUM";
			cat.debug("===查询语句是strsqlAngle："+"===="+strsql);
			rs = dao.search(strsql,new ArrayList());
			ArrayList qryAngleList = new ArrayList();
			// Parallel to qryAngleList in the same way, and also used to filter the output
			// parameters below.
			ArrayList qryAngleParaidList = new ArrayList();
			while(rs.next()){
				//组织父查询的分析维度定义列表信息
				ValueObject vo = new ValueObject("QRYANGLE");
				vo.setString("PARAID",rs.getString("PARAID"));
				vo.setString("ANGLENM",rs.getString("ANGLENM"));
				vo.setString("CODETP",rs.getString("CODETP"));
				qryAngleList.add(vo);
				//分析维度的参数标识列表
				qryAngleParaidList.add(rs.getString("PARAID"));
			}
			rs.close();
			this.getFormHM().put("qryAngleList",qryAngleList);
			
			//取父查询的输出参数
			strsql = "SELECT PARANUM,PARANM,PARATP,PARAID FROM PARAOUT WHERE QRYID='"+quote(qryId)+"' ORDER BY PARANUM"; 
			cat.debug("===In DzcxQryextAddTran,查询语句是strsql2："+"===="+strsql);
			rs = dao.search(strsql,new ArrayList());
			ArrayList qryParaoutList = new ArrayList();
			ArrayList qryParaoutParaidList = new ArrayList();
			while(rs.next()){
				// An output parameter whose PARAID is also an analysis angle is skipped, so that
				// id appears only in qryAngleList.
				if(qryAngleParaidList.contains(rs.getString("PARAID")))
					continue;
				//组织父查询的输出参数信息列表
				ValueObject vo = new ValueObject("PARAOUT");
				vo.setString("PARANUM",rs.getString("PARANUM"));
				vo.setString("PARANM",rs.getString("PARANM"));
				vo.setString("PARATP",rs.getString("PARATP"));
				vo.setString("PARAID",rs.getString("PARAID"));
				
				qryParaoutParaidList.add(rs.getString("PARAID"));
				qryParaoutList.add(vo);
			}
			rs.close();
			this.getFormHM().put("qryParaoutList",qryParaoutList);
			
			for(int i=0;i<qryextParainList.size();i++){
				//获取子查询的输入参数信息项
				ValueObject vo = (ValueObject)qryextParainList.get(i);
				String strParainParaid = vo.getString("PARAID");
				//检查子查询中的PARAID标识在父查询的输入参数中是否存在，
				//如存在说明子查询的条件使用了父查询的输入参数，如此则返回到页面的子查询条件中就显示这个输入参数名称，
				//否则说明此子查询使用的查询条件有别于父查询的输入参数，为特定的子查询输入参数。
				if(qryParainParaidList.contains(strParainParaid)){
					// For PARAID A1 this gives "A1$inA1@"; a match on an angle or an output
					// parameter gives "A1$outA1@" instead.
					str_tranpara.set(i,strParainParaid+"$in"+strParainParaid+"@");
					//取父查询中的同子查询PARAID相同项的信息
					ValueObject voParain = (ValueObject)qryParainList.get(qryParainParaidList.indexOf(strParainParaid));
					explanlist.set(i,"父查询输入参数:"+strParainParaid+"  参数名称："+voParain.getString("PARANM")+"  参数类型："+QueryHelper.paraTypeTranslation(voParain.getString("PARATP")));
				}else if(qryAngleParaidList.contains(strParainParaid)){
					str_tranpara.set(i,strParainParaid+"$out"+strParainParaid+"@");
					//取父查询中的同子查询PARAID相同项的信息
					ValueObject voAngle = (ValueObject)qryAngleList.get(qryAngleParaidList.indexOf(strParainParaid));
					explanlist.set(i,"父查询分析角度:"+strParainParaid+"  角度名称："+voAngle.getString("ANGLENM")+"  代码类型："+voAngle.getString("CODETP"));
				}else if(qryParaoutParaidList.contains(strParainParaid)){
					//取父查询中的同子查询PARAID相同项的信息
					ValueObject voParaout = (ValueObject)qryParaoutList.get(qryParaoutParaidList.indexOf(strParainParaid));
					explanlist.set(i,"父查询输出参数:"+strParainParaid+"  参数名称："+voParaout.getString("PARANM")+"  参数类型："+QueryHelper.paraTypeTranslation(voParaout.getString("PARATP")));
					str_tranpara.set(i,strParainParaid+"$out"+strParainParaid+"@");
				}else{
					// With no match, both the str_tranpara and explanlist entries stay "".
					cat.debug("父查询中没有与PARAID="+strParainParaid+"的子查询匹配的项!");
				}
			}
			cat.debug("初始化str_tranpara结果"+str_tranpara);
			this.getFormHM().put("str_tranpara",str_tranpara);
			cat.debug("初始化explanlist结果"+explanlist);
			this.getFormHM().put("explanlist",explanlist);
			
			this.getFormHM().put("bz_vm","2");///判断加载过子查询后,新增子查询页面的bz_vm值不等于vm;
	       
	    } catch (Exception e) {
			if (cat.isDebugEnabled()) {
				e.printStackTrace();
				cat.debug(e);
			}
			// Any failure, including the GeneralException thrown for an undefined id, is passed
			// through GeneralExceptionHandler.Handle and rethrown.
			throw GeneralExceptionHandler.Handle(e);
		} finally {            
	        //释放连接资源
	    	try {
	    		// Closes rs again, which covers the case where an exception left a result set open
	    		// while it was being read.
	    		if (rs != null) {
					rs.close();
				}
				if(conn!=null){
					conn.close();
				}
			} catch (Exception e) {
				if (cat.isDebugEnabled()) {
					e.printStackTrace();
					cat.debug(e);
				}
				throw GeneralExceptionHandler.Handle(e);
			}
	    }
	}

	/**
	 * 转义SQL字符串常量中的单引号
	 */
	private static String quote(String value) {
		// Null stays null; otherwise every single quote is doubled, so a'b becomes a''b.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 获取数据连接的方法
	 * 
	 * @throws Exception -
	 */
	private void connectionDB() throws Exception {
		// A new manager is created on each call, and the connection it returns replaces the conn
		// field.
		DBConnectionMgr dbConn = new DBConnectionMgr();
		conn = dbConn.getConnection();
	}

	/**
	 * 释放数据连接的方法
	 * 
	 * @throws Exception -
	 */
	private void closeDB() throws Exception {
		if (conn != null) {
			conn.close();
		}
	}

}
