/*
 * Reads and writes user accounts, the functions a user may reach through role grants, and two sets
 * of role grants per user: administrator roles in SYS_ADMINGRANT and operator roles in
 * SYS_USERROLEGRANT. Only the single-user lookup binds its value through a PreparedStatement.
 * Every other method builds its SQL by concatenation, passes string values through escapeLiteral,
 * and runs it on a new DBBean that is closed in a finally block. Writes that touch several rows
 * run inside one begin/commit with rollback on SQLException. The class keeps no state between
 * calls. Failures are reported differently per method: a thrown RuntimeException, a null result, 0
 * or false.
 */
package cn.com.telnovex.leostudio.auth.bean;

import cn.com.telnovex.core.jdbc.DBConnection;
import cn.com.telnovex.core.jdbc.DBConnectionHelper;
import cn.com.telnovex.leostudio.auth.Encrypt;
import cn.com.telnovex.leostudio.auth.FunItemVO;
import cn.com.telnovex.leostudio.auth.UserVO;
import cn.com.telnovex.leostudio.database.CachedRowSet;
import cn.com.telnovex.leostudio.database.DBBean;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class UserBean {

	public UserBean() {
	}

	/**
	 * Doubles each single quote so the value stays inside a quoted SQL literal; for example,
	 * O'Brien becomes O''Brien. A null input is returned as null.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replaceAll("'", "''");
	}

	/**
	 * 根据用户Id查询用户信息
	 * 
	 * @param id
	 * @return
	 */
	public UserVO getUserbyLogonid(String id) {
		UserVO user = null;
		if (id != null) {
			StringBuffer sql = new StringBuffer();
			sql
					.append("Select LOGONID,u.DEPARTID as DEPARTID,PERSONID,NAME,d.departname as departname,PASSWORD,u.STATE as STATE,IDENTID,ISSJ,MAINID ");
			sql.append(" From SYS_USER u,sys_department d ");
			// This is an inner join on departid, so a user whose department row is missing is not
			// found, and the method returns null.
			sql.append(" Where u.departid=d.departid and LOGONID = ?");

			DBConnection dbc = DBConnectionHelper.getDBConnection();
			Connection conn = dbc.getConnection();
			PreparedStatement stmt = null;
			ResultSet rs = null;
			try {
				// The logon id is bound as a parameter here, so it needs no escapeLiteral call,
				// unlike the concatenated queries below.
				stmt = conn.prepareStatement(sql.toString());
				stmt.setString(1, id);
				rs = stmt.executeQuery();
				// Each row builds a new UserVO, so if several rows match, the last one read is the
				// one returned.
				while (rs.next()) {
					user = new UserVO();
					user.setLogonid(rs.getString("LOGONID"));
					user.setName(rs.getString("NAME"));
					user.setPassword(rs.getString("PASSWORD"));
					user.setPersonid(rs.getString("PERSONID"));
					user.setDepartid(rs.getString("DEPARTID"));
					user.setDepartname(rs.getString("DEPARTNAME"));
					user.setState(rs.getString("STATE"));
					user.setIdentityid(rs.getString("IDENTID"));
					user.setIssj(rs.getString("ISSJ"));
					user.setMainid(rs.getString("MAINID"));
				}

			} catch (SQLException ex) {
				ex.printStackTrace();
				// On a query failure the error is printed and the caller gets null, the same
				// result as "no such user".
				user = null;
			} finally {
				// The result set closes first, then the statement, and the connection is handed
				// back to dbc last. Close errors are swallowed so that every later step still
				// runs.
				try {
					if (rs != null)
						rs.close();
				} catch (SQLException e) {
				}
				try {
					if (stmt != null)
						stmt.close();
				} catch (SQLException e) {
				}
				dbc.closeConnection(conn);
			}
		} else {
			user = null;
		}
		return user;
	}

	/**
	 * Returns the active users of one department as a list of UserVO, reading DEPARTNAME from
	 * SYS_USER itself rather than joining the department table.
	 */
	public ArrayList getUserByDepartId(String departid) {
		ArrayList alRet = new ArrayList();
		// A null department becomes the empty string, so the query asks for DEPARTID = '' instead
		// of failing.
		if (departid == null)
			departid = "";
		StringBuffer sql = new StringBuffer();
		sql
				.append("Select LOGONID,DEPARTID,PERSONID,NAME,PASSWORD,DEPARTNAME,STATE,IDENTID,ISSJ,MAINID");
		sql.append(" From SYS_USER");
		sql.append(" Where DEPARTID = '");
		sql.append(escapeLiteral(departid));
		// Only rows with STATE '1' are returned.
		sql.append("' and STATE='1'");
		DBBean dbBean = new DBBean();
		CachedRowSet crs = null;
		try {
			crs = dbBean.querySQL(sql.toString());
			while (crs.next()) {
				UserVO user = new UserVO();
				user.setLogonid(crs.getString("LOGONID"));
				user.setName(crs.getString("NAME"));
				user.setPassword(crs.getString("PASSWORD"));
				user.setPersonid(crs.getString("PERSONID"));
				user.setDepartid(crs.getString("DEPARTID"));
				user.setDepartname(crs.getString("DEPARTNAME"));
				user.setState(crs.getString("STATE"));
				user.setIdentityid(crs.getString("IDENTID"));
				user.setIssj(crs.getString("ISSJ"));
				user.setMainid(crs.getString("MAINID"));
				alRet.add(user);
			}
		} catch (SQLException ex) {
			// SQL errors are rethrown unchecked. The finally block still closes the DBBean before
			// the exception leaves the method.
			throw new RuntimeException(ex);
		} finally {
			dbBean.close();
		}
		return alRet;
	}

	/**
	 * 获取用户对应的子系统列表
	 * 
	 * @param user
	 * @return
	 */
	public ArrayList getSubsysesbyUser(UserVO user, String subsys) {
		ArrayList list = new ArrayList();
		FunItemVO fun;
		// The user argument must be non-null. A null logon id skips the query and returns an empty
		// list.
		String id = user.getLogonid();
		if (id != null) {
			StringBuffer sql = new StringBuffer();
			sql
					.append("select SYS_FUNITEM.FUNID,SYS_FUNITEM.SERVICEID,SYS_FUNITEM.FUNNAME,SYS_FUNITEM.STATE,SYS_FUNITEM.ISMENU,");
			sql
					.append("SYS_FUNITEM.REMARK,SYS_FUNITEM.LEVELNO,SYS_FUNITEM.FATFUNID,SYS_FUNITEM.SUBSYS ");
			sql
					.append(" From SYS_FUNITEM,SYS_FUNGROUPGRANT,SYS_FUNGROUP, ");
			sql.append(" SYS_ROLEFUNGROUPGRANT,SYS_USERROLEGRANT ");
			sql.append(" Where SYS_USERROLEGRANT.LOGONID='");
			sql.append(escapeLiteral(id));
			sql
					.append("' and SYS_ROLEFUNGROUPGRANT.ROLEID=SYS_USERROLEGRANT.ROLEID");
			sql
					.append(" and SYS_ROLEFUNGROUPGRANT.FUNGROUPID=SYS_FUNGROUP.FUNGROUPID ");
			sql
					.append(" and SYS_FUNGROUP.FUNGROUPID=SYS_FUNGROUPGRANT.FUNGROUPID ");
			sql
					.append(" and SYS_FUNGROUPGRANT.FUNID=SYS_FUNITEM.FUNID ");
			// The query has no DISTINCT, so a function reached through two roles or two groups is
			// added to the list once per path.
			sql.append(" and SYS_FUNITEM.SUBSYS='");
			sql.append(escapeLiteral(subsys));
			sql.append("' and SYS_FUNITEM.STATE='1'");
			DBBean dbBean = new DBBean();
			CachedRowSet crs = null;
			try {
				crs = dbBean.querySQL(sql.toString());
				while (crs.next()) {
					fun = new FunItemVO();
					fun.setFunid(crs.getString("FUNID"));
					fun.setServiceid(crs.getString("SERVICEID"));
					fun.setFunname(crs.getString("FUNNAME"));
					fun.setState(crs.getString("STATE"));
					fun.setIsmenu(crs.getString("ISMENU"));
					fun.setRemark(crs.getString("REMARK"));
					// LEVELNO is read as an int, unlike the other columns, which are copied as
					// strings.
					fun.setLevelno(crs.getInt("LEVELNO"));
					fun.setFatfunid(crs.getString("FATFUNID"));
					fun.setSubsys(crs.getString("SUBSYS"));
					list.add(fun);
				}
			} catch (SQLException ex) {
				throw new RuntimeException(ex);
			} finally {
				dbBean.close();
			}
		}
		return list;
	}

	/**
	 * 按模糊查询条件检索用户
	 * 
	 * @param logonId
	 * @param userName
	 * @param departId
	 * @param departName
	 * @return
	 */
	public CachedRowSet getUser(String logonId, String userName, String departId,
			String departName) {
		// Null filters become the empty string, so the pattern turns into LIKE '%%' and matches
		// every non-null value in that column.
		if (logonId == null)
			logonId = "";
		if (userName == null)
			userName = "";
		if (departId == null)
			departId = "";
		if (departName == null)
			departName = "";
		StringBuffer sbSql = new StringBuffer();
		sbSql
				.append("SELECT LOGONID,DEPARTID,PERSONID,NAME,PASSWORD,DEPARTNAME,STATE,IDENTID,ISSJ,MAINID ");
		sbSql.append("FROM SYS_USER ");
		// Each filter is a substring match. For example, logonId "ad" produces LOGONID LIKE
		// '%ad%', and all four conditions must hold.
		sbSql.append("WHERE LOGONID LIKE " + "'%" + escapeLiteral(logonId) + "%'" + " AND ");
		sbSql.append("NAME LIKE " + "'%" + escapeLiteral(userName) + "%'" + " "
				+ " AND ");
		sbSql
				.append("DEPARTID LIKE " + "'%" + escapeLiteral(departId) + "%'"
						+ " AND ");
		// Results come back sorted by LOGONID. A row whose column is NULL never satisfies its LIKE
		// condition.
		sbSql.append("DEPARTNAME LIKE " + "'%" + escapeLiteral(departName) + "%'"
				+ " ORDER BY LOGONID ");
		DBBean dbbean = new DBBean();
		CachedRowSet crs = null;
		try {
			crs = dbbean.querySQL(sbSql.toString());
		} catch (SQLException ex) {
			// Query errors are rethrown unchecked after the DBBean has been closed.
			throw new RuntimeException(ex);
		} finally {
			dbbean.close();
		}
		return crs;
	}

	/**
	 * Matches logon id and name by substring, as the four-argument overload does, but adds an
	 * exact identity condition.
	 */
	public CachedRowSet getUser(String logonId, String userName, String identityid) {
		if (logonId == null)
			logonId = "";
		if (userName == null)
			userName = "";
		if (identityid == null)
			identityid = "";

		StringBuffer sbSql = new StringBuffer();
		sbSql
				.append("SELECT LOGONID,DEPARTID,PERSONID,NAME,PASSWORD,DEPARTNAME,STATE,IDENTID,ISSJ,MAINID ");
		sbSql.append("FROM SYS_USER ");
		sbSql.append("WHERE LOGONID LIKE " + "'%" + escapeLiteral(logonId) + "%'" + " AND ");
		sbSql.append("NAME LIKE " + "'%" + escapeLiteral(userName) + "%'" + "  AND ");
		// IDENTID is compared with =, not LIKE, so a null identityid, turned into '', matches only
		// rows whose IDENTID equals that empty literal.
		sbSql.append("IDENTID = " + "'" + escapeLiteral(identityid) + "' ");
		sbSql.append(" ORDER BY LOGONID ");
		DBBean dbbean = new DBBean();
		CachedRowSet crs = null;
		try {
			crs = dbbean.querySQL(sbSql.toString());
		} catch (SQLException ex) {
			throw new RuntimeException(ex);
		} finally {
			dbbean.close();
		}
		return crs;
	}

	/**
	 * Inserts nine columns. IDENTID is not among them; only modifyIndentity sets it. The password
	 * is stored exactly as it is in the VO.
	 */
	public int addUser(UserVO vo) {
		StringBuffer sbSql = new StringBuffer();
		sbSql.append("INSERT INTO SYS_USER ( ");
		sbSql
				.append("LOGONID,DEPARTID,PERSONID,NAME,PASSWORD,DEPARTNAME,STATE,ISSJ,MAINID) ");
		// The order of the values must follow the column list above. Each value is closed by the
		// "','" that opens the next one.
		sbSql.append("VALUES ('" + escapeLiteral(vo.getLogonid()) + "','" + escapeLiteral(vo.getDepartid()));
		sbSql.append("','" + escapeLiteral(vo.getPersonid()) + "','" + escapeLiteral(vo.getName()));
		sbSql.append("','" + escapeLiteral(vo.getPassword()) + "','" + escapeLiteral(vo.getDepartname()));
		sbSql.append("','" + escapeLiteral(vo.getState()));
		sbSql.append("','" + escapeLiteral(vo.getIssj()));
		sbSql.append("','" + escapeLiteral(vo.getMainid()));
		sbSql.append("')");
		DBBean dbbean = new DBBean();
		int rest = 0;
		try {
			rest = dbbean.updateSQL(sbSql.toString());
		} catch (SQLException se) {
			// On failure the method returns 0. The finally block still closes the DBBean before
			// the return completes.
			se.printStackTrace();
			return rest;
		} finally {
			dbbean.close();
		}
		return rest;
	}

	/**
	 * Rewrites every listed column of the row keyed by the VO's logon id and returns updateSQL's
	 * result, or 0 if it throws.
	 */
	public int modifyUser(UserVO vo) {
		StringBuffer sbSql = new StringBuffer();
		sbSql.append("UPDATE SYS_USER SET LOGONID='" + escapeLiteral(vo.getLogonid()) + "',");
		sbSql.append("DEPARTID='" + escapeLiteral(vo.getDepartid()) + "',PERSONID='");
		sbSql.append(escapeLiteral(vo.getPersonid()) + "',NAME='" + escapeLiteral(vo.getName()));
		// A null or empty password leaves the PASSWORD column out of the SET list, so the stored
		// password is kept. This fragment opens with "'," because it must close NAME's quote, and
		// the next append closes it otherwise.
		if (vo.getPassword() != null && !vo.getPassword().equals("")) {
			sbSql.append("',PASSWORD='" + escapeLiteral(vo.getPassword()));
		}
		sbSql.append("',DEPARTNAME='" + escapeLiteral(vo.getDepartname()));
		sbSql.append("',STATE='" + escapeLiteral(vo.getState()));
		sbSql.append("',ISSJ='" + escapeLiteral(vo.getIssj()));
		sbSql.append("',MAINID='" + escapeLiteral(vo.getMainid()));
		// The WHERE uses the same logon id as the SET, so this update cannot move a row to a new
		// logon id.
		sbSql.append("' WHERE LOGONID='" + escapeLiteral(vo.getLogonid()) + "'");
		DBBean dbbean = new DBBean();
		int rest = 0;
		try {
			rest = dbbean.updateSQL(sbSql.toString());
		} catch (SQLException se) {
			se.printStackTrace();
			return rest;
		} finally {
			dbbean.close();
		}
		return rest;
	}

	/**
	 * 删除用户的同时，将用户所在的权限组也从权限授授权表中清除，将用户拥有的角色从角色授权表中清除
	 * 
	 * @param id
	 * @return
	 */
	public int deleteUser(String id) {
		// Removes the user row and its administrator-role and operator-role grants.
		String sql1 = "DELETE SYS_USER WHERE LOGONID='" + escapeLiteral(id) + "'";
		String sql2 = "DELETE SYS_ADMINGRANT WHERE LOGONID='" + escapeLiteral(id) + "'";
		String sql3 = "DELETE SYS_USERROLEGRANT WHERE LOGONID='" + escapeLiteral(id) + "'";
		DBBean dbbean = new DBBean();
		int rest = 0;
		try {
			// All three deletes run in one transaction, so either all of them persist or none do.
			dbbean.begin();
			// Only the SYS_USER delete's result is returned; the grant deletes' results are
			// ignored.
			rest = dbbean.updateSQL(sql1);
			dbbean.updateSQL(sql2);
			dbbean.updateSQL(sql3);
			dbbean.commit();
		} catch (SQLException se) {
			se.printStackTrace();
			rest = 0;
			// On failure the method rolls back, ignores any error from the rollback itself and
			// returns 0.
			try {
				dbbean.rollback();
			} catch (Exception e) {

			}
			return rest;
		} finally {
			dbbean.close();
		}
		return rest;
	}

	/**
	 * Grants each role in ids to one user as an administrator role, in one transaction. The method
	 * returns true only after the commit succeeds.
	 */
	public boolean addRoleToAdmin(String[] ids, String logonid) {
		boolean bRet = false;
		DBBean dbbean = new DBBean();
		String insertSql = "";
		String deleteSql = "";
		try {
			dbbean.begin();
			// An empty ids array runs no statements and still returns true. A null array throws,
			// because only SQLException is caught.
			for (int i = 0; i < ids.length; i++) {
				deleteSql = "DELETE SYS_ADMINGRANT WHERE ROLEID='" + escapeLiteral(ids[i])
						+ "'" + " AND LOGONID='" + escapeLiteral(logonid) + "'";
				insertSql = "INSERT INTO SYS_ADMINGRANT (ROLEID,LOGONID) VALUES('"
						+ escapeLiteral(ids[i]) + "','" + escapeLiteral(logonid) + "')";
				// Deleting before inserting means that re-granting a role the user already holds
				// leaves one grant row, not two.
				dbbean.updateSQL(deleteSql);
				dbbean.updateSQL(insertSql);
			}
			dbbean.commit();
			bRet = true;
		} catch (SQLException ex) {
			ex.printStackTrace();
			// Any failed statement rolls back every grant made in this call, and the method
			// returns false.
			try {
				dbbean.rollback();
			} catch (Exception e) {
			}
		} finally {
			dbbean.close();
		}
		return bRet;
	}

	/**
	 * Revokes several administrator roles from one user in one transaction. Here ids are role ids.
	 */
	public boolean deleteAdminRoleFromGrant(String[] ids, String logonid) {
		boolean bRet = false;
		DBBean dbbean = new DBBean();
		String deleteSql = "";
		try {
			dbbean.begin();
			for (int i = 0; i < ids.length; i++) {
				deleteSql = "DELETE SYS_ADMINGRANT WHERE ROLEID ='" + escapeLiteral(ids[i])
						+ "' AND LOGONID='" + escapeLiteral(logonid) + "'";
				dbbean.updateSQL(deleteSql);
			}
			dbbean.commit();
			bRet = true;
		} catch (SQLException ex) {
			ex.printStackTrace();
			try {
				dbbean.rollback();
			} catch (Exception e) {
			}
		} finally {
			dbbean.close();
		}
		return bRet;
	}

	/**
	 * This is the reverse of the previous method: ids are logon ids, and one role is revoked from
	 * each of those users in one transaction.
	 */
	public boolean deleteAdminUserFromGrant(String[] ids, String roleid) {
		boolean bRet = false;
		DBBean dbbean = new DBBean();
		String deleteSql = "";
		try {
			dbbean.begin();
			for (int i = 0; i < ids.length; i++) {
				deleteSql = "DELETE SYS_ADMINGRANT WHERE ROLEID ='" + escapeLiteral(roleid)
						+ "' AND LOGONID='" + escapeLiteral(ids[i]) + "'";
				dbbean.updateSQL(deleteSql);
			}
			dbbean.commit();
			bRet = true;
		} catch (SQLException ex) {
			ex.printStackTrace();
			try {
				dbbean.rollback();
			} catch (Exception e) {
			}
		} finally {
			dbbean.close();
		}
		return bRet;
	}

	/**
	 * 获得给定用户的授权管理员角色列表
	 * 
	 * @param logonid
	 * @return
	 */
	public CachedRowSet getAdminRoleByLogonId(String logonid) {
		// Joining SYS_USER means grants are listed only for a logon id that still has a user row.
		// Rows are sorted by ROLEID.
		if (logonid == null)
			logonid = "";
		StringBuffer sbSql = new StringBuffer();
		sbSql.append("SELECT A.ROLEID,A.ROLENAME,A.REMARK ");
		sbSql.append("FROM SYS_ROLE A,SYS_ADMINGRANT B,SYS_USER C ");
		sbSql.append("WHERE A.ROLEID=B.ROLEID AND B.LOGONID=C.LOGONID ");
		sbSql.append("AND C.LOGONID='" + escapeLiteral(logonid) + "' ORDER BY A.ROLEID ");
		DBBean dbbean = new DBBean();
		CachedRowSet crs = null;
		try {
			crs = dbbean.querySQL(sbSql.toString());
		} catch (SQLException ex) {
			// Unlike the getUser overloads, a query error here is only printed, and the method
			// returns null.
			ex.printStackTrace();
		} finally {
			dbbean.close();
		}
		return crs;
	}

	/**
	 * 将给定的操作员角色归属到用户
	 * 
	 * @param ids
	 * @param logonid
	 * @return
	 */
	public boolean addRoleToUser(String[] ids, String logonid) {

		// Works like addRoleToAdmin but writes operator-role grants into SYS_USERROLEGRANT, using
		// the same delete-then-insert step per role and the same transaction.
		boolean bRet = false;
		DBBean dbbean = new DBBean();
		String insertSql = "";
		String deleteSql = "";
		try {
			dbbean.begin();
			for (int i = 0; i < ids.length; i++) {
				deleteSql = "DELETE SYS_USERROLEGRANT WHERE ROLEID='" + escapeLiteral(ids[i])
						+ "'" + " AND LOGONID='" + escapeLiteral(logonid) + "'";
				insertSql = "INSERT INTO SYS_USERROLEGRANT (ROLEID,LOGONID) VALUES('"
						+ escapeLiteral(ids[i]) + "','" + escapeLiteral(logonid) + "')";
				dbbean.updateSQL(deleteSql);
				dbbean.updateSQL(insertSql);
			}
			dbbean.commit();
			bRet = true;
		} catch (SQLException ex) {
			ex.printStackTrace();
			try {
				dbbean.rollback();
			} catch (Exception e) {
			}
		} finally {
			dbbean.close();
		}
		return bRet;
	}

	/**
	 * 将给定的操作员角色从用户角色授权表中删除
	 * 
	 * @param ids
	 * @param logonid
	 * @return
	 */
	public boolean deleteUserRoleFromGrant(String[] ids, String logonid) {

		// Revokes several operator roles, given as role ids, from one user in one transaction. It
		// returns false, with everything rolled back, on any SQLException.
		boolean bRet = false;
		DBBean dbbean = new DBBean();
		String deleteSql = "";
		try {
			dbbean.begin();
			for (int i = 0; i < ids.length; i++) {
				deleteSql = "DELETE SYS_USERROLEGRANT WHERE ROLEID ='" + escapeLiteral(ids[i])
						+ "' AND LOGONID='" + escapeLiteral(logonid) + "'";
				dbbean.updateSQL(deleteSql);
			}
			dbbean.commit();
			bRet = true;
		} catch (SQLException ex) {
			ex.printStackTrace();
			try {
				dbbean.rollback();
			} catch (Exception e) {
			}
		} finally {
			dbbean.close();
		}
		return bRet;
	}

	/**
	 * 获得给定用户的操作员角色列表
	 * 
	 * @param logonid
	 * @return
	 */
	public CachedRowSet getUserRoleByLogonId(String logonid) {
		// This mirrors getAdminRoleByLogonId but reads SYS_USERROLEGRANT. A null logon id becomes
		// '', and a query error gives null.
		if (logonid == null)
			logonid = "";
		StringBuffer sbSql = new StringBuffer();
		sbSql.append("SELECT A.ROLEID,A.ROLENAME,A.REMARK ");
		sbSql.append("FROM SYS_ROLE A,SYS_USERROLEGRANT B,SYS_USER C ");
		sbSql.append("WHERE A.ROLEID=B.ROLEID AND B.LOGONID=C.LOGONID ");
		sbSql.append("AND C.LOGONID='" + escapeLiteral(logonid) + "' ORDER BY A.ROLEID ");
		DBBean dbbean = new DBBean();
		CachedRowSet crs = null;
		try {
			crs = dbbean.querySQL(sbSql.toString());
		} catch (SQLException ex) {
			ex.printStackTrace();
		} finally {
			dbbean.close();
		}
		return crs;

	}

	/**
	 * 用户修改自己密码的操作
	 * 
	 * @param logonId
	 * @param oldPwd
	 * @param newPwd
	 * @return
	 */
	public int modifyPassword(String logonId, String oldPwd, String newPwd) {
		StringBuffer sbSql = new StringBuffer();
		// Both the new and the old password go through Encrypt.digest, so the column is expected
		// to hold digests. modifyUser and addUser, by contrast, store the VO's password as given.
		sbSql
				.append("UPDATE SYS_USER SET PASSWORD='"
						+ Encrypt.digest(newPwd));
		// The row is updated only when the stored password equals the digest of oldPwd. A wrong
		// old password therefore changes nothing.
		sbSql.append("' WHERE LOGONID='" + escapeLiteral(logonId) + "' AND PASSWORD='");
		sbSql.append(Encrypt.digest(oldPwd) + "'");

		DBBean dbbean = new DBBean();
		int rest = 0;
		try {
			// The caller learns whether the change happened only from this return value:
			// updateSQL's result, or 0 if the statement threw.
			rest = dbbean.updateSQL(sbSql.toString());
		} catch (SQLException se) {
			se.printStackTrace();
			return rest;
		} finally {
			dbbean.close();
		}
		return rest;
	}

	/**
	 * Sets only IDENTID for one logon id, the column that addUser and modifyUser never write. It
	 * returns updateSQL's result, or 0 on SQLException.
	 */
	public int modifyIndentity(String logonId, String identityid) {
		StringBuffer sbSql = new StringBuffer();
		sbSql.append("UPDATE SYS_USER SET IDENTID='" + escapeLiteral(identityid));
		sbSql.append("' WHERE LOGONID='" + escapeLiteral(logonId) + "'");

		DBBean dbbean = new DBBean();
		int rest = 0;
		try {
			rest = dbbean.updateSQL(sbSql.toString());
		} catch (SQLException se) {
			se.printStackTrace();
			return rest;
		} finally {
			dbbean.close();
		}
		return rest;

	}

}
