/*
 * Loads people from SYS_PERSON into PersonVO objects, either the one person linked to a user or
 * every person with PERSTATE '1' in a department. The user lookup binds the id to a prepared
 * statement on a DBConnectionHelper connection and closes the result set, statement and connection
 * itself. The department lookup builds a literal SQL string, with quotes doubled by escape, and
 * runs it through a DBBean that is closed afterwards. SQL errors are printed rather than thrown,
 * so callers get null or a possibly shorter list.
 */
package cn.com.telnovex.leostudio.auth.bean;

import cn.com.telnovex.core.jdbc.DBConnection;
import cn.com.telnovex.core.jdbc.DBConnectionHelper;
import cn.com.telnovex.leostudio.auth.PersonVO;
import cn.com.telnovex.leostudio.auth.UserVO;
import cn.com.telnovex.leostudio.database.CachedRowSet;
import cn.com.telnovex.leostudio.database.DBBean;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class PersonBean {
	public PersonBean() {
	}

	/**
	 * 把单引号转义为两个单引号，避免拼接的SQL被注入
	 */
	private static String escape(String value) {
		// Doubles each single quote, so O'Neil becomes O''Neil and the value stays inside the
		// quoted SQL literal. A null value comes back as null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Returns null when the user has no person id, when no row matches, or when the query fails.
	 * The user itself must be non-null.
	 */
	public PersonVO getPersonbyUser(UserVO user) {
		PersonVO person = null;
		String id = user.getPersonid();
		if (id != null) {
			StringBuffer sql = new StringBuffer();
			sql.append("Select PERSONID,DEPARTID,NAME,SEX,ADDRESS,PHONE,PERSTATE");
			sql.append(" From SYS_PERSON");
			sql.append(" Where PERSONID = ?");

			DBConnection dbc = DBConnectionHelper.getDBConnection();
			Connection conn = dbc.getConnection();
			PreparedStatement stmt = null;
			ResultSet rs = null;
			try {
				stmt = conn.prepareStatement(sql.toString());
				stmt.setString(1, id);
				rs = stmt.executeQuery();
				// Each row replaces person, so if several rows share the id the last one read is
				// returned.
				while (rs.next()) {
					person = new PersonVO();
					person.setPersonid(rs.getString("PERSONID"));
					person.setDepartid(rs.getString("DEPARTID"));
					person.setName(rs.getString("NAME"));
					person.setAddress(rs.getString("ADDRESS"));
					person.setSex(rs.getString("SEX"));
					person.setPhone(rs.getString("PHONE"));
					person.setPerstate(rs.getString("PERSTATE"));
				}
			} catch (SQLException ex) {
				ex.printStackTrace();
				// Drops any row already read, so a failure always gives null and never a
				// half-filled person.
				person = null;
			} finally {
				try { if (rs != null) rs.close(); } catch (SQLException e) { }
				try { if (stmt != null) stmt.close(); } catch (SQLException e) { }
				// Runs even after an exception, so the connection is handed back on every path.
				dbc.closeConnection(conn);
			}
		} else {
			person = null;
		}
		return person;
	}
	/**
	 * 根据departID查询该部门下状态为1的人员
	 */
	public ArrayList getPersonByDepartId(String departid) {
		ArrayList alRet = new ArrayList();
		PersonVO person = null;
		// A null department becomes an empty string, so the literal built below is '' rather than
		// the text null.
		if(departid == null){
			departid = "";
		}
		StringBuffer sql = new StringBuffer();
		sql.append(" Select A.PERSONID,A.DEPARTID,A.NAME,A.SEX, ");
		sql.append(" A.ADDRESS,A.PHONE,A.PERSTATE,B.DEPARTNAME ");
		sql.append(" From SYS_PERSON A, SYS_DEPARTMENT B ");
		sql.append(" Where A.DEPARTID=B.DEPARTID ");
		sql.append(" AND A.DEPARTID = '").append(escape(departid));
		sql.append("' AND A.PERSTATE='1'");
		DBBean dbBean = new DBBean();
		CachedRowSet crs = null;
		try {
			crs = dbBean.querySQL(sql.toString());
			while (crs.next()) {
				person = new PersonVO();
				person.setPersonid(crs.getString("PERSONID"));
				person.setDepartid(crs.getString("DEPARTID"));
				person.setName(crs.getString("NAME"));
				person.setAddress(crs.getString("ADDRESS"));
				person.setSex(crs.getString("SEX"));
				person.setPhone(crs.getString("PHONE"));
				person.setPerstate(crs.getString("PERSTATE"));
				person.setDepartname(crs.getString("DEPARTNAME"));
				alRet.add(person);
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		} finally {
			dbBean.close();
		}
		return alRet;
	}

}
