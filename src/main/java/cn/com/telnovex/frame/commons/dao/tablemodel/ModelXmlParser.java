/*
 * Parses the configured dao XML once, when the class is first loaded, into a static map from model
 * name to TableModel. Each <model> element is built by constructModel from its direct child
 * sections. Lookups go through getTableModel. Any failure while parsing sets parseOk to false and
 * rethrows; a throw from the static initializer reaches callers as ExceptionInInitializerError.
 * The MonitoredObject methods expose the shared map and its size, and every instance reports the
 * same static data.
 */
package cn.com.telnovex.frame.commons.dao.tablemodel;

import cn.com.telnovex.frame.constant.SystemConfig;
import cn.com.telnovex.frame.monitor.MonitoredObject;
import cn.com.telnovex.frame.utility.ResourceLoad;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** 
* @ClassName: ModelXmlParser 
* @Description:解析分析表的实体过程，包括表名，字段，字段类型等信息，以及查询语句等
* 
*/
public class ModelXmlParser implements MonitoredObject{

	/**
	 * Shared by all callers and filled only by parseXml; when two models have the same name, the
	 * later one in the document replaces the earlier one.
	 */
	private static HashMap		tableModels	= new HashMap();
	private static boolean		parseOk		= true;
	
	static{
		parseXml();
	}

	private static void parseXml(){
		
		String strDao = null;
		try{
			// If reading the config name fails, the error is printed and strDao stays null, and
			// that null is still passed to getConfigFileResource below.
			strDao = SystemConfig.getDaoxml();
		}
		catch(Exception ee){
			System.err.println("使用ValueObject错误,应该使用cn.com.telnovex.commons.dao.ValueObject");
			ee.printStackTrace();
		}
		InputStream inputstream = null;
		try{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// 禁止加载外部实体和外部DTD
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			
			inputstream=ResourceLoad.getInstance().getConfigFileResource(strDao);
			
			if(inputstream == null){
				// Thrown inside the try, so the catch below also turns a missing file into
				// parseOk=false and "parse xml failed!".
				throw new RuntimeException("Load dao-config.xml file failed");
			}
			// 解析XML文档，返回Document对象。Document对象代表整个XML文档
			Document doc = builder.parse(inputstream);
			// 获取model节点
			NodeList nodeList = doc.getElementsByTagName("model");
			
			// getElementsByTagName returns <model> elements at any depth, in document order.
			for(int i = 0; i < nodeList.getLength(); i++){
				Node modelNode = nodeList.item(i);
				TableModel model = constructModel(modelNode);

				tableModels.put(model.getModelName(), model);
			}
		}catch(Throwable e){
			e.printStackTrace();
			parseOk = false;
			throw new RuntimeException("parse xml failed!");
		}finally{
			if(inputstream != null){
				try{
					inputstream.close();
				}catch(Exception ce){
					ce.printStackTrace();
				}
			}
		}
	}

	private static Node getModel(String modelName, Document doc) throws Throwable{
		NodeList nodeList = doc.getElementsByTagName("model");
		Node oRet = null;

		for(int i = 0; i < nodeList.getLength(); i++){
			oRet = nodeList.item(i);
			
			Element el = (Element)nodeList.item(i);
			el.getAttribute("name");
		}
		return oRet;
	}

	/**
	 * Walks only the direct children of one <model>, fills the matching local for each recognized
	 * tag and ignores any other tag. Sections that are absent are passed to TableModel as null.
	 */
	private static TableModel constructModel(Node modelNode) throws Throwable{
		TableModel oRet = null;
		String modelName=null;
		String tableName=null;
		String tableAlias=null;
		ModelField[] fields=null;
		TableRelation[] relations=null;
		TableQuery[] querys=null;
		String[] primaryKeys = null;
		String[] uniqueKeys = null;
		String syncField = null;
		String syncFieldDataType = null;

		NodeList nodeList = modelNode.getChildNodes();
		//取得model标签name的内容
		modelName= ((Element)modelNode).getAttribute("name");
		
		for(int i = 0; i < nodeList.getLength(); i++){
			Node node = nodeList.item(i);
			String tagName = node.getNodeName();
			if(tagName.equals("table")){
				// The element's first child is taken as its text. An empty <table/> has no child,
				// so item(0) is null and this throws.
				tableName = node.getChildNodes().item(0).getNodeValue();
				// The alias defaults to the table name until a <table-alias> child replaces it.
				// Because children are handled in document order, primaryKeys, uniques and sync
				// use whatever alias is set when they are reached, and get a "null." prefix if
				// they come before <table>.
				tableAlias = tableName;
			}else if(tagName.equals("table-alias")){
				tableAlias = node.getChildNodes().item(0).getNodeValue();
			}else if(tagName.equals("fields")){
				NodeList fieldList = node.getChildNodes();
				ArrayList list = new ArrayList();
				
				for(int k = 0; k < fieldList.getLength(); k++){
					Node fieldNode = fieldList.item(k);
					// The name check skips whitespace text nodes and other children, so only
					// <field> elements are mapped.
					if(fieldNode.getNodeName().equals("field")){
						Element el = (Element)fieldNode;
						
						String tabFieldName="";
						int iType ;
						String sType = el.getAttribute("type");//所在表字段的类型
						// The type attribute must be a decimal integer; an absent or empty
						// attribute gives "" and Integer.valueOf throws NumberFormatException.
						iType = Integer.valueOf(sType).intValue();
						
						tabFieldName = el.getAttribute("tabField");//该字段在数据库中的实际字段名称
						ModelField modelField = new ModelField(el.getAttribute("name"), tabFieldName, iType);
						
						list.add(modelField);
					}
				}
				
				fields = new ModelField[list.size()];
				for(int k = 0; k < fields.length; k++){
					fields[k] = (ModelField)list.get(k);
				}
				list.clear();
				
			}else if(tagName.equals("relations")){
				NodeList relationList = node.getChildNodes();
				ArrayList list = new ArrayList();
				
				for(int k = 0; k < relationList.getLength(); k++){
					Node relationNode = relationList.item(k);
					if(relationNode.getNodeName().equals("relation")){
						Element el = (Element)relationNode;
						TableRelation tableRelation = new TableRelation(el.getAttribute("tabName"), el.getAttribute("join"));
						list.add(tableRelation);
					}
				}
				
				relations = new TableRelation[list.size()];
				for(int k = 0; k < relations.length; k++){
					relations[k] = (TableRelation)list.get(k);
				}
				list.clear();
				
			}else if(tagName.equals("querys")){
				NodeList queryList = node.getChildNodes();
				ArrayList list = new ArrayList();
				
				for(int k = 0; k < queryList.getLength(); k++){
					Node queryNode = queryList.item(k);
					if(queryNode.getNodeName().equals("query")){
						Element el = (Element)queryNode;
						TableQuery tableQuery = new TableQuery(el.getAttribute("methodName"), el.getAttribute("where"));
						list.add(tableQuery);
					}
				}
				querys = new TableQuery[list.size()];
				for(int k = 0; k < querys.length; k++){
					querys[k] = (TableQuery)list.get(k);
				}
				list.clear();
				
			}else if(tagName.equals("primaryKeys")){
				NodeList primaryKeyList = node.getChildNodes();
				ArrayList list = new ArrayList();
				
				for(int k = 0; k < primaryKeyList.getLength(); k++){
					Node primaryKeyNode = primaryKeyList.item(k);
					if(primaryKeyNode.getNodeName().equals("primaryKey")){
						Element el = (Element)primaryKeyNode;
						list.add(el.getAttribute("tabField"));
					}
				}
				
				primaryKeys = new String[list.size()];
				for(int k = 0; k < primaryKeys.length; k++){
					// Each key is qualified with the alias, so alias "t" with tabField "ID" gives
					// "t.ID".
					primaryKeys[k] = tableAlias+"."+(String)list.get(k);
				}
			}else if(tagName.equals("uniques")){
				NodeList uniqueList = node.getChildNodes();
				ArrayList list = new ArrayList();

				for(int k = 0; k < uniqueList.getLength(); k++){
					Node uniqueNode = uniqueList.item(k);
					if(uniqueNode.getNodeName().equals("unique")){
						Element el = (Element)uniqueNode;
						list.add(el.getAttribute("tabField"));
					}
				}
				
				uniqueKeys = new String[list.size()];
				for(int k = 0; k < uniqueKeys.length; k++){
					uniqueKeys[k] = tableAlias+"."+(String)list.get(k);
				}
			}else if(tagName.equals("sync")){
				// Qualified the same way as the keys, for example "t.UPDATED"; dataType is kept as
				// raw text.
				syncField = tableAlias+"."+((Element)node).getAttribute("tabField");
				syncFieldDataType = ((Element)node).getAttribute("dataType");
			}
		}

		oRet = new TableModel(modelName, tableName, tableAlias, fields, relations, querys, primaryKeys, uniqueKeys, syncField, syncFieldDataType);
		return oRet;
	}

	/**
	 * @param name
	 *            对应在dao-config.xml文件中的model节点的name属性值
	 * @return TableModel
	 */
	public static TableModel getTableModel(String name){
		// Rejects lookups once a parse has failed, and throws for a name with no <model
		// name="..."> entry instead of returning null.
		if(!parseOk){
			throw new RuntimeException("parse xml failed!");
		}
		TableModel model = (TableModel)tableModels.get(name);
		if(model == null){
			throw new RuntimeException("No xml definition for this model whose name is:" + name);
		}
		return model;
	}

	@Override
    public String getId(){
		// Always the class name plus "#cache", for example
		// "cn.com.telnovex.frame.commons.dao.tablemodel.ModelXmlParser#cache"; getName reuses it.
		return this.getClass().getName() + "#cache";
	}

	@Override
    public Object getLinkObject(){
		return tableModels;
	}

	@Override
    public String getName(){
		return getId();
	}

	@Override
    public long getValue(){
		// Reports how many models are cached, which is 0 when none were parsed.
		return tableModels == null ? 0 : tableModels.size();
	}

}
