/*
 * Session bean that exercises the data access layer against table WZ_TEST over one connection. It
 * inserts a row, then loads and updates another row, then reads rows back into value objects. The
 * ids for the insert and the lookup come from GenId under two different sequence names. The rows
 * read are put into the caller's TransInfoView form map under "list". Any failure is printed and
 * rethrown as an EJBException, and the result set, statement and connection are closed afterwards.
 */
package cn.com.telnovex.frame.busirealization.facade;

import cn.com.telnovex.frame.commons.dao.ContentDAO;
import cn.com.telnovex.frame.commons.dao.ValueObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.utility.DBConnectionMgr;
import cn.com.telnovex.frame.utility.DateStyle;
import cn.com.telnovex.frame.utility.GenId;
import cn.com.telnovex.frame.valueobject.TransInfoView;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.log4j.Category;

public class TestBean implements SessionBean {
	private SessionContext ctx;

	private transient Category cat = Category
			.getInstance("cn.com.telnovex.frame.busirealization.facade.TestBean");

	public void setSessionContext(SessionContext ctx) {
		this.ctx = ctx;
	}

	public void ejbCreate() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	public TransInfoView execute(TransInfoView tv) throws GeneralException {
		Connection conn = null;
		String sql = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		// Collects one ValueObject per row read; it stays empty when the query returns no rows.
		ArrayList list = new ArrayList();
		ValueObject vo = new ValueObject("WZ_TEST");
		try {
			DBConnectionMgr dbmgr = new DBConnectionMgr();
			conn = dbmgr.getConnection();
			ContentDAO dao = new ContentDAO(conn);
			// Insert: the id comes from GenId for sequence wz_add_2006, NAME holds the full system
			// time string, and ADDRESS holds its first ten characters.
			String id = GenId.getId("wz_add_2006", conn, 10);
			vo.setString("ID", id);
			vo.setString("NAME", DateStyle.getSystemTime());
			vo.setString("ADDRESS", DateStyle.getSystemTime().substring(0, 10));
			vo.setString("DM_FLAG", "1");
			dao.addValueObject(vo);

			// The new ValueObject carries only the key for findByPrimaryKey; the loaded row then
			// has NAME replaced and is written back.
			vo = new ValueObject("WZ_TEST");
			id = GenId.getId("wz_update_2006", conn, 10);
			vo.setString("ID", id);
			cat.debug("  update id = " + id);
			vo = dao.findByPrimaryKey(vo);
			vo.setString("NAME", DateStyle.getSystemTime());
			dao.updateValueObject(vo);

			// rownum < 500 caps the read at 499 rows.
			sql = " select * from WZ_TEST where rownum < 500 ";
			ps = conn.prepareStatement(sql);
			rs = dao.search(sql, new ArrayList());

			while (rs.next()) {
				vo = new ValueObject("WZ_TEST");
				vo.setString("ID", rs.getString("ID"));
				vo.setString("NAME", rs.getString("NAME"));
				vo.setString("ADDRESS", rs.getString("ADDRESS"));
				vo.setString("DM_FLAG", rs.getString("DM_FLAG"));
				list.add(vo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new EJBException(e);
		} finally {
			// Close errors are ignored, so cleanup cannot hide the result or an earlier exception.
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
				if (conn != null)
					conn.close();
			} catch (Exception e) {
			}
		}
		// Reached only after a successful run, because the catch block always throws.
		tv.getFormHM().put("list", list);
		return tv;
	}
}
