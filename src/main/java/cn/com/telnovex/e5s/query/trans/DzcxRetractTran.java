/*
 * Filters the paginated list kept in the form map. Each row of the full list that matches a
 * selected row gets RELESTAT set to "0" and is updated in the database; every other row is kept.
 * The kept rows go into a new PaginationForm, which replaces the old one under "listForm". Each
 * execute call opens its own connection through connectionDB, and the finally block closes it.
 */
package cn.com.telnovex.e5s.query.trans;

import cn.com.telnovex.e5s.utility.DBConnectionMgr;
import cn.com.telnovex.frame.busirealization.transaction.IBusiness;
import cn.com.telnovex.frame.commons.dao.ContentDAO;
import cn.com.telnovex.frame.commons.dao.ValueObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.struts.action.PaginationForm;

import java.sql.Connection;
import java.util.ArrayList;

import javax.sql.RowSet;

import org.apache.log4j.Category;

//当查询记录被删除时,显示列表
public class DzcxRetractTran extends IBusiness {
	// 自定义的一些远程连接和IO
	private Connection conn = null;
	private transient Category cat = Category.getInstance(this.getClass());

	public void execute() throws GeneralException {
		RowSet rs = null;
		try {
			// 连接数据库
			connectionDB();
			// 生成处理类
			ContentDAO dao = new ContentDAO(conn);

			// 移动反回列表的情况
			// 封装Form
			PaginationForm listForm = (PaginationForm) getFormHM().get(
					"listForm");
			// 获取选中列表 需要删除的数组列表
			ArrayList sList = listForm.getSelectedList();
			// 获取所有列表
			ArrayList alist = listForm.getAllList();

			// 存放过滤后的列表
			ArrayList uslist = new ArrayList();
			// Each row is checked against the whole selection through checkvoInList, so the work
			// grows with the full list size times the selected count. An empty selection keeps
			// every row and updates none.
			for (int i = 0; i < alist.size(); i++) {
				ValueObject vo = (ValueObject) alist.get(i);
				/**
				 * 判断 ——> 不存在 放入到uslist列表中 存在 将RELESTAT置为0并更新
				 */
				if (!checkvoInList(vo, sList)) {// 列表用给定的List 判断 不存在
					uslist.add(vo);
				} else {
					cat.debug("=============发现数据，进行业务处理=============" + vo);
					// Matched rows leave the displayed list but are not deleted; only their
					// RELESTAT becomes "0" before the update.
					vo.setString("RELESTAT", "0");
					dao.updateValueObject(vo);
				}
			}
			// A new form is built here instead of reusing the old one, so the stored form carries
			// only the filtered list.
			PaginationForm newListForm = new PaginationForm();
			newListForm.setList(uslist);
			getFormHM().put("listForm", newListForm);
		} catch (Exception e) {
			if(cat.isDebugEnabled())
			{
				e.printStackTrace();
				cat.debug(e);
			}
			throw GeneralExceptionHandler.Handle(e);
		}finally{
			// 检查是否关闭
			try{
				if(conn!=null)conn.close();
				if(rs!=null)rs.close();
				closeDB();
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
	}

	// 获得连接
	private void connectionDB() throws Exception {
		DBConnectionMgr dbConn = new DBConnectionMgr();
		conn = dbConn.getConnection();
	}

	// 关闭连接
	private void closeDB() throws Exception {
		if (conn != null)
			conn.close();

	}

	// list 中是否包含该条目
	private boolean checkvoInList(ValueObject vo, ArrayList list) {
		// Returns true at the first entry whose compareTo against vo gives 0, so a match means
		// whatever ValueObject.compareTo defines, not the same object.
		boolean bz = false;
		for (int i = 0; i < list.size(); i++) {
			ValueObject vv = (ValueObject) list.get(i);
			if (vv.compareTo(vo) == 0) {
				bz = true;
				break;
			}
		}
		return bz;
	}
}
