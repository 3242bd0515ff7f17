/*
 * Documents services and menus through Velocity templates, and orders services into a tree.
 * getService walks the TO_FUNCTION forward graph depth-first via put, producing TO_SERVICE_ID_SORT
 * rows. createFile walks TO_MENU via abc, rendering each menu row with the children template into
 * a buffer. It then renders that buffer inside the father template to the caller's writer.
 * setConnection must run first, since dm is only set there.
 */
package cn.com.telnovex.leostudio.tools;

import cn.com.freecom.frame.core.dao.DataManager;
import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.util.xml.StringUtil;

import java.io.CharArrayWriter;
import java.io.Writer;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;

public class DisplayForm extends ModelConfig {
	/**
	 * Top-level entries: forward_level 0 rows whose function_id matches the model-name LIKE
	 * pattern.
	 */
	String father = "select distinct service_id ,FUNCTION_ID from to_function where forward_level = 0 " +
			"and function_id like ? order by FUNCTION_ID";
	String children = "select distinct forward_service_id as service_id from to_function where service_id = ?";
	
	
	
	
	/**
	 * Keys are service ids that already have a row; this stops put from revisiting an id reached
	 * again through another forward.
	 */
	HashMap serviceIdCatch = new HashMap();
	DataManager dm ;
	ArrayList result = new ArrayList();
	int count = 0;
	Template template;
	public Collection getService(Connection conn)throws SQLException{
		setConnection(conn);
		put(null,null,null);
		return result;
	}
	/**
	 * The null root adds no row and reads the top-level list. Each new id gets a row numbered in
	 * visit order, and then its targets are visited. Top-level ids are their own master and deeper
	 * ids inherit it. So A at top level and B reached from A get orders 0 and 1, both with master
	 * A, and B has father A.
	 */
	private boolean put(String serviceid,String father_service_id,String master_serviceid)throws SQLException{
		if(serviceIdCatch.containsKey(serviceid)){
			return false;
		}else if(serviceid != null){
			 serviceIdCatch.put(serviceid,null);
			
			DataObject do1 = new DataObject("TO_SERVICE_ID_SORT");
			do1.setString("SERVICE_ID",serviceid);
			do1.setString("MASTER_SERVICE_ID",master_serviceid);
			do1.setString("FATHER_SERVICE_ID",father_service_id);
			do1.setInt("ORDER_NUMBER",count ++);
			
			result.add(do1);
		}
		
		Collection childrenColl = null; 
		childrenColl = getChildren(serviceid);
		
		
		Iterator childrenIter = childrenColl.iterator();
		DataObject do2;
		while(childrenIter.hasNext()){
			do2 = (DataObject)childrenIter.next();
			String toserviceid = do2.getString("service_id");
			if(StringUtil.isNotNull(toserviceid)){
				
				if(serviceid == null){
					master_serviceid = toserviceid;
				}
				
				put(toserviceid,serviceid,master_serviceid);
			}
			
		}
		return true;
	}
	public void createFile(String father,Writer writer)throws SQLException,Exception{
		// Child rows go to this buffer, not to the caller's writer, so they can be embedded in the
		// page as one string.
		this.writer = new CharArrayWriter();
	
		String templateFile = "doc/doc-temlpate-children.xml";
		

		
		
		template =  getTemplate(templateFile);
		abc(father,1);
		
		templateFile = "doc/doc-template-father.xml";
		
		//写主页
		String data = this.writer.toString();

			
		// Uses the field sql, a TO_MENU lookup by funid, to take the page title.
		DataObject do1 = dm.findByPrimaryKey(sql,father);
		
		title = do1.getString("funname");
		
		template =  getTemplate(templateFile);
		writeData(writer,data);
	}
	
	String title = null;
	String sql = "select funid,funname,serviceid from TO_MENU where funid = ?";
	/**
	 * A null father lists root menus; otherwise it lists that funid's children except funids
	 * ending in 99. Each row is rendered at level before its own children at level + 1.
	 */
	public void abc(String father,int level)throws SQLException,Exception{
		
		String sql;
		if(father==null){
			sql = "select funid,funname,serviceid from TO_MENU where fatfunid is null or fatfunid = '' " +
		"order by funid";
		}else {
			sql = "select funid,funname,serviceid from TO_MENU where fatfunid = ? and funid not like '%99' order by funid";
		}
		
		Collection functionColl = dm.find(sql,father);
		Iterator functionIter = functionColl.iterator();
		DataObject do2 ;
		
		String toserviceid;
		while(functionIter.hasNext()){
			do2 = (DataObject)functionIter.next();


			// The shared tree is overwritten for each row, after the previous row has already been
			// merged into the buffer.
			tree.setLevel(level);
			tree.setName(do2.getString("funname"));
			toserviceid = do2.getString("serviceid");
			tree.setData(getData(toserviceid));
			tree.setServiceId(toserviceid);
			writeData(writer,tree);
			
			
			
			toserviceid = do2.getString("funid");
			abc(toserviceid,level +1);
		}
	}
	private Collection getChildren(String serviceid) throws SQLException {
		Collection childrenColl;
		if(serviceid == null){
			childrenColl = dm.find(father,getModelName());
		}else{
			childrenColl = dm.find(children,serviceid);
		}
		return childrenColl;
	}
	public void setConnection(Connection conn){
		dm = DataManager.getInstance(conn);
	}
	
	/**
	 * Reads display rows for every service whose master is serviceid, i.e. one put branch; null
	 * gives an empty list. Null columns become empty strings, labels are swapped for Chinese ones,
	 * and newlines become <br>.
	 */
	public Collection getData(String serviceid)throws SQLException{
		if(serviceid == null){
			return new ArrayList();
		}
		Collection coll = dm.find("select a.* from to_display_view a,TO_SERVICE_ID_SORT b where a.service_id = b.service_id " +
				"and b.MASTER_SERVICE_ID = ?" ,serviceid);
		Iterator iter = coll.iterator();
		DataObject item ;
		while(iter.hasNext()){
			item = (DataObject)iter.next();
			Iterator iterd = item.getKeyName().iterator();
			while(iterd.hasNext()){
				String itemk = (String) iterd.next();
				if(item.isNull(itemk)){
					item.setString(itemk,"");
				}
				String value = item.getString(itemk);
				if(value != null){
					value = value.replaceAll("\\QTitle:\\E","名称：");
					value = value.replaceAll("\\QDescription:\\E","描述：");
					value = value.replaceAll("\\Q@table=\\E","表名：");
					value = value.replaceAll("\n","<br>");
					item.setString(itemk,value);
				}
			}
		}
		return coll;
	}
	VelocityContext context = new VelocityContext();
	Writer writer;
	
	DisplayTree   tree = new DisplayTree();
	
	/**
	 * 获得模板文件
	 * @param templateFile
	 * @return
	 * @throws ParseErrorException
	 * @throws ResourceNotFoundException
	 * @throws Exception
	 */
	private Template getTemplate(String templateFile)throws ParseErrorException, ResourceNotFoundException, Exception{
		Template template = null;
		
		template = Velocity.getTemplate(templateFile); 
		return template;
	}
	
	/**
	 * Both data and the current title go into the shared context, so template must be set before
	 * this call.
	 */
	private void writeData(Writer writer,Object data)throws Exception{
			context.put("data",data);
			context.put("title",title);
			template.merge(context,writer);
	}
	
	
	
	
}
