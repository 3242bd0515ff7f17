/*
 * Code lookup that serves canned data for the type "testcode" and database rows for other types.
 * getStaticCodes either builds twenty generated items or opens a TestDBUtils connection on each
 * call and reads the matching names from the code table. getStaticCodeNameByNo maps a value to a
 * name without any lookup.
 */
package cn.com.telnovex.otptag.sample.code;

import cn.com.telnovex.core.code.Code;
import cn.com.telnovex.core.code.DynamicItem;
import cn.com.telnovex.db.TestDBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CodeManager implements Code{


	public DynamicItem getDynamicCodeDefinition(String type) {
		throw new UnsupportedOperationException();
	}

	public Collection getDynamicCodes(String sql, ArrayList params) {
		throw new UnsupportedOperationException();
	}

	public Collection getStaticCodes(String codeType) {
		// codeType must be non-null because equals is called on it; a match returns before any
		// connection is opened.
		if(codeType.equals("testcode")){
			//做一些假数据返回
			ArrayList codes = new ArrayList();
			for(int i = 0; i < 20; i++){
				CodeItem item = new CodeItem();
				// For i = 3 this gives the name " 3" and the value "3".
				item.setName(" " + i);
				item.setValue(String.valueOf(i));
				codes.add(item);
			}
			return codes;
		}
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		TestDBUtils db = null;
		List codeList = new ArrayList();
		try{
			db = new TestDBUtils();
			conn = db.getConnection();
			String sql = " select name from code where type = ? " ;
			ps = conn.prepareStatement(sql);
			ps.setString(1, codeType);
			rs  = ps.executeQuery();
			while(rs.next()){
				CodeItem code= new CodeItem();
				code.setName(rs.getString("name"));
				// The name column fills both name and value, so each item's value equals its name;
				// when no rows match, an empty list is returned.
				code.setValue(rs.getString("name"));
				codeList.add(code);
			}		
		}catch(Exception e){
			// Errors are passed to the caller as an unchecked exception.
			throw new RuntimeException(e);
		}finally{
			// Errors while closing are only printed, so they do not replace the returned list or
			// the rethrown exception.
			try {
				if(rs != null)
				rs.close();
				if(ps != null)
				ps.close();
				if(conn != null)
				conn.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}		
		return codeList;
	}

	public ArrayList getStaticCodeArrayList(String arg0, String arg1) {
		throw new UnsupportedOperationException();
	}

	public String getStaticCodeNameByNo(String codeType, String codevalue) {
		if ("testcode".equals(codeType)){
			// Removes every occurrence of "id" from the value, so "id12" becomes "12"; codevalue
			// must be non-null on this branch.
			return codevalue.replaceAll("id", "");
		} else {
			return "this.is name";
		}
	}

	public Collection getStaticCodes(String arg0, String arg1) {
		throw new UnsupportedOperationException();
	}

	public void reload() {
		throw new UnsupportedOperationException();
	}

	public ArrayList getDynamicCodeNameByNo(String arg0, ArrayList arg1) {
		throw new UnsupportedOperationException();
	}

}
