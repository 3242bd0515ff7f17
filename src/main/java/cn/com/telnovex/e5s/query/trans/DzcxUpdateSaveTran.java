/*
 * Saves a query definition from the form map into QRYDEF, inserting or updating depending on
 * bzForm. For an insert ("1"), the QRYID is built by prefixing the entered id with t_dm_fz, or
 * with t_clsid when t_dm_fz is empty. It is checked against existing rows through DbTools, then
 * stored and placed alone in a new listForm. For an update, the existing row must be found; the
 * form values overwrite it and the new value object replaces the old one in the current listForm.
 * Afterwards the form is reset to insert mode with its key fields cleared, and the per-call
 * connection is closed in the finally block.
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

//查询定义修改和保存
public class DzcxUpdateSaveTran extends IBusiness{
	// 自定义的一些远程连接和IO
	private Connection conn = null;

	/**
	 * The logger uses a fixed category name instead of this class, so its output is configured
	 * under that name.
	 */
	private transient Category cat = Category.getInstance("cn.com.telnovex.zzds.transaction.xtwh.DzcxUpdateSaveTran");

	public void execute() throws GeneralException {
		RowSet rs = null;
		try{
			//连接数据库
			connectionDB();
			//生成处理类
			ContentDAO dao = new ContentDAO(conn);
			//处理tools类
			DbTools dbTools = new DbTools();
			//bzForm为1时为新增：记录已存在则提示并退出，否则保存；
			//其他情况为修改：更新记录，并替换列表中的对应项，然后返回到主页面
			String bzForm = (String)getFormHM().get("bzForm");
			cat.debug("=======bzForm==========="+bzForm);
			ValueObject vo = new ValueObject("QRYDEF");
			cat.debug("=========DzcxUpdateVO========="+vo);
			if(bzForm.equals("1")){//新增
				String t_clsid=(String)getFormHM().get("t_clsid");
				String t_dm_fz=(String)getFormHM().get("t_dm_fz");
				String t_qryid=(String)getFormHM().get("t_qryid");
				// Example prefix: t_clsid "A1", t_dm_fz "" and t_qryid "005" give "A1005"; with
				// t_dm_fz "B2" the result is "B2005".
				if(t_dm_fz.equals(""))
				{
					t_qryid=t_clsid+t_qryid;
				}
				else
				{
					t_qryid=t_dm_fz+t_qryid;
				}
				cat.debug("查询标识号Qryid======="+t_qryid);
				//单引号转义后用于拼接SQL条件
				ArrayList tt = dbTools.findResultByCondition(conn,"QRYDEF","QRYID='"+t_qryid.replace("'", "''")+"'");
				cat.debug("========tt=========="+tt);
				//若tt非空,代表该记录已经存在，不能保存
				if(tt.size()>0)throw new GeneralException("","此记录已经存在,请核对!","","");
				// QRYID keeps the built id as is, while every other field is trimmed. Any t_ field
				// missing from the form map throws on trim(), so nothing is added.
				vo.setString("QRYID",t_qryid);
				vo.setString("QRYNME",((String)getFormHM().get("t_qrynme")).trim());
				vo.setString("REMARK",((String)getFormHM().get("t_remark")).trim());
				vo.setString("DATA_PART_ID",((String)getFormHM().get("t_data_part_id")).trim());
				vo.setString("QRYCNT",((String)getFormHM().get("t_qrycnt")).trim());
				vo.setString("PGENME",((String)getFormHM().get("t_pgenme")).trim());
				vo.setString("CLSID",((String)getFormHM().get("t_clsid")).trim());
				vo.setString("HASDTL",((String)getFormHM().get("t_hasdtl")).trim());
				vo.setString("LNELMT",((String)getFormHM().get("t_lnelmt")).trim());	 				   
				vo.setString("PAGETYPE",((String)getFormHM().get("t_pagetype")).trim());
				vo.setString("PRODEF",((String)getFormHM().get("t_prodef")).trim());
				vo.setString("CALLPROFLAG",((String)getFormHM().get("t_callproflag")).trim());   
				vo.setString("USEEXTCOND",((String)getFormHM().get("t_useextcond")).trim());  
				vo.setString("QRYFLAG",((String)getFormHM().get("t_qryflag")).trim());	  
				vo.setString("CHKFLAG",((String)getFormHM().get("t_chkflag")).trim());	  
				vo.setString("DTLURL",((String)getFormHM().get("t_dtlurl")).trim());  
				vo.setString("SHOWTYPE",((String)getFormHM().get("t_showtype")).trim());
				vo.setString("CHARTTYPE",((String)getFormHM().get("t_charttype")).trim());	 
				vo.setString("CHARTWIDTH",((String)getFormHM().get("t_chartwidth")).trim());
				vo.setString("CHARTHEIGHT",((String)getFormHM().get("t_chartheight")).trim());	  
				dao.addValueObject(vo);
				// The insert path starts a new one-element listForm holding only the new row,
				// instead of the list already on the form.
				ArrayList listForm=new ArrayList();
				listForm.add(vo);
				getFormHM().put("listForm",listForm);
			}else{
				//根据Qryid主键查找原记录
				ArrayList tt = dbTools.findResultByCondition(conn,"QRYDEF","QRYID='"+String.valueOf(getFormHM().get("t_qryid")).replace("'", "''")+"'");	
				//如果查到，则修改值，返回到主页面
				if(tt.size()==0)throw new GeneralException("","此记录不存在,请核对!","","");
				// oldVo is used only to locate the old entry in listForm; none of its values are
				// copied, so every stored column comes from the form.
				ValueObject oldVo=(ValueObject)tt.get(0);
				//封装Form对象
				ArrayList listForm=(ArrayList)getFormHM().get("listForm");
				vo.setString("QRYID",((String)getFormHM().get("t_qryid")).trim());
				vo.setString("QRYNME",((String)getFormHM().get("t_qrynme")).trim());
				vo.setString("REMARK",((String)getFormHM().get("t_remark")).trim());
				vo.setString("DATA_PART_ID",((String)getFormHM().get("t_data_part_id")).trim());
				vo.setString("QRYCNT",((String)getFormHM().get("t_qrycnt")).trim());
				vo.setString("PGENME",((String)getFormHM().get("t_pgenme")).trim());
				vo.setString("CLSID",((String)getFormHM().get("t_clsid")).trim());
				vo.setString("HASDTL",((String)getFormHM().get("t_hasdtl")).trim());
				vo.setString("LNELMT",((String)getFormHM().get("t_lnelmt")).trim());	 				   
				vo.setString("PAGETYPE",((String)getFormHM().get("t_pagetype")).trim());
				vo.setString("PRODEF",((String)getFormHM().get("t_prodef")).trim());
				vo.setString("CALLPROFLAG",((String)getFormHM().get("t_callproflag")).trim());   
				vo.setString("USEEXTCOND",((String)getFormHM().get("t_useextcond")).trim());  
				vo.setString("QRYFLAG",((String)getFormHM().get("t_qryflag")).trim());	  
				vo.setString("CHKFLAG",((String)getFormHM().get("t_chkflag")).trim());	  
				vo.setString("DTLURL",((String)getFormHM().get("t_dtlurl")).trim());  
				vo.setString("SHOWTYPE",((String)getFormHM().get("t_showtype")).trim());
				vo.setString("CHARTTYPE",((String)getFormHM().get("t_charttype")).trim());	 
				vo.setString("CHARTWIDTH",((String)getFormHM().get("t_chartwidth")).trim());
				vo.setString("CHARTHEIGHT",((String)getFormHM().get("t_chartheight")).trim());	  
				dao.updateValueObject(vo);
				// The updated vo takes the position of the list entry equal to oldVo, found by
				// indexOf through ValueObject.equals.
				listForm.set(listForm.indexOf(oldVo), vo);
				getFormHM().put("listForm",listForm);
			}
			// After either path the form goes back to insert mode ("1"), and the id, class, prefix
			// and name fields are cleared for the next entry; the other t_ fields keep their
			// values.
			getFormHM().put("bzForm", "1");
			getFormHM().put("t_qryid", "");
			getFormHM().put("t_clsid", "");
			getFormHM().put("t_dm_fz", "");
			getFormHM().put("t_qrynme","");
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
