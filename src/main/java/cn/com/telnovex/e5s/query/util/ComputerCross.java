/*
 * Prepares and computes cross-tabulations over the temporary table TEMP_GROUP. saveCrossToTemp
 * first deletes the current user's rows and then refills them, storing output fields in ROW1, ROW2
 * and so on. It does this either with an INSERT ... SELECT built by CortabSQLTran or by inserting
 * the rows already held in the form. computerData then calls the database procedure p_calu_cross
 * over those rows and turns its two result cursors into header and body maps. Each method opens
 * and closes its own connection.
 */
package cn.com.telnovex.e5s.query.util;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.e5s.query.valueobject.ResultRow;
import cn.com.telnovex.e5s.utility.CodeManager;
import cn.com.telnovex.frame.utility.DBConnectionMgr;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;

/*分类交叉的处理类*/
public class ComputerCross {
	public ComputerCross() {
		super();
	}

	public static void main(String[] args) {
		new ComputerCross();
	}

	public void saveCrossToTemp(ExecuteQueryForm executeQueryForm, boolean isCortab) {
		Connection conn = null;
		PreparedStatement ps = null;
		try {
			DBConnectionMgr dbmgr = new DBConnectionMgr();
			conn = dbmgr.getConnection();
			// The user's old rows are removed first so the cross table only sees the freshly
			// written set; single quotes in the user id are doubled.
			String transql = " delete from TEMP_GROUP where USER_ID = '"
					+ String.valueOf(executeQueryForm.getUserView().getUserid()).replace("'", "''") + "' ";
			ps = conn.prepareStatement(transql);
			ps.execute();
			ps.close();
			ps = null;

			String sql = "";
			if (isCortab) {
				CortabSQLTran cst = new CortabSQLTran();
				try {
					sql = cst.execute(executeQueryForm);
				} catch (GeneralException e1) {
					e1.printStackTrace();
					throw e1;
				}
				String rowNames = "";
				// i is the 1-based column number and ii the list index. A field with display type
				// "1" gets a column only when its angle view's default flag is "1", so numbers can
				// skip: field A (ditp 1, flag 0) followed by field B gives "ROW2,".
				for (int i = 1; i < executeQueryForm.getParamOfOutDefs().size() + 1; i++) {
					int ii =i-1;
					String tmpOutDitp = executeQueryForm.getParamOfOutDefs(ii).getDitp();
					if (tmpOutDitp != null && tmpOutDitp.equals("1")) {
						String tmpAngleDftFlag = executeQueryForm.getAngleViewByParaid(executeQueryForm.getParamOfOutDefs(ii).getParaid()).getDftflag();
						if (tmpAngleDftFlag != null && tmpAngleDftFlag.equals("1")){
							String tmp = "ROW" + Integer.toString(i) + ",";
							rowNames = rowNames + tmp;
						}
					}else{
						String tmp = "ROW" + Integer.toString(i) + ",";
						rowNames = rowNames + tmp;
					}
				}

				// The SELECT from CortabSQLTran has to yield values in this column order, with the
				// user id last.
				sql = "insert into TEMP_GROUP(" + rowNames + "user_id) " + sql;
				if (ps == null)
				ps = conn.prepareStatement(sql);
				ps.execute();
	    
			} else {

			  ArrayList valueList = executeQueryForm.getListParamOfOutValuesForm().getAllList();  
			  int zdsize=executeQueryForm.getParamOfOutDefs().size();
			  int isize=valueList.size();
			  // Each result row becomes one INSERT whose column list starts with user_id and adds
			  // ROWj+1 for column j, with every value written as a quoted string.
			  for(int i=0;i<isize;i++) {
			      ResultRow rsw = (ResultRow)valueList.get(i);
				  StringBuffer sb1=new StringBuffer();
				  StringBuffer sb2=new StringBuffer();
				  sb1.append(" insert into TEMP_GROUP(user_id ");
				  sb2.append(" values( '"+ String.valueOf(executeQueryForm.getUserView().getUserid()).replace("'", "''")+"' ");
				  boolean sumflag=false;
				  for(int j=0;j<zdsize;j++){
					  String value=rsw.getColValue(j);
					  // 合计行不写入临时表
					  if(value!=null&&value.endsWith("计：")){
						  sumflag=true;
						  break;
					  }
					  else{
						  String jj=Integer.toString(j+1);
						  sb1.append(",ROW"+jj);
						  sb2.append(",'"+String.valueOf(value).replace("'", "''")+"'");						  
					  }
				  }	
				  
				  if (sumflag==false){	
				      sql = sb1.append(") ").append(sb2).append(")").toString();	
				      // The previous row's statement is closed before the next one is prepared.
				      if (ps != null)
				          ps.close();
				      ps = conn.prepareStatement(sql);
				      ps.execute();
					}
			  }				
				conn.commit();
			}

		} catch (Exception e) {
			System.out.println("saveCrossToTemp error ");
			e.printStackTrace();
			// Any failure is rethrown unchecked, after the finally block has closed the statement
			// and connection.
			throw new RuntimeException(e);
		} finally {
			try {
				if (ps != null)
					ps.close();
				if (conn != null)
					conn.close();
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}
	}

	/**
	 * zbt, hbt and zb are the row column, the column column and the value expression; sjkb and
	 * cxtj are the table and the where clause. Returns a map with "BT" for headers and "NR" for
	 * body rows, both keyed by 1-based numbers as strings.
	 */
	public HashMap computerData(String zbt, String hbt, String zb,String sjkb, String cxtj, String zbtcodetype,String hbtcodetype,String as_row) throws Exception{
		

		OracleCallableStatement cs = null;
		String sqlStr  = "{call p_calu_cross(?,?,?,?,?,?,?)}";  
		Connection conn = null;
		ResultSet  rs = null;
		ResultSet rs2 = null;
		HashMap bthm = new HashMap();
		HashMap nrhm = new HashMap();
		try {
			DBConnectionMgr dbmgr = new DBConnectionMgr();
			conn = dbmgr.getConnection();
            conn.setAutoCommit(false);

			
			cs  = (OracleCallableStatement)conn.prepareCall(sqlStr);
			cs.setString(1, zbt);
			cs.setString(2, hbt);
			cs.setString(3, zb);
			cs.setString(4, sjkb);
			cs.setString(5, cxtj);
			cs.registerOutParameter(6,  OracleTypes.CURSOR);//表内容
			// Cursor 6 holds the body rows; cursor 7 lists the column codes, each with its
			// position in its second column.
			cs.registerOutParameter(7, OracleTypes.CURSOR);
			cs.execute();
			
			rs2 = cs.getCursor(7);
			// Header key 1 is the row field's label and key 2 the total column. Each code from
			// cursor 7 appears by its dictionary name, or the raw code when the name is blank,
			// under key position+2; for example, position 1 becomes key "3".
			bthm.put("1", as_row);
			bthm.put("2", "合计");
			while(rs2.next()){
			  String bthy=CodeManager.getInstance().getCodeItemByNo(hbtcodetype,rs2.getString(1)).getCodeName();
			  if(bthy==null||bthy.trim().equals(""))
				bthy=rs2.getString(1);
			  String xhh=Integer.toString(rs2.getInt(2)+2);
			  bthm.put(xhh,bthy);
			}
			
			rs = cs.getCursor(6);
			// The header count fixes how many columns are read from each body row, so it must
			// match the width of cursor 6.
			int isize=bthm.size();
			int inr=0;
			while(rs.next()){
				inr=inr+1;
				HashMap hnr = new HashMap();
				String snr=Integer.toString(inr);
				nrhm.put(snr,hnr);
				
				for(int i=0;i<isize;i++){
					String Si=Integer.toString(i+1);
					String value=rs.getString(i+1);
					// The first column holds the row code and is translated through the row
					// dictionary in the same way as the headers.
					if(i==0){
					  value=CodeManager.getInstance().getCodeItemByNo(zbtcodetype,value).getCodeName();
					  if(value==null||value.trim().equals(""))
						  value=rs.getString(i+1);
					}
					if(value==null||value.trim().equals(""))
					  value="";
					// Zeros are blanked in every column except index 1, the total, so empty cells
					// show nothing while a zero total still shows "0".
					if(value!=null&&value.equals("0")&&i!=1)
					  value="";
	
					hnr.put(Si,value);
				}				
			}
		
		conn.setAutoCommit(true);
		}
		catch (Exception e) {
			System.out.println("produce error ");
			e.printStackTrace();
			throw e;
		}finally {
			try {
				if (rs != null)
					rs.close();
				if (rs2 != null)
					rs2.close();
				if (cs != null)
					cs.close();
				if (conn != null)
					conn.close();
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}	
		HashMap hm = new HashMap();
		hm.put("BT",bthm);
		hm.put("NR",nrhm);
		
		return hm;
	}
}
