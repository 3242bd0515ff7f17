/*
 * Reads and writes roles and their grants: it searches SYS_ROLE, inserts, updates and deletes
 * roles, and reads or rewrites the links from a role to function groups and to department groups.
 * Most methods concatenate values passed through escape into SQL and run it on a new DBBean, which
 * is closed in finally. Writes that need several statements run between begin and commit, with
 * rollback on SQLException. The user-based lookup uses a prepared statement on a
 * DBConnectionHelper connection instead. SQL failures are printed, not thrown: row-set queries
 * then return null, map queries return what was read so far, and updates return 0 or false.
 */
package cn.com.telnovex.leostudio.auth.bean;

import cn.com.telnovex.core.jdbc.DBConnection;
import cn.com.telnovex.core.jdbc.DBConnectionHelper;
import cn.com.telnovex.leostudio.auth.DepartmentVO;
import cn.com.telnovex.leostudio.auth.FunItemVO;
import cn.com.telnovex.leostudio.auth.RoleVO;
import cn.com.telnovex.leostudio.auth.UserVO;
import cn.com.telnovex.leostudio.database.CachedRowSet;
import cn.com.telnovex.leostudio.database.DBBean;
import cn.com.telnovex.leostudio.logging.Log;
import cn.com.telnovex.leostudio.logging.LogFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

public class RoleBean {
	/**
	 * Shared by all instances to debug-log the generated SQL text.
	 */
	public static Log log = LogFactory.getLog(cn.com.telnovex.leostudio.auth.bean.RoleBean.class);

	public RoleBean() {
	}

	/**
	 * 把单引号转义为两个单引号，避免拼接的SQL被注入
	 */
	private static String escape(String value) {
		// Doubles single quotes, for example it's becomes it''s. Null passes through unchanged.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * A null id or name becomes an empty string, giving LIKE '%%', which puts no limit on that
	 * column. For example, id "R0" with a null name yields ROLEID LIKE '%R0%' AND ROLENAME LIKE
	 * '%%'.
	 */
	public CachedRowSet getRole(String id, String name) {
		if (id == null)
			id = "";
		if (name == null)
			name = "";
		StringBuffer sbSql = new StringBuffer();
		sbSql.append("SELECT ROLEID,ROLENAME,REMARK,STATE ");
		sbSql.append("FROM SYS_ROLE ");
		// escape only touches quotes, so any % or _ in the input still acts as a LIKE wildcard.
		sbSql.append("WHERE ROLEID LIKE '%").append(escape(id)).append("%' AND ");
		sbSql.append("ROLENAME LIKE '%").append(escape(name)).append("%'  ORDER BY ROLEID ");
		DBBean dbbean = new DBBean();
		CachedRowSet crs = null;
		try {
			crs = dbbean.querySQL(sbSql.toString());
		} catch (SQLException ex) {
			ex.printStackTrace();
		} finally {
			dbbean.close();
		}

		// The row set is returned after dbbean.close() has already run. It is null if the query
		// failed.
		return crs;
	}
	/**
	 * 查询logonid拥有的角色
	 * @param logonid SYS_ADMINGRANT表里的用户id
	 */
	public CachedRowSet getTwoGrantRole(String id, String name,String logonid) {
		if (id == null)
			id = "";
		if (name == null)
			name = "";
		StringBuffer sbSql = new StringBuffer();
		sbSql.append("SELECT A.ROLEID,A.ROLENAME,A.REMARK,A.STATE ");
		sbSql.append("FROM SYS_ROLE A, SYS_ADMINGRANT B ");
		sbSql.append("WHERE A.ROLEID=B.ROLEID AND A.ROLEID LIKE '%").append(escape(id)).append("%' AND ");
		sbSql.append("A.ROLENAME LIKE '%").append(escape(name)).append("%' AND B.LOGONID='");
		sbSql.append(escape(logonid)).append("' ORDER BY A.ROLEID");
		DBBean dbbean = new DBBean();
		log.debug(sbSql.toString());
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
	 * Returns the row count reported by updateSQL, or 0 when the insert fails, for example on a
	 * duplicate ROLEID.
	 */
	public int addRole(String id, String name, String remark, String state) {
		StringBuffer sbSql = new StringBuffer();
		sbSql.append("INSERT INTO SYS_ROLE (ROLEID,ROLENAME,REMARK,STATE) ");
		sbSql.append("VALUES ('").append(escape(id)).append("','").append(escape(name));
		sbSql.append("','").append(escape(remark)).append("','").append(escape(state)).append("')");
		DBBean dbbean = new DBBean();
		int rest = 0;
		try {
			rest = dbbean.updateSQL(sbSql.toString());
		} catch (SQLException se) {
			se.printStackTrace();
		} finally {
			dbbean.close();
		}
		return rest;
	}

	public int modifyRole(String id, String name, String remark, String state) {
		StringBuffer sbSql = new StringBuffer();
		// ROLEID is set to the same value it is matched on, so this method can change the other
		// columns but never the key. It returns 0 when no role has that id.
		sbSql.append("UPDATE SYS_ROLE SET ROLEID='").append(escape(id)).append("',");
		sbSql.append("ROLENAME='").append(escape(name)).append("',REMARK='");
		sbSql.append(escape(remark)).append("',STATE='").append(escape(state)).append("' ");
		sbSql.append("WHERE ROLEID='").append(escape(id)).append("'");
		DBBean dbbean = new DBBean();
		log.debug(sbSql.toString());
		int rest = 0;
		try {
			rest = dbbean.updateSQL(sbSql.toString());
		} catch (SQLException se) {
			se.printStackTrace();
		} finally {
			dbbean.close();
		}
		return rest;
	}

	public int deleteRole(String id) {
		String sql1 = "DELETE SYS_ROLE WHERE ROLEID='" + escape(id) + "'";
		String sql2 = "DELETE SYS_USERROLEGRANT WHERE ROLEID='" + escape(id) + "'";
		String sql3 = "DELETE SYS_ADMINGRANT WHERE ROLEID='" + escape(id) + "'";
		DBBean dbbean = new DBBean();
		int rest = 0;
		try {
			// All three deletes share one transaction, so the role and its user grants and admin
			// grants are removed together or not at all.
			dbbean.begin();
			// Only the SYS_ROLE count is kept, so the result is 1 when the role existed and 0 when
			// it did not.
			rest = dbbean.updateSQL(sql1);
			dbbean.updateSQL(sql2);
			dbbean.updateSQL(sql3);
			dbbean.commit();
		} catch (SQLException se) {
			se.printStackTrace();
			// Resets the count so a rolled-back delete reports 0 even when sql1 had already
			// succeeded.
			rest = 0;
			try {
				dbbean.rollback();
			} catch (Exception e) {
			}
		} finally {
			dbbean.close();
		}
		return rest;
	}

	/**
	 * Returns the user's roles keyed by ROLEID. The map is empty when the user has no logon id or
	 * the query fails, and a role that matches twice keeps only the last RoleVO read.
	 */
	public HashMap getRolesbyUser(UserVO user) {
		HashMap map = new HashMap();
		String id = user.getLogonid();
		if (id != null) {
			StringBuffer sql = new StringBuffer();
			sql
							.append(
											"Select a.ROLEID,a.ROLENAME,a.REMARK,a.STATE,b.logonid From SYS_ROLE a,sys_userrolegrant b Where a.roleid=b.roleid and b.logonid = ?");

			DBConnection dbc = DBConnectionHelper.getDBConnection();
			Connection conn = dbc.getConnection();
			PreparedStatement stmt = null;
			ResultSet rs = null;

			try {
				stmt = conn.prepareStatement(sql.toString());
				stmt.setString(1, id);
				rs = stmt.executeQuery();
				while (rs.next()) {
					RoleVO role = new RoleVO();
					role.setRoleid(rs.getString("ROLEID"));
					role.setRoleName(rs.getString("ROLENAME"));
					role.setRemark(rs.getString("REMARK"));
					role.setState(rs.getString("STATE"));
					map.put(role.getRoleid(), role);
				}
			} catch (SQLException ex) {
				ex.printStackTrace();
			} finally {
				if (rs != null) {
					try {
						rs.close();
					} catch (SQLException e) {
					}
				}
				if (stmt != null) {
					try {
						stmt.close();
					} catch (SQLException e) {
					}
				}
				dbc.closeConnection(conn);
			}
		}
		return map;
	}

	/**
	 * 通过rolevo对象获取字典表，key是funid
	 * 
	 * @see cn.com.telnovex.leostudio.auth.RoleVO
	 */
	public HashMap getFunctionsbyRole(RoleVO role) {
		HashMap map = new HashMap();
		String id = role.getRoleid();
		if (id != null) {
			StringBuffer sql = new StringBuffer();
			sql.append("select funid from sys_rolefunitemgrant b");
			sql.append("   where b.roleid='").append(escape(id)).append("'");
			DBBean dbBean = new DBBean();
			CachedRowSet crs = null;
			try {
				log.debug(sql.toString());
				crs = dbBean.querySQL(sql.toString());
				while (crs.next()) {
					FunItemVO fun = new FunItemVO();
					fun.setFunid(crs.getString("FUNID"));
					map.put(fun.getFunid(), fun);
				}
			} catch (SQLException ex) {
				ex.printStackTrace();
			} finally {
				dbBean.close();
			}
		}
		return map;
	}

	/**
	 * 通过rolevo对象获取数据权限字典表，其中的key是departid
	 */
	public HashMap getDataRightsbyRole(RoleVO role) {
		HashMap map = new HashMap();
		String id = role.getRoleid();
		if (id != null) {
			StringBuffer sql = new StringBuffer();
			sql
							.append("select SYS_DEPARTMENT.DEPARTID,SYS_DEPARTMENT.DEPARTNAME,")
							.append("SYS_DEPARTMENT.SUPERDEPARTID,SYS_DEPARTMENT.STATE,SYS_DEPARTMENT.REMARK,")
							.append("SYS_DEPARTMENT.LEVELNO,SYS_DEPARTMENT.ISLEAF ");
			sql
							.append(" From SYS_DEPARTMENT,SYS_DATAGRANT,SYS_DEPARTGROUP,SYS_ROLEDEPARTGROUPGRANT")
							.append(" Where SYS_ROLEDEPARTGROUPGRANT.ROLEID = '")
							.append(escape(id))
							.append(
											"' and SYS_ROLEDEPARTGROUPGRANT.DEPARTGROUPID = SYS_DEPARTGROUP.DEPARTGROUPID ")
							.append(
											" and SYS_DEPARTGROUP.DEPARTGROUPID = SYS_DATAGRANT.DEPARTGROUPID ")
							.append(
											" and SYS_DATAGRANT.DEPARTID = SYS_DEPARTMENT.DEPARTID");
			DBBean dbBean = new DBBean();
			CachedRowSet crs = null;
			try {
				crs = dbBean.querySQL(sql.toString());
				while (crs.next()) {
					DepartmentVO depart = new DepartmentVO();
					depart.setDepartid(crs.getString("DEPARTID"));
					depart.setDepartname(crs.getString("DEPARTNAME"));

					depart.setSuperdepartid(crs.getString("SUPERDEPARTID"));
					depart.setState(crs.getString("STATE"));
					depart.setRemark(crs.getString("REMARK"));
					// LEVELNO is read as an int.
					depart.setLevelno(crs.getInt("LEVELNO"));
					depart.setIsleaf(crs.getString("ISLEAF"));
					map.put(depart.getDepartid(), depart);
				}
			} catch (SQLException ex) {
				ex.printStackTrace();
			} finally {
				dbBean.close();
			}
		}
		return map;
	}

	/**
	 * The join through SYS_ROLE lists only groups of a role that still exists. A null id becomes
	 * ''.
	 */
	public CachedRowSet getRoleFunGrant(String id) {
		if (id == null)
			id = "";
		StringBuffer sbSql = new StringBuffer();
		sbSql.append("SELECT A.FUNGROUPID,A.FUNGROUPNAME,A.REMARK ");
		sbSql.append("FROM SYS_FUNGROUP A,SYS_ROLEFUNGROUPGRANT B,SYS_ROLE C ");
		sbSql.append("WHERE A.FUNGROUPID=B.FUNGROUPID AND B.ROLEID=C.ROLEID ");
		sbSql.append("AND C.ROLEID='").append(escape(id)).append("' ORDER BY A.FUNGROUPID ");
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
	 * For each function group id, deletes any existing link and then inserts it again, so
	 * re-granting leaves one row instead of a duplicate. One transaction covers every id: either
	 * all are applied or, on SQLException, none are. An empty array commits nothing and returns
	 * true. A null array throws NullPointerException after the DBBean is closed.
	 */
	public boolean addRoleFunGrant(String[] ids, String roleid) {
		boolean bRet = false;
		DBBean dbbean = new DBBean();
		String insertSql = "";
		String deleteSql = "";
		try {
			dbbean.begin();
			for (int i = 0; i < ids.length; i++) {
				deleteSql = "DELETE SYS_ROLEFUNGROUPGRANT WHERE FUNGROUPID='" + escape(ids[i])
								+ "' AND ROLEID='" + escape(roleid) + "'";
				insertSql = "INSERT INTO SYS_ROLEFUNGROUPGRANT (FUNGROUPID,ROLEID) VALUES('"
								+ escape(ids[i]) + "','" + escape(roleid) + "')";
				log.debug(deleteSql);
				log.debug(insertSql);
				dbbean.updateSQL(deleteSql);
				dbbean.updateSQL(insertSql);
			}
			dbbean.commit();
			// Reached only when every statement and the commit succeeded.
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
	 * Removes each listed link in one transaction. Ids that were not linked delete nothing and
	 * still count as success, so the result is true whenever the commit is reached.
	 */
	public boolean deleteRoleFunGrant(String[] ids, String roleid) {
		boolean bRet = false;
		DBBean dbbean = new DBBean();
		String deleteSql = "";
		try {
			dbbean.begin();
			for (int i = 0; i < ids.length; i++) {
				deleteSql = "DELETE SYS_ROLEFUNGROUPGRANT WHERE FUNGROUPID ='" + escape(ids[i])
								+ "' AND ROLEID='" + escape(roleid) + "'";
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
	 * Same shape as getRoleFunGrant, listing department groups ordered by DEPARTGROUPID.
	 */
	public CachedRowSet getRoleDepartGrant(String id) {
		if (id == null)
			id = "";
		StringBuffer sbSql = new StringBuffer();
		sbSql.append("SELECT A.DEPARTGROUPID,A.DEPARTGROUPNAME,A.REMARK ");
		sbSql.append("FROM SYS_DEPARTGROUP A,SYS_ROLEDEPARTGROUPGRANT B,SYS_ROLE C ");
		sbSql.append("WHERE A.DEPARTGROUPID=B.DEPARTGROUPID AND B.ROLEID=C.ROLEID ");
		sbSql.append("AND C.ROLEID='").append(escape(id)).append("' ORDER BY A.DEPARTGROUPID ");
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
	 * Same delete-then-insert per id as addRoleFunGrant, applied to department groups in one
	 * transaction.
	 */
	public boolean addRoleDepartGrant(String[] ids, String roleid) {
		boolean bRet = false;
		DBBean dbbean = new DBBean();
		String insertSql = "";
		String deleteSql = "";
		try {
			dbbean.begin();
			for (int i = 0; i < ids.length; i++) {
				deleteSql = "DELETE SYS_ROLEDEPARTGROUPGRANT WHERE DEPARTGROUPID='" + escape(ids[i])
								+ "' AND ROLEID='" + escape(roleid) + "'";
				insertSql = "INSERT INTO SYS_ROLEDEPARTGROUPGRANT (DEPARTGROUPID,ROLEID) VALUES('"
								+ escape(ids[i]) + "','" + escape(roleid) + "')";
				log.debug(deleteSql);
				log.debug(insertSql);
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
	 * Same as deleteRoleFunGrant for department group links. It returns true even if nothing was
	 * deleted.
	 */
	public boolean deleteRoleDepartGrant(String[] ids, String roleid) {
		boolean bRet = false;
		DBBean dbbean = new DBBean();
		String deleteSql = "";
		try {
			dbbean.begin();
			for (int i = 0; i < ids.length; i++) {
				deleteSql = "DELETE SYS_ROLEDEPARTGROUPGRANT WHERE DEPARTGROUPID ='" + escape(ids[i])
								+ "' AND ROLEID='" + escape(roleid) + "'";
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

}
