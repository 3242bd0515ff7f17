/*
 * Logs a user on by looking up the id and password in the profile tables and, on a match, storing
 * the resulting UserView and a set of logon flags in the HTTP session. userLogon drives the flow:
 * getUserview runs one parameterised query and fills a view, and a non-empty logon name is the
 * only signal of success. A wrong id or password sets an error message instead, while failures are
 * printed and leave the session without logon attributes. A private helper checks the user's rows
 * in the userrole table for one role id.
 */
package cn.com.telnovex.leo;

import cn.com.freecom.frame.core.dao.DataManager;
import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.constant.WebConstant;
import cn.com.telnovex.frame.utility.DBConnectionMgr;
import cn.com.telnovex.frame.valueobject.UserView;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * 用户名与密码登录
 */
public class LogonForPw
{
  public LogonForPw()
  {

  }

  public void userLogon(HttpServletRequest request, HttpServletResponse response,String userid,String pwd)
  {
    try
    {
    	HttpSession session = request.getSession();
        UserView userview = new UserView();

	        // A failed lookup does not throw; it returns a view whose logon name is unset, which
	        // the test below treats as a bad id or password.
	        userview = getUserview(userid,pwd);
			
		    if(userview.getLogonName()!=null &&!userview.getLogonName().equals(""))
		    {
		    	// The session id changes before the logon attributes are stored, and the same
		    	// session object keeps its contents under the new id.
		    	request.changeSessionId();
		    	session.setAttribute(WebConstant.userView, userview);
		    	session.setAttribute(WebConstant.isLogon, new Boolean(true));
		    	session.setAttribute("currentOper","New");
		    	session.setAttribute("logonName",userid);
		    	session.setAttribute("newUserId",userid);
		    	session.setAttribute("oldLogonName", userid);
		    	session.setAttribute("isqrylogon", new Boolean(true));
		    	session.setAttribute("islogon", new Boolean(true));
		    	session.setAttribute("newOrgId",userview.getOrgId());
		    }
		    else
		    {
		    	session.setAttribute("errorMessage", "请输入正确的用户名或密码!");
		    }
	    
    }
    catch (SQLException e)
    {
      e.printStackTrace();
    }catch(Exception xe)
    {
      xe.printStackTrace();
    }
  }
  
  /**
   * Returns the UserView for the first row matching the id and password, joined with its
   * ORGANIZATION and DM_SWJG rows. The user id is set even when nothing matches.
   */
  public UserView getUserview(String username,String pwd) throws Exception {
		UserView userview = new UserView();
		int i = 0;
		Connection conn2 = null;
		ResultSet rs2 = null;
		PreparedStatement stat = null;

		try {
            DBConnectionMgr dbnn = new DBConnectionMgr();
			conn2 = dbnn.getConnection();

			userview.setUserId(username);
				String sql=
						"SELECT a.USER_FULLNAME,a.user_pwd,a.ORG_ID,a.ORG_ID,a.USER_LEVEL,b.DATA_PART_ID,b.ORG_DESC,b.ORG_LEVEL,b.FATHER_ORG_ID,c.DM_SWJG_SJ,c.SWJG_JB,c.MC_SWJG FROM PROFILE a,ORGANIZATION b,DM_SWJG c WHERE a.USER_ID = ? AND a.USER_PWD=? AND a.ORG_ID=b.ORG_ID AND a.ORG_ID=c.DM_SWJG";
				stat = conn2.prepareStatement(sql);
				stat.setString(1, username);
				stat.setString(2, pwd);
				rs2 = stat.executeQuery();
				// Only the first row is read. ORG_ID fills both ID_JG and the org id, and
				// DATA_PART_ID fills both the data part and the data permission.
				if (rs2.next()) {
					userview.setLogonName(rs2.getString("USER_FULLNAME"));
					userview.setUserType("1");
					userview.setID_JG(rs2.getString("ORG_ID"));
					userview.setOrgId(rs2.getString("ORG_ID"));
					userview.setUserFullName(rs2.getString("USER_FULLNAME"));
					userview.setMC_SWJG(rs2.getString("MC_SWJG"));
					userview.setUserLevel(rs2.getString("USER_LEVEL"));
					userview.setID_SWJGLEVEL(rs2.getString("SWJG_JB"));
					userview.setUserDataPart(rs2.getString("DATA_PART_ID"));
					userview.setDataPermission(rs2.getString("DATA_PART_ID"));
					userview.setID_FATHERSWJG(rs2.getString("DM_SWJG_SJ"));
				}
			rs2.close();
		} catch (Exception e) {
			   e.printStackTrace();
			   // Errors are rethrown after printing, and the finally block still closes the result
			   // set, statement and connection.
			   throw e;
		} finally {
			if (rs2 != null) {
				rs2.close();
			}
			if (stat != null) {
				stat.close();
			}
			if (conn2 != null) {
				conn2.close();
			}
		}
		return userview;
	}
  
	/**
	 * Reports whether any userrole row for this user has role id "00240". No rows and any failure
	 * both give false, and both cases print the same message.
	 */
	private boolean getUserRole(String user_id){
		boolean isManager = false;
		Connection conn = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		try{
			DBConnectionMgr db = new DBConnectionMgr();
			conn = db.getConnection();
			String sql = "select * from userrole where user_id=?";
			stat = conn.prepareStatement(sql);
			stat.setString(1, user_id);
			rs = stat.executeQuery();
			boolean hasRows = false;
			while(rs.next()){
				hasRows = true;
				String roleId = rs.getString("role_id");
				if((roleId!=null)&&roleId.equals("00240")){
					isManager = true;
				}
			}
			if(!hasRows){
				System.out.println("---------------------用户权限获取失败!");
			}
		}catch(Exception ex){
			isManager = false;
			System.out.println("---------------------用户权限获取失败!");
			ex.printStackTrace();
		}finally{
			try{
				if (rs != null) {
					rs.close();
				}
				if (stat != null) {
					stat.close();
				}
				if (conn != null) {
					conn.close();
				}
			}catch(SQLException se){
				se.printStackTrace();
			}
		}
	   return isManager;
	}
}
