/*
 * Reads every row of OPERATIONPERMISSION and groups the permission ids by operation name into a
 * Hashtable of OperationView objects. getOperPermList takes a connection from DBConnectionMgr and
 * runs a single query to build the map. Once the query has started, the finally block hands the
 * connection and statement to cleanup, whatever the outcome.
 */
package cn.com.telnovex.e5s.admin.ejb;

import cn.com.telnovex.e5s.admin.valueobject.OperationView;
import cn.com.telnovex.e5s.admin.valueobject.PermissionView;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.utility.DBConnectionMgr;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Session bean of the operation manager: reads the operations and the permissions each needs from
 * OPERATIONPERMISSION.
 */
public class OperationMgrEJB implements SessionBean {
	private SessionContext ctx;

	public Hashtable getOperPermList() throws GeneralException {
		Hashtable operations = new Hashtable();
		DBConnectionMgr connectionMgr = new DBConnectionMgr();
		Connection conn = connectionMgr.getConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement("SELECT OPER_NAME, PERM_ID FROM OPERATIONPERMISSION");
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				String operName = rs.getString("OPER_NAME");
				// The first row for an operation name creates and registers its view, and later
				// rows with that name reuse it. For example, rows (A, P1) and (A, P2) give one
				// view A that needs P1 and P2.
				OperationView operationView = (OperationView) operations.get(operName);
				if (operationView == null) {
					operationView = new OperationView();
					operationView.setOperName(operName);
					operations.put(operName, operationView);
				}
				PermissionView permView = new PermissionView();
				permView.setPermId(rs.getString("PERM_ID"));
				operationView.getNeedPermissions().add(permView);
			}
			rs.close();
			return operations;
		} catch (Exception e) {
			// Any SQL or other failure is converted by GeneralExceptionHandler. The finally block
			// still releases the connection and statement.
			throw GeneralExceptionHandler.Handle(e);
		} finally {
			connectionMgr.cleanup(conn, ps);
		}
	}

	public void ejbCreate() {
	}

	public void ejbRemove() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void setSessionContext(SessionContext ctx) {
		this.ctx = ctx;
	}
}
