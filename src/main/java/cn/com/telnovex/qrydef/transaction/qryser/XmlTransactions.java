/*
 * Moves table data between the database and an XML tree shaped transactions > transaction > delete
 * and insert > table > row > field. The build methods fill the shared delete and insert nodes,
 * either from query results or from key lists, and getXmlObject nests those nodes under one
 * transaction. exeSql reads such XML in the other direction. For each transaction it checks every
 * table against a configured allow list, runs one parameterized DELETE per delete row, then
 * batch-inserts the insert rows, and finally reports the two counts.
 */
package cn.com.telnovex.qrydef.transaction.qryser;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.freecom.frame.core.dao.config.FieldProperty;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.util.datamanager.DataManagerWapper;
import cn.com.telnovex.util.tools.string.EbisStringUtils;
import cn.com.telnovex.util.xml.XMLDataManager;
import cn.com.telnovex.util.xml.XmlDataObject;

import java.io.IOException;
import java.io.StringReader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Category;
import org.xml.sax.SAXException;

public class XmlTransactions {
	/**
	 * Logger, used only to report mismatched key lists in buildDelTable.
	 */
	private transient Category cat = Category.getInstance(this.getClass()); 
	/**
	 * Root and child nodes of the tree. The build methods add tables to delete and insert, and
	 * getXmlObject nests them.
	 */
	XmlDataObject transactions = new XmlDataObject("transactions");
	XmlDataObject transaction = new XmlDataObject("transaction");
	XmlDataObject delete = new XmlDataObject("delete");
	XmlDataObject insert = new XmlDataObject("insert");
	
	public XmlDataObject getDelete() {
		return delete;
	}

	public void setDelete(XmlDataObject delete) {
		this.delete = delete;
	}

	public XmlDataObject getInsert() {
		return insert;
	}

	public void setInsert(XmlDataObject insert) {
		this.insert = insert;
	}

	public XmlDataObject getTransaction() {
		return transaction;
	}

	public void setTransaction(XmlDataObject transaction) {
		this.transaction = transaction;
	}

	public XmlDataObject getTransactions() {
		return transactions;
	}

	public void setTransactions(XmlDataObject transactions) {
		this.transactions = transactions;
	}

	public XmlTransactions(){
		
	}
	
	/**
	 * Puts delete before insert under transaction, then puts transaction under transactions, and
	 * returns the root.
	 */
	public XmlDataObject getXmlObject(){
		getTransaction().addNode(getDelete());
		getTransaction().addNode(getInsert());
		getTransactions().addNode(getTransaction());
		return getTransactions();
	}
	
	/**
	 * 生成InsertTale XMLNode
	 * @param tableName 表格中文名称
	 * @param dm 
	 * @param sqlStr
	 * @throws SQLException
	 */
	public void buildInsertTable(String tableName,DataManagerWapper dm,String sqlStr) throws SQLException{
		XmlDataObject table = buildTable(tableName,dm,sqlStr);
		getInsert().addNode(table);
	}
	
	/**
	 * 生成Table节点
	 * @param tableName
	 * @param dm
	 * @param sqlStr
	 * @return
	 * @throws SQLException
	 */
	public XmlDataObject buildTable(String tableName,DataManagerWapper dm,String sqlStr) throws SQLException{
		// Each record returned by the query must be a DataObject and becomes one row node. An
		// empty result yields a table element with only its name attribute.
		ArrayList records = (ArrayList)dm.find(sqlStr);
		
		XmlDataObject extTable = new XmlDataObject("table");
		extTable.addAttribute("name",tableName);
		for (int i=0;i<records.size();i++){
			DataObject dataObject = (DataObject)records.get(i);
			XmlDataObject row = buildTableRow(dataObject);
			extTable.addNode(row);
		}
		
		return extTable;
	}
	/**
	 * 内部方法，生成表格中的一行
	 * @param dataObject
	 * @return
	 */
	private XmlDataObject buildTableRow(DataObject dataObject){
		XmlDataObject row = new XmlDataObject("row");
		
    	FieldProperty[] fields= dataObject.getFieldProperties();
    	// Starts at index 1, so the first field property of each record is not written as a field
    	// node.
    	for(int i=1;i<fields.length;i++){
    		FieldProperty property = fields[i];
    		XmlDataObject field = getField(property.getFieldName(),String.valueOf(property.getDataType()),dataObject);
    		row.addNode(field);
    	}

		return row;
	}
	
	/**
	 * 内部方法，生成表格行中的每个Field信息
	 * @param name
	 * @param type
	 * @param dObject
	 * @return
	 */
    private XmlDataObject getField(String name,String type,DataObject dObject){
    	XmlDataObject field = new XmlDataObject("field");
    	field.addAttribute("name", name);
    	field.addAttribute("type", type);
    	// A null value is marked isNull true, so exeInsertSql can set a real null instead of a
    	// string.
    	String value = dObject.getString(name);
    	field.addAttribute("value", value);
    	field.addAttribute("isNull", value == null ? "true" : "false");
    	return field;
    }
    
    /**
     * Each key becomes its own row holding one field, so exeDeleteSql issues one DELETE per key
     * rather than one that combines the keys. The four lists are read in parallel by index and
     * must be the same size. Otherwise the table is still added, but with no rows. Each isNulls
     * entry is written as the isNull text that exeDeleteSql compares with "true".
     */
    public void buildDelTable(String qryserTableName,List keyNames,List keyOperations,List keyValues,List isNulls){
    	XmlDataObject table = new XmlDataObject("table");
    	table.addAttribute("name",qryserTableName);
    	if(keyNames.size() == keyOperations.size()
    			&& keyNames.size() == keyValues.size()
    			&& keyNames.size() == isNulls.size()){
    	for(int i=0;i<keyNames.size();i++){
		    	String name = (String)keyNames.get(i);
		    	XmlDataObject row = new XmlDataObject("row");
		    	XmlDataObject field = new XmlDataObject("field");
		    	field.addAttribute("name", name);
		    	field.addAttribute("operation", (String)keyOperations.get(i));
		    	field.addAttribute("value", (String)keyValues.get(i));
		    	field.addAttribute("isNull", (String)isNulls.get(i));
		    	
		    	row.addNode(field);
		    	table.addNode(row);
		    }
    	}else{
    		cat.debug("------删除参数数组长度不一致------");
    	}
    	getDelete().addNode(table);
    }
	
	/**
	 * A table without import permission, a bad column name or a bad operator makes this return the
	 * GeneralException message instead of throwing. Statements already executed for earlier
	 * transactions, and the deletes of the current one, are not undone here.
	 */
	public String exeSql(String xmlStr,DataManagerWapper dm) throws ParserConfigurationException, SAXException,
			IOException, SQLException{
		String opResult = "";
		int delAmount = 0;int insertAmount=0;
		//表格白名单
		XMLDataManager xmldm = XMLDataManager.getInstance();
        String allowTablestr =QryContent.getALLOW_IMPORT_TABLE();
        StringReader reader=new StringReader(allowTablestr);
        
        // Each entry of the comma-separated setting is trimmed and blanks are dropped. For
        // example, " A, B,,C" gives [A, B, C].
        String collAllowTables[]=allowTablestr.split(",");
        ArrayList allowTables=new ArrayList();
        for(int i=0;i<collAllowTables.length;i++){
        	String tablename=collAllowTables[i].trim();
        	if(!"".equals(tablename)){
        		allowTables.add(tablename);
        	}
        }
        
        //解析XML数据
        reader=new StringReader(xmlStr); 
		// When the parsed XML has no transaction nodes, nothing runs and both counts stay 0.
		XmlDataObject xmldata=xmldm.find(reader);
		
		Collection collTransaction=xmldata.getNodes("transaction");
		
		if(collTransaction!=null&&collTransaction.size()>0){
			Iterator iter=collTransaction.iterator(); 
			while(iter.hasNext()){
				XmlDataObject transactionObj=(XmlDataObject)iter.next();
				ArrayList insertDataObjects=null;
				// Deletes run before inserts are collected, so the rows about to be re-inserted
				// are removed first.
				try{
					//先删除数据库中要被导入的数据
					delAmount+=exeDeleteSql(transactionObj,dm,allowTables);
					//处理插入操作
					insertDataObjects=exeInsertSql(transactionObj,allowTables);
				}catch(GeneralException e){
					return e.getMessage();
				}
				// insertDataObjects cannot be null here, because every exception in the try block
				// returns early. The rows of one transaction go out in a single batch.
				if(insertDataObjects.size()>0){
					//处理插入sql
					dm.addBatch(insertDataObjects);
					int temp=dm.insertBatch();
					insertAmount+=temp;
				}
			}
		}
		opResult="导入完成。成功删除"+delAmount+"条；成功插入"+insertAmount+"条。";
		return  opResult;
	}
	
	/**
	 * Turns each insert row into a DataObject named after its table, with every field set as a
	 * string, or as null when isNull matches "true". A table that is not on the allow list throws,
	 * and the rows collected so far are discarded.
	 */
	private  ArrayList exeInsertSql(XmlDataObject transactionObj,ArrayList allowTables) throws GeneralException{
		ArrayList objects= new ArrayList();
		//处理插入操作
		Collection collDelete=transactionObj.getNodes("insert");
		Iterator iterator=collDelete.iterator();
		while(iterator.hasNext()){
			XmlDataObject insertObj=(XmlDataObject)iterator.next();
			Collection collTable=insertObj.getNodes("table");
			Iterator iteratorTable=collTable.iterator();
			while(iteratorTable.hasNext()){
				XmlDataObject tableObj=(XmlDataObject)iteratorTable.next();
				String tableName=tableObj.getAttributeValue("name");
				// The allow list has to contain the name in the form that QryContent.check
				// returns.
				tableName=QryContent.check(tableName);
				//判断表格名称合法性
				if(allowTables.contains(tableName)){
					Collection collRow=tableObj.getNodes("row");
					Iterator iteratorRow=collRow.iterator();
					while(iteratorRow.hasNext()){
						//表格中的一行对应一个DataObject
						DataObject dataObject= new DataObject(tableName);
						dataObject.setModelName(tableName);
						XmlDataObject rowObj=(XmlDataObject)iteratorRow.next();
						Collection collField=rowObj.getNodes("field");
						Iterator iteratorField=collField.iterator();
						while(iteratorField.hasNext()){
							XmlDataObject fieldObj=(XmlDataObject)iteratorField.next();
							String name=fieldObj.getAttributeValue("name");
							String value=fieldObj.getAttributeValue("value");
							String isNullValue=fieldObj.getAttributeValue("isNull"); 
							boolean isNull=EbisStringUtils.isEqualsNumberOrChar("true",isNullValue);
							//处理NULL
							if(isNull){
								dataObject.setString(name,null);
							}else{
								dataObject.setString(name,value);
							}
						}
						objects.add(dataObject);
					}
				}else{
					throw new GeneralException("表格:"+tableName+"没有导入权限");
				}
			}
		}
		return objects; 
	}
	
	/**
	 * 执行删除操作
	 * @param transactionObj
	 * @param dm
	 * @param allowTables
	 * @return
	 * @throws SQLException
	 * @throws GeneralException
	 */
	private int exeDeleteSql(XmlDataObject transactionObj,DataManagerWapper dm,ArrayList allowTables) throws SQLException,GeneralException{
		//处理删除操作
		Collection collDelete=transactionObj.getNodes("delete");
		int result=0;
		Iterator iterator=collDelete.iterator();
		while(iterator.hasNext()){
			XmlDataObject deleteObj=(XmlDataObject)iterator.next();
			Collection collTable=deleteObj.getNodes("table");
			Iterator iteratorTable=collTable.iterator();
			while(iteratorTable.hasNext()){
				XmlDataObject tableObj=(XmlDataObject)iteratorTable.next();
				String tableName=tableObj.getAttributeValue("name");
				//校验表格名称
				tableName=QryContent.check(tableName);
				if(allowTables.contains(tableName)){
					Collection collRow=tableObj.getNodes("row");
					Iterator iteratorRow=collRow.iterator();
					while(iteratorRow.hasNext()){
						
						XmlDataObject rowObj=(XmlDataObject)iteratorRow.next();
						Collection collField=rowObj.getNodes("field");
						boolean firstFlag=true;
						ArrayList params = new ArrayList();
						// One statement is built per row, with its field conditions joined by
						// "and". A row with no fields yields no where clause, so that statement
						// covers the whole table.
						String deleteSQL="DELETE FROM "+ tableName+" ";
						Iterator iteratorField=collField.iterator();
						while(iteratorField.hasNext()){
							XmlDataObject fieldObj=(XmlDataObject)iteratorField.next();
							String name=fieldObj.getAttributeValue("name");
							String value=fieldObj.getAttributeValue("value");
							String isNullValue=fieldObj.getAttributeValue("isNull"); 
							boolean isNull=EbisStringUtils.isEqualsNumberOrChar("true",isNullValue);
							String operation=fieldObj.getAttributeValue("operation");
							// Column names and operators are checked before they are concatenated
							// into the SQL, because only the values are bound as parameters.
							if(!isColumnName(name)){
								throw new GeneralException("字段:"+name+"名称不合法");
							}
							if(!isCompareOperation(operation)){
								throw new GeneralException("字段:"+name+"的操作符"+operation+"不合法");
							}
							operation=operation.trim();
							String cond;
							//处理NULL
							if(isNull){
								String op=operation.toUpperCase().replaceAll("\\s+"," ");
								cond=("<>".equals(op)||"!=".equals(op)||"NOT LIKE".equals(op))?" is not null ":" is null ";
							}else{
								cond=" "+operation+"? ";
								params.add(value);
							}
							if(firstFlag){
								deleteSQL+="where "+name+cond;
								firstFlag=false;
							}else{
								deleteSQL+=" and "+name+cond;
							}
						}
						
						// The statement runs at once, with the values bound in order.
						int temp=dm.delete(deleteSQL,params.toArray());
						result+=temp;
					}
				}else{
					throw new GeneralException("表格:"+tableName+"没有导入权限");
				}
			}
		}
		return result;
	}
	
	/**
	 * Accepts a non-empty name made of letters, digits, _, $, # and dot. So S.COL passes, but
	 * spaces, quotes or parentheses fail.
	 */
	private static boolean isColumnName(String name){
		if(name==null||name.length()==0){
			return false;
		}
		for(int i=0;i<name.length();i++){
			char c=name.charAt(i);
			if(!Character.isLetterOrDigit(c)&&c!='_'&&c!='$'&&c!='#'&&c!='.'){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Case and inner whitespace are normalized before comparing, so " not   like " passes as NOT
	 * LIKE. The caller still writes the trimmed original text into the SQL.
	 */
	private static boolean isCompareOperation(String operation){
		if(operation==null){
			return false;
		}
		String op=operation.trim().toUpperCase().replaceAll("\\s+"," ");
		return "=".equals(op)||"<>".equals(op)||"!=".equals(op)
				||"<".equals(op)||">".equals(op)||"<=".equals(op)||">=".equals(op)
				||"LIKE".equals(op)||"NOT LIKE".equals(op);
	}
	
	/**
	 * Builds one DataObject per delete row, with its model name taken from the table attribute and
	 * the same null rule as exeInsertSql. Unlike the overload above, it does no allow-list or name
	 * checks and runs no SQL.
	 */
	private ArrayList exeDeleteSql(XmlDataObject transactionObj){
		ArrayList objects = new ArrayList();
		//处理删除操作
		Collection collDelete=transactionObj.getNodes("delete");
		Iterator iterator=collDelete.iterator();
		while(iterator.hasNext()){
			XmlDataObject deleteObj=(XmlDataObject)iterator.next();
			Collection collTable=deleteObj.getNodes("table");
			Iterator iteratorTable=collTable.iterator();
			while(iteratorTable.hasNext()){
				XmlDataObject tableObj=(XmlDataObject)iteratorTable.next();
				Collection collRow=tableObj.getNodes("row");
				Iterator iteratorRow=collRow.iterator();
				while(iteratorRow.hasNext()){
					//表格中的一行对应一个DataObject
					DataObject dataObject= new DataObject();
					dataObject.setModelName(tableObj.getAttributeValue("name"));
					XmlDataObject rowObj=(XmlDataObject)iteratorRow.next();
					Collection collField=rowObj.getNodes("field");
					Iterator iteratorField=collField.iterator();
					while(iteratorField.hasNext()){
						XmlDataObject fieldObj=(XmlDataObject)iteratorField.next();
						String name=fieldObj.getAttributeValue("name");
						String value=fieldObj.getAttributeValue("value");
						String isNullValue=fieldObj.getAttributeValue("isNull"); 
						boolean isNull=EbisStringUtils.isEqualsNumberOrChar("true",isNullValue);
						
						//处理NULL
						if(isNull){
							dataObject.setString(name,null);
						}else{
							dataObject.setString(name,value);
						}
					}
					objects.add(dataObject);
				}
			}
		}
		return objects;
	}
}
