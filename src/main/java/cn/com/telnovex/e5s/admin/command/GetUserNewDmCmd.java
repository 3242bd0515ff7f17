/*
 * Maps the current user's id and organisation id to their matching codes in table WH_DMDZB. It
 * runs two queries on one JDBC connection and stores the results in newUserId and newOrgId. The
 * user comes from getUserView, inherited from CommandBase, and must be filled in before execute
 * runs.
 */
package cn.com.telnovex.e5s.admin.command;

import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.frame.utility.DBConnectionMgr;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.log4j.Category;

public class GetUserNewDmCmd extends CommandBase {
	Category cat = Category.getInstance("cn.com.telnovex.e5s.admin.command.GetUserNewDmCmd");
	  
	/**
	 * Both results stay null when no mapping row matches.
	 */
	private String newUserId = null;
	private String newOrgId = null;

	public GetUserNewDmCmd() {
	}


	public void execute() throws GeneralException {
		DBConnectionMgr dbConn = null;
    	Connection conn = null;
    	PreparedStatement ps = null;
    	ResultSet rs = null;
    	String sql = "";
		try {
        
			dbConn = new DBConnectionMgr();
			conn = dbConn.getConnection();
			// Looks up the mapped code for the user id under the DM_SWRY kind; only the first
			// matching row is read.
			sql = "select ZJDMZ from WH_DMDZB where ZZDMY = 'DM_SWRY' and ZZDMZ = ? ";
			ps = conn.prepareStatement(sql);
			ps.setString(1,this.getUserView().getUserId());
			rs = ps.executeQuery();
			if (rs.next()) {
				this.setNewUserId(rs.getString("ZJDMZ"));
			}
			
			// The first result set and statement are closed here, before rs and ps are reassigned,
			// because the finally block only closes the last ones.
			rs.close();
			ps.close();
			// The same lookup under the DM_SWJG kind, this time for the user's organisation id.
			sql = "select ZJDMZ from WH_DMDZB where ZZDMY = 'DM_SWJG' and ZZDMZ = ? ";
			ps = conn.prepareStatement(sql);
			ps.setString(1,this.getUserView().getOrgId());
			rs = ps.executeQuery();
			if (rs.next()) {
				this.setNewOrgId(rs.getString("ZJDMZ"));
			}					
		} catch (Exception e) {
			cat.debug("-----------------------------login generalexception command");
			cat.debug(e);
			throw GeneralExceptionHandler.Handle(e);
		} finally {
			// Closes the result set, then the statement, then the connection. Errors while closing
			// are ignored, so they cannot replace the result or the exception already thrown.
			try{
				if (rs != null) { rs.close(); }
				if (ps != null) { ps.close(); }
				if (conn != null) { conn.close(); }
			} catch(Exception e) {
				
			}	
		}

	}

	/**
	 * Always reports ready, with no check that the inherited user view is present.
	 */
	public boolean isReadyToCallExecute() {
		return true;
	}

    public String getModuleName() {
      return "系统管理";
    }

    public String getCommandName() {
      return "查询用户";
    }

    public int getAuditLevel() {
      return BusinessConstant.QUERYLEVEL;
    }


	public String getNewOrgId() {
		return newOrgId;
	}


	public void setNewOrgId(String newOrgId) {
		this.newOrgId = newOrgId;
	}


	public String getNewUserId() {
		return newUserId;
	}


	public void setNewUserId(String newUserId) {
		this.newUserId = newUserId;
	}

}
