/*
 * A tree node whose child query is configured in tree.properties on the classpath. The treeId key
 * gives the SQL, treeId+"FIELDS" gives a comma list of the id, name and parent columns, and
 * treeId+"FORWARD" gives the node link, which defaults to "#". The CONSTANT_FATID placeholder in
 * the SQL is replaced by this node's id. getChildren builds one child Category per result row, and
 * canExpand only tests whether any row exists. Each query opens its own connection into conn and
 * closes it in a finally block.
 */
package cn.com.telnovex.qrydef.transaction.content.ajaxtree;

import cn.com.freecom.frame.core.dao.DataManager;
import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.e5s.utility.Split;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.utility.DBConnectionMgr;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Matcher;

public class Category implements TreeviewElement {
	protected String ID;
	protected String parentID;
	protected String categoryName;
	protected String treeId;
	protected String qrysql;
	protected Vector qryFields;
	protected Connection conn;
	protected String forwardUrl="#";
	
	/**
	 * The id "-1" marks the root, for which getChildren drops the placeholder instead of inserting
	 * an id.
	 */
	public Category(String treeId){
		ID="-1";
		this.treeId = treeId;
		// Every constructor reads tree.properties three times, once per lookup, so building many
		// children repeats that file access.
		qrysql = getProperties(treeId);
		qryFields = getPropertiesFields(treeId);
		forwardUrl = getPropertiesForwardUrl(treeId);
	}
	public Category(String id,String treeId){
		this.ID=id;
		this.treeId = treeId;
		qrysql = getProperties(treeId);
		qryFields = getPropertiesFields(treeId);
		forwardUrl = getPropertiesForwardUrl(treeId);
	}
	
	public Category(String id, String categoryName,String parentID,String treeId){
		this.ID=id;
		this.parentID=parentID;
		this.categoryName=categoryName;
		this.treeId = treeId;
		qrysql = getProperties(treeId);
		qryFields = getPropertiesFields(treeId);
		forwardUrl = getPropertiesForwardUrl(treeId);
	}
	 
	public String getCategoryName() {
		return categoryName;
	}
	 
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	 
	public String getID() {
		return ID;
	}
	 
	public void setID(String id) {
		this.ID = id;
	}
	 
	public String getParentID() {
		return parentID;
	}
	 
	public void setParentID(String parentID) {
		this.parentID = parentID;
	}

	 
	public String getNodeName() {
		return this.getCategoryName();
	}

	
	public String getTreeId() {
		return this.treeId;
	}
	
	public void setTreeId(String treeId){
		this.treeId = treeId;
	}

	/**
	 * Unlike getChildren, this method gives no special handling to "-1"; the id is always
	 * substituted as a literal.
	 */
	public boolean canExpand() {
		String sql = getQrysql();
		// replaceAll treats $ and \ in its replacement specially, so the id goes through
		// sqlLiteral rather than being passed directly.
		sql = sql.replaceAll("CONSTANT_FATID", sqlLiteral(this.getID()));
		System.out.println(sql);
		try {
			dbConnection();
			DataManager dm = DataManager.getInstance(conn);
			ArrayList al = (ArrayList)dm.find(sql);
			int row = al.size();
			if(row>0){
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}finally{
			try {
				closeDB();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	public TreeviewElement[] getChildren() {
		String sql = getQrysql();
		// For the root the placeholder becomes a single space, so the configured SQL must still be
		// valid with no id in that spot.
		if(this.getID()!=null&&this.getID().equals("-1")){
			sql = sql.replaceAll("CONSTANT_FATID", " ");
		}else{
			sql = sql.replaceAll("CONSTANT_FATID", sqlLiteral(this.getID()));
		}
		try {
			dbConnection();
			DataManager dm = DataManager.getInstance(conn);
			ArrayList al = (ArrayList)dm.find(sql);
			int row = al.size();
			if(row>0){
				TreeviewElement[] children = new TreeviewElement[row];
				for(int i=0;i<row;i++){
					DataObject dataObject = (DataObject)al.get(i);
					// qryFields is positional: index 0 is the id, 1 the name and 2 the parent id.
					// With fewer than three entries get throws, the catch returns null, and the
					// node then shows no children.
					children[i] = new Category(dataObject.getString((String)qryFields.get(0)),dataObject.getString((String)qryFields.get(1)),dataObject.getString((String)qryFields.get(2)),treeId);
				}
				return children;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}finally{
			try {
				closeDB();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Returns null rather than an empty array when there are no rows, which is why
		// AjaxTreeServlet checks for null.
		return null;
	}

	/**
	 * Doubles single quotes and then escapes the result for replaceAll, so O'B becomes O''B and a
	 * value such as a$1 is inserted literally instead of as a group reference.
	 */
	private static String sqlLiteral(String id) {
		return Matcher.quoteReplacement(id.replace("'", "''"));
	}

	/** 连接数据库 * */
	protected void dbConnection() throws GeneralException {
		try {
			DBConnectionMgr dm = new DBConnectionMgr();
			this.conn = dm.getConnection();
		} catch (Exception ex) {
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(ex);
		} // catch

	} // dbConnection

	/** 关闭数据库流程 * */
	protected void closeDB() throws Exception {
		if (conn != null) {
			conn.close(); // 关闭连接
		}
	}

	protected String getProperties(String treeId) {
		Properties cxpt = new Properties();
		try {
			// If the resource is missing, in is null and Properties.load throws
			// NullPointerException, which the IOException catch below does not handle.
			InputStream in = this.getClass().getClassLoader().getResourceAsStream("tree.properties");
			try {
				cxpt.load(in);
			} finally {
				if (in != null) in.close();
			}
			// A treeId with no entry gives null here.
			String sql = cxpt.getProperty(treeId);
	            return sql;
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}
	protected Vector getPropertiesFields(String treeId) {
		Properties cxpt = new Properties();
		try {
			InputStream in = this.getClass().getClassLoader().getResourceAsStream("tree.properties");
			try {
				cxpt.load(in);
			} finally {
				if (in != null) in.close();
			}
			String str = cxpt.getProperty(treeId+"FIELDS");
			Split sp = new Split();
			// Any failure, including a missing FIELDS key, is caught and gives an empty Vector.
			Vector v = sp.split(str,",");
	            return v;
		} catch (Exception e) {
			e.printStackTrace();
			return new Vector();
		}
	}

	protected String getPropertiesForwardUrl(String treeId) {
		Properties cxpt = new Properties();
		try {
			InputStream in = this.getClass().getClassLoader().getResourceAsStream("tree.properties");
			try {
				cxpt.load(in);
			} finally {
				if (in != null) in.close();
			}
			String str = cxpt.getProperty(treeId+"FORWARD");
			// A missing FORWARD key and a failed read both fall back to "#".
			if(str==null){
				str = "#";
			}
	            return str;
		} catch (Exception e) {
			e.printStackTrace();
			return "#";
		}
	}
	
	
	public String getQrysql() {
		return qrysql;
	}
	public void setQrysql(String qrysql) {
		this.qrysql = qrysql;
	}
	public Vector getQryFields() {
		return qryFields;
	}
	public void setQryFields(Vector qryFields) {
		this.qryFields = qryFields;
	}
	
	public String getForwardUrl() {
		return forwardUrl;
	}
	
	public void setForwardUrl(String forwardUrl) {
		this.forwardUrl = forwardUrl;
	}

}
