/*
 * Loads DAO model definitions from the XML resources listed in Constant.XML_PATHS into a static
 * table keyed by model name, once when the class is initialized, and serves them by name. parseXml
 * parses each resource with DOM, builds a TableModel from every <model> element through
 * constructModel, checks it with validateXml, and sorts it into either the shared tableModels
 * table or a local table of models that declare "extends". After all files are read,
 * parseExtendedModel merges inherited fields, table names and primary keys and stores each
 * extending model in tableModels. The parseOk flag records whether the last load worked;
 * getTableModel refuses lookups while it is false, and reloadTableModels rebuilds the table and
 * restores the previous state if the rebuild fails.
 */
package cn.com.telnovex.commons.dao.tablemodel;

import cn.com.telnovex.commons.dao.dataset.ConfigFieldImpl;
import cn.com.telnovex.commons.dao.util.Constant;
import cn.com.telnovex.commons.dao.util.LoggerManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 功能：组件配置文件解析器，每个组件包含多个配置文件，ModelXmlParser负责解析所有配置文件，并存储相关信息供外部调用。
 * Description: ModelXmlParser is responsible for parsing all of the DAO mangement xmls and load it as data model.
 */
public class ModelXmlParser {
	
	/**
	 * Model name to TableModel; holds plain models from the first pass plus extending models once
	 * parseExtendedModel resolves them. reloadTableModels swaps in a new table rather than
	 * clearing this one.
	 */
	private static Hashtable tableModels = new Hashtable();
	/**
	 * Set false when parseXml fails or validateXml meets a non-runtime error; getTableModel throws
	 * for every name while it is false.
	 */
	private static boolean parseOk = true;
	
	static {
		// The load runs once at class initialization; a failure is printed here instead of
		// rethrown, so the class still initializes, but parseXml has already set parseOk false, so
		// later lookups fail with a clear message.
		try {
			parseXml();
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Two passes: first every file is read and each model is filed as plain or extending, then
	 * extending models are resolved against the complete set. Nothing clears tableModels here, so
	 * models added before a failure stay in it; reloadTableModels supplies an empty table first.
	 */
	private static void parseXml() {
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance(); 
			// 禁止解析外部实体
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// setFeature throws ParserConfigurationException if the parser does not support a
			// feature, which lands in the outer catch and fails the whole load.
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		    // One builder parses each file in turn, so its entity settings apply to all of them.
		    DocumentBuilder builder = factory.newDocumentBuilder();
		    //读配置文件列表
		    ArrayList xmlPaths = Constant.XML_PATHS;
		    // Extending models wait here until all files are read, so a parent may be defined in
		    // any file, before or after its child.
		    Hashtable extendsModels = new Hashtable();
		    for (int i = 0; i < xmlPaths.size(); i++) {
				String xmlFileName = (String) xmlPaths.get(i);
				LoggerManager.getLogger().println("begin load "+xmlFileName);
				InputStream in = null;
				try {
					in = ModelXmlParser.class.getResourceAsStream(xmlFileName);
				}catch(Exception ex) {
					// The message carries only the exception text, not its stack trace.
					throw new RuntimeException("Load "+xmlPaths.get(i)+" file failed, please make sure the file exists and valid."+ex.getMessage());
				}
				
				// getResourceAsStream returns null instead of throwing when the resource is
				// missing, so this check is what reports an absent file; a path without a leading
				// "/" resolves against this class's package.
				if(in == null) throw new RuntimeException("Load "+xmlPaths.get(i)+" file failed, please check if exists ");
				try {
				Document doc = builder.parse(in);
				// getElementsByTagName searches the whole document in document order, so <model>
				// elements at any depth are picked up.
				NodeList nodeList = doc.getElementsByTagName("model");
				int num = nodeList.getLength();
				for (int j = 0; j < num; j++) {
					Node modelNode = nodeList.item(j);
					TableModel model = constructModel(modelNode);
					validateXml(model);
					// Duplicates are checked per table: an extending model may share its name with
					// a plain model (parseExtendedModel then merges the two), but two plain
					// models, or two extending models, with the same name fail the load.
					if (model.getExtendsModels() != null && !model.getExtendsModels().trim().equals("")) {//处理继承
						if (extendsModels.get(model.getModelName()) != null) {
							throw new RuntimeException(" config err , duplicate define model , the model name is "
									+ model.getModelName() + " and extends is " + model.getExtendsModels());
						}
						extendsModels.put(model.getModelName(), model);
					} else {
						if (tableModels.get(model.getModelName()) != null) {
							throw new RuntimeException(" config err , duplicate define model , the model name is "
									+ model.getModelName());
						}
						tableModels.put(model.getModelName(), model);
					}
				}
				} finally {
				// Runs whether parsing succeeded or threw, so each stream is closed before the
				// next file is opened.
				try {
					if (in != null)
						in.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				in = null;
				}
		    }
		    // 将Model_Name有必要的继承关系处理下
			Enumeration en = extendsModels.keys();
			// Runs only after every file is in, so every parent name can be looked up.
			while (en.hasMoreElements()) {
				Object key = en.nextElement();
				TableModel extendsModel = (TableModel) extendsModels.get(key);
				if(extendsModel == null) continue;//由于解析xml过程中可能会把extendsModel合并，从而修改extendsModels
				// The returned model is not used here; the effect is the put into tableModels and
				// the removal from extendsModels inside the call.
				extendsModel = parseExtendedModel(extendsModel, extendsModels);
			}
		    parseOk = true;
		} catch (Throwable e) {
			// Every failure, including the specific messages thrown above, reaches callers as this
			// one generic message; the details exist only in the printed trace.
			e.printStackTrace();
			parseOk = false;
			throw new RuntimeException("DAO parseXml() : parse xml failed!");
		}
	}
	
	/**
	 * 处理model的继承关系
	 * @param extendsModel TableModel
	 * @param extendsModelsTable Hashtable
	 */
	private static TableModel parseExtendedModel(TableModel extendsModel, Hashtable extendsModelsTable) {
		// Example: extends="A;B" yields ["A","B"]; StringTokenizer skips empty tokens, so "A;;B"
		// yields the same two names, and each token is looked up exactly as written.
		ArrayList extendedModelNames = new ArrayList();
		String strExtendedModelNames = extendsModel.getExtendsModels();
		if (strExtendedModelNames != null && !"".equalsIgnoreCase(strExtendedModelNames.trim())) {
			StringTokenizer stkline = new StringTokenizer(strExtendedModelNames, ";");
			while (stkline.hasMoreTokens()) {
				extendedModelNames.add(stkline.nextToken());
			}
			// Accumulates the model's own fields followed by each parent's fields, combined
			// through TableModel.composeArray in the order the parents are listed.
			ModelField[] allFields = extendsModel.getFields();
			TableModel sameNameTableModel = null;
			for (int i = 0; i < extendedModelNames.size(); i++) {
				// A parent is looked up first among resolved models, then among pending ones; a
				// name in neither table fails the load.
				TableModel extendedModel = (TableModel) tableModels.get(extendedModelNames.get(i));
				if (extendedModel == null) {
					extendedModel = (TableModel) extendsModelsTable.get(extendedModelNames.get(i));
					if (extendedModel == null) {
						throw new RuntimeException("DAO parseXml() : model name is " + extendsModel
								+ " , but its extended model " + extendedModelNames.get(i) + " dosen't exists ! ");
					} else {
						// A pending model that lists its own name, with no plain model of that
						// name, would be found here as its own parent.
						if (extendedModel.equals(extendsModel)) {
							throw new RuntimeException("DAO parseXml() : model name is " + extendsModel
									+ " , but its extended model " + extendedModelNames.get(i) + " equal it's self! ");
						}
						// A pending parent that extends others is resolved first by recursion,
						// which also stores it in tableModels and drops it from the pending table,
						// so its fields already include its ancestors.
						if (extendedModel.getExtendsModels() != null
								&& !"".equals(extendedModel.getExtendsModels().trim())) {
							extendedModel = parseExtendedModel(extendedModel, extendsModelsTable);
						}
						// From a pending parent only fields are taken; table name and primary keys
						// come only from parents already in tableModels, in the branch below.
						allFields = TableModel.composeArray(allFields, extendedModel.getFields());
						extendsModel.setFields(allFields);
					}

				} else {
					allFields = TableModel.composeArray(allFields, extendedModel.getFields());
					extendsModel.setFields(allFields);
					// Example: child table "" takes the parent's table name and keys; child
					// "t_user" with parent "T_USER" match case-insensitively, so the keys are
					// combined; different tables leave the child's own keys alone. constructModel
					// defaults the table name to "", so a model without <table> inherits one.
					String tabName = extendsModel.getTableName().trim().toUpperCase();
					if (tabName == null || "".equals(tabName)) {
						extendsModel.setTableName(extendedModel.getTableName());
						extendsModel.composePrimaryKey(extendedModel.getPrimaryKeys());
					} else {
						/* 如果extendsModel的表名和extendedModel的表名不同，不需要取extendedModel的主键信息 */
						if (tabName.equals(extendedModel.getTableName().trim().toUpperCase())) {
							/* 如果extendsModel的表名和extendedModel的表名相同，则取union(primaryKeys)为主键 */
							extendsModel.composePrimaryKey(extendedModel.getPrimaryKeys());
						}
					}
				}
				// 如果父model的名字和model的名字相同，重新处理model
				if (extendedModel.getModelName().equals(extendsModel.getModelName())) {
					// Set when the model extends a plain model of its own name, which lets one
					// file add to a model defined in another; the last such parent wins.
					sameNameTableModel = extendedModel;
				}
			}
			//如果父model的名字和model的名字相同，扩展extendsModels，否则，将这个model作为一个新model放入缓冲
			if (sameNameTableModel != null) {
				// In the same-name case the result of TableModel.composeModel replaces the parent
				// under that name; otherwise the model itself is stored. Either way it leaves the
				// pending table, so the outer loop and later recursion skip it.
				TableModel composedModel = TableModel.composeModel(sameNameTableModel, extendsModel);
				tableModels.put(composedModel.getModelName(), composedModel);
				extendsModelsTable.remove(composedModel.getModelName());
			} else {
				tableModels.put(extendsModel.getModelName(), extendsModel);
				extendsModelsTable.remove(extendsModel.getModelName());
			}
			// Returns extendsModel with its merged fields, not the composed model; the recursive
			// caller only reads its fields.
			return extendsModel;
		}
		// With no extends value nothing is merged or stored.
		return extendsModel;
	}

	/**
	 * 返回文档中最后一个<model>标签节点
	 * @param modelName
	 * @param doc
	 * @throws Throwable
	 * @return Node
	 */
	private static Node getModel(String modelName, Document doc) throws Throwable {
		NodeList nodeList = doc.getElementsByTagName("model");
		Node oRet = null;
		// Each pass overwrites oRet, so the result is the last <model> in document order, or null
		// when there is none, whatever modelName is.
		for (int i = 0; i < nodeList.getLength(); i++) {
			oRet = nodeList.item(i);
			Element el = (Element)nodeList.item(i);
			el.getAttribute("name");
		}
		return oRet;
	}

	/**
	 * 构造TableModel实例
	 * @param modelNode Node
	 * @throws Throwable
	 * @return TableModel
	 */
	private static TableModel constructModel(Node modelNode) throws Throwable {
		TableModel oRet = null;
		String modelName = null;
		String modelType = null;
		String modelRemark = null;
		// Starts as "" so a model without <table> has an empty table name, which
		// parseExtendedModel reads as "inherit the parent's table".
		String tableName = "";
		String tableAlias = null;
		ModelField[] fields = null;
		String[] primaryKeys = null;
		String[] uniqueKeys = null;		
		String syncField = null;
		String syncFieldDataType = null;
		TableQuery[] querys = null;
		TableUpdate[] updates = null;
		TableDelete[] deletes = null;
		TableInsert[] inserts = null;
		TableProcedure[] procedures = null;
		String extendsModels = null;

		// Only direct children of <model> are read; a repeated section replaces the earlier one,
		// so the last occurrence wins.
		NodeList nodeList = modelNode.getChildNodes();
		// DOM getAttribute returns "" for an absent attribute, so these are never null; an absent
		// extends is "" and means no inheritance.
		modelName = ( (Element)modelNode).getAttribute("name");
		modelType = ( (Element)modelNode).getAttribute("type");
		modelRemark = ( (Element)modelNode).getAttribute("remark");
		extendsModels = ( (Element)modelNode).getAttribute("extends");
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			String tagName = node.getNodeName();

			if (tagName.equals("table")) {
				// Reads the text directly inside <table>. The alias defaults to the table name
				// here, so <table-alias> only takes effect when it follows <table>.
				tableName = node.getChildNodes().item(0).getNodeValue();
				tableAlias = tableName;
			} else if(tagName.equals("table-alias")){
				//如果定义了表的别名，才有tableAlias，否则tableAlias就是表名（在上面已赋值）
				tableAlias = node.getChildNodes().item(0).getNodeValue();
			} else if (tagName.equals("primaryKeys")) {
				NodeList primaryKeyList = node.getChildNodes();
				ArrayList list = new ArrayList();
				for (int k = 0; k < primaryKeyList.getLength(); k++) {
					Node primaryKeyNode = primaryKeyList.item(k);
					// The name check skips the whitespace text nodes between elements; two
					// <primaryKey> children give a two-element array in document order.
					if (primaryKeyNode.getNodeName().equals("primaryKey")) {
						Element el = (Element) primaryKeyNode;
						list.add(el.getAttribute("tabField"));
					}
				}
				primaryKeys = new String[list.size()];
				for (int k = 0; k < primaryKeys.length; k++) {
					primaryKeys[k] = (String) list.get(k);
				}
			} else if (tagName.equals("uniques")) {
				NodeList uniqueList = node.getChildNodes();
				ArrayList list = new ArrayList();
				for (int k = 0; k < uniqueList.getLength(); k++) {
					Node uniqueNode = uniqueList.item(k);
					if (uniqueNode.getNodeName().equals("unique")) {
						Element el = (Element) uniqueNode;
						list.add(el.getAttribute("tabField"));
					}
				}
				uniqueKeys = new String[list.size()];
				for (int k = 0; k < uniqueKeys.length; k++) {
					uniqueKeys[k] = (String) list.get(k);
				}
			}  else if (tagName.equals("sync")) {
				// tableAlias is still null only when no <table> or <table-alias> came before
				// <sync>; otherwise the field is qualified, e.g. alias "u" and tabField "ID" give
				// "u.ID".
				if (tableAlias == null) {
					syncField = ( (Element) node).getAttribute("tabField");
					syncFieldDataType = ( (Element) node).getAttribute("dataType");
				} else {
					syncField = tableAlias + "." + ( (Element) node).getAttribute("tabField");
					syncFieldDataType = ( (Element) node).getAttribute("dataType");
				}
			} else if (tagName.equals("fields")) {
				NodeList fieldList = node.getChildNodes();
				ArrayList list = new ArrayList();
				for (int k = 0; k < fieldList.getLength(); k++) {
					Node fieldNode = fieldList.item(k);
					if (fieldNode.getNodeName().equals("field")) {
						String name = null;//字段的名字
						String tabFieldName = null;//字段的实际名字
						int iType = 0;//字段的类型
						String dataType = null;//字段的数据类型
						String defaultValue = "";
						Element el = (Element) fieldNode;
						
						name = el.getAttribute("name");
						tabFieldName = el.getAttribute("tabField");
						String type = el.getAttribute("type");
						defaultValue = el.getAttribute("defaultValue");
						dataType = el.getAttribute("dataType");
						String remark = el.getAttribute("remark");
						
						// Without tabField the column name falls back to the field name:
						// name="userId" gives tabFieldName "userId".
						if(tabFieldName==null || "".equals(tabFieldName)) {
							tabFieldName = name;
						}
								
						// A missing type means 0; a non-numeric type throws NumberFormatException,
						// which parseXml turns into a failed load.
						if ("".equals(type) || type == null) {
							iType = 0;
						} else {
							iType = Integer.parseInt(type);
						}

						ModelField modelField = null;
						// ConfigFieldImpl is tried first; any Throwable while creating it,
						// including a linkage error when its dependencies are absent, falls back
						// to a plain ModelField built from the same three values.
						try{
							modelField = new ConfigFieldImpl(name, tabFieldName, iType);
						}catch(Throwable ex){
							System.err.println("DAO未找到OTP相关接口，请确认！，此异常不影响DAO使用，但OTP Ajax相关DAO功能无法使用。");
							ex.printStackTrace();
							modelField = new ModelField(name, tabFieldName, iType);
						}
						modelField.setDataType(dataType);
						modelField.setDefaultValue(defaultValue);
						modelField.setRemark(remark);
						
						// Nested <property> children become this field's property map; see
						// getFieldProerty.
						modelField.setProperty(getFieldProerty(fieldNode));
						list.add(modelField);
					}
				}
				fields = new ModelField[list.size()];
				for (int m = 0; m < fields.length; m++) {
					fields[m] = (ModelField) list.get(m);
				}
				list.clear();
			} else if (tagName.equals("querys")) {
				NodeList queryList = node.getChildNodes();
				ArrayList list = new ArrayList();
				for (int k = 0; k < queryList.getLength(); k++) {
					Node queryNode = queryList.item(k);
					if (queryNode.getNodeName().equals("query")) {
						TableQuery tableQuery = null;
						Element el = (Element) queryNode;
						String methodName = null;
						String sql = null;
						String remark = null;
						String authFieldsRelationType = null;

						methodName = el.getAttribute("methodName");
						remark = el.getAttribute("remark");
						authFieldsRelationType = el.getAttribute("authFieldsRelationType");

						// If a query has several <sql> children the last one is kept; with none,
						// sql stays null.
						NodeList childQueryList = queryNode.getChildNodes();ArrayList sqlList = new ArrayList();
						for (int m = 0; m < childQueryList.getLength(); m++) {
							Node childQueryNode = childQueryList.item(m);
							if (childQueryNode.getNodeName().equals("sql")) {
								sql=getNodeText(childQueryNode);
							}
						}
						
						// Absent remark or authFieldsRelationType arrive as "", which validateXml
						// treats like a missing value for remark.
						tableQuery = new TableQuery(methodName,sql,remark,authFieldsRelationType);
						list.add(tableQuery);
					}
				}
				querys = new TableQuery[list.size()];
				for (int k = 0; k < querys.length; k++) {
					querys[k] = (TableQuery) list.get(k);
				}
				list.clear();
			} else if (tagName.equals("updates")) {
				NodeList updateList = node.getChildNodes();
				ArrayList list = new ArrayList();
				for (int k = 0; k < updateList.getLength(); k++) {
					Node updateNode = updateList.item(k);
					if (updateNode.getNodeName().equals("update")) {
						TableUpdate tableUpdate = null;
						Element el = (Element) updateNode;
						String methodName = null;
						String sql = null;
						String appendSql = null;
						String remark = null;
						String[] authTableFields = null;
						String authFieldsRelationType = null;

						methodName = el.getAttribute("methodName");
						remark = el.getAttribute("remark");
						authFieldsRelationType = el.getAttribute("authFieldsRelationType");

						NodeList childUpdateList = updateNode.getChildNodes();
						ArrayList sqlList = new ArrayList();
						// Both <sql> and <appendsql> are read; for each, the last occurrence wins.
						for (int m = 0; m < childUpdateList.getLength(); m++) {
							Node childQueryNode = childUpdateList.item(m);
							if (childQueryNode.getNodeName().equals("sql")) {
								sql=getNodeText(childQueryNode);
							}else if(childQueryNode.getNodeName().equals("appendsql")){
								appendSql=getNodeText(childQueryNode);
							}
						}

						tableUpdate = new TableUpdate(methodName,sql,appendSql,remark,authFieldsRelationType);
						list.add(tableUpdate);
					}
				}
				updates = new TableUpdate[list.size()];
				for (int k = 0; k < updates.length; k++) {
					updates[k] = (TableUpdate) list.get(k);
				}
				list.clear();
					
			} else if (tagName.equals("inserts")) {
				// Inserts, deletes and procedures below follow the same pattern as updates:
				// methodName, remark, authFieldsRelationType, and the text of <sql> and
				// <appendsql>.
				NodeList insertList = node.getChildNodes();
				ArrayList list = new ArrayList();
				for (int k = 0; k < insertList.getLength(); k++) {
					Node insertNode = insertList.item(k);
					if (insertNode.getNodeName().equals("insert")) {
						TableInsert tableInsert = null;
						Element el = (Element) insertNode;
						String methodName = null;
						String sql = null;
						String appendSql = null;
						String remark = null;
						String[] authTableFields = null;
						String authFieldsRelationType = null;

						methodName = el.getAttribute("methodName");
						remark = el.getAttribute("remark");
						authFieldsRelationType = el.getAttribute("authFieldsRelationType");

						NodeList childInsertList = insertNode.getChildNodes();
						ArrayList sqlList = new ArrayList();
						for (int m = 0; m < childInsertList.getLength(); m++) {
							Node childQueryNode = childInsertList.item(m);
							if(childQueryNode.getNodeName().equals("sql")) {
								sql=getNodeText(childQueryNode);
							}else if(childQueryNode.getNodeName().equals("appendsql")) {
								appendSql=getNodeText(childQueryNode);
							}
						}
						tableInsert = new TableInsert(methodName,sql,appendSql,remark,authFieldsRelationType);
						list.add(tableInsert);
						}
				}
				inserts = new TableInsert[list.size()];
				for(int k = 0; k < inserts.length; k++) {
					inserts[k] = (TableInsert) list.get(k);
				}
				list.clear();
					
			} else if (tagName.equals("deletes")) {
				NodeList deleteList = node.getChildNodes();
				ArrayList list = new ArrayList();
				for (int k = 0; k < deleteList.getLength(); k++) {
					Node deleteNode = deleteList.item(k);
					if (deleteNode.getNodeName().equals("delete")) {
						TableDelete tableDlete = null;
						Element el = (Element) deleteNode;
						String methodName = null;
						String sql = null;
						String appendSql = null;
						String remark = null;
						String[] authTableFields = null;
						String authFieldsRelationType = null;

						methodName = el.getAttribute("methodName");
						remark = el.getAttribute("remark");
						authFieldsRelationType = el.getAttribute("authFieldsRelationType");

						NodeList childInsertList = deleteNode.getChildNodes();
						ArrayList sqlList = new ArrayList();
						for(int m = 0; m < childInsertList.getLength(); m++) {
							Node childDeleteNode = childInsertList.item(m);
							if(childDeleteNode.getNodeName().equals("sql")) {
								sql=getNodeText(childDeleteNode);
							}else if(childDeleteNode.getNodeName().equals("appendsql")){
								appendSql=getNodeText(childDeleteNode);
							}
						}
						tableDlete = new TableDelete(methodName,sql,appendSql,remark,authFieldsRelationType);
						list.add(tableDlete);
					}
				}
				deletes = new TableDelete[list.size()];
				for (int k = 0; k < deletes.length; k++) {
					deletes[k] = (TableDelete) list.get(k);
				}
				list.clear();
			} else if (tagName.equals("procedures")) {
				NodeList proceduresList = node.getChildNodes();
				ArrayList list = new ArrayList();
				for (int k = 0; k < proceduresList.getLength(); k++) {
					Node proceduresNode = proceduresList.item(k);
					if (proceduresNode.getNodeName().equals("procedure")) {
						TableProcedure tableProcedure = null;
						Element el = (Element) proceduresNode;
						String methodName = null;
						String sql = null;
						String appendSql = null;
						String remark = null;
						String authFieldsRelationType = null;

						methodName = el.getAttribute("methodName");
						remark = el.getAttribute("remark");
						authFieldsRelationType = el.getAttribute("authFieldsRelationType");

						NodeList childInsertList = proceduresNode.getChildNodes();
						for (int m = 0; m < childInsertList.getLength(); m++) {
							Node childDeleteNode = childInsertList.item(m);
							if(childDeleteNode.getNodeName().equals("sql")) {
								sql=getNodeText(childDeleteNode);
								} else if (childDeleteNode.getNodeName().equals("appendsql")){
									appendSql=getNodeText(childDeleteNode);
								}
							}
						tableProcedure = new TableProcedure(methodName, sql, appendSql, remark, authFieldsRelationType);
						list.add(tableProcedure);
						}
					}
				procedures = new TableProcedure[list.size()];
				for (int k = 0; k < procedures.length; k++) {
					procedures[k] = (TableProcedure) list.get(k);
				}
				list.clear();
			}
			// Sections absent from the XML leave their arrays null rather than empty, which is why
			// validateXml checks each for null.
			oRet = new TableModel(modelName, modelType, modelRemark,
					fields, tableName, tableAlias, primaryKeys,uniqueKeys,
					syncField, syncFieldDataType,
					querys, updates, deletes, inserts, procedures, extendsModels);
		}
		return oRet;
	}

	/**
	 * @param tableModel TableModel
	 */
	private static void validateXml(TableModel tableModel) throws Throwable {
		// Checks run only when the model has a non-empty name. For every operation, a missing
		// methodName is only logged, while a named method without a remark throws and fails the
		// load; each loop stops at its first null entry.
		try {
			if ( (tableModel != null) && (tableModel.getModelName() != null) &&
					(!tableModel.getModelName().equals(""))) {
				TableQuery[] querys = tableModel.getQuerys();
				TableUpdate[] updates = tableModel.getUpdates();
				TableDelete[] deletes = tableModel.getDeletes();
				TableInsert[] inserts = tableModel.getInserts();
				TableProcedure[] procedures = tableModel.getProcedures();
				if (querys != null) {
					TableQuery tableQuery = null;
					for (int i = 0; i < querys.length; i++) {
						if (querys[i] == null) {
							break;
						} else {
							tableQuery = querys[i];
							if ( (tableQuery.getMethodName() == null) ||
									(tableQuery.getMethodName().equals(""))) {
								LoggerManager.getLogger().error("DAO配置错误：model name为: "+tableModel.getModelName()+" 的 querys中存在方法名（methodName）为空！"
										+ "该方法对应SQL为："+tableQuery.getSql()+"");
							}else if( (tableQuery.getRemark() == null) ||
									(tableQuery.getRemark().equals(""))) {
								throw new RuntimeException(" config err , the mode query method remark doesn't exists , the model name is "
										+ tableModel.getModelName() + " , the query method is " +
										tableQuery.getMethodName());
							}
						}
					}
				}
				if (updates != null) {
					TableUpdate tableUpdate = null;
					for (int i = 0; i < updates.length; i++) {
						if (updates[i] == null) {
							break;
						} else {
							tableUpdate = updates[i];
							if ( (tableUpdate.getMethodName() == null) ||
									(tableUpdate.getMethodName().equals(""))) {
								LoggerManager.getLogger().error("DAO配置错误：model name为: "+tableModel.getModelName()+" 的 updates中存在方法名（methodName）为空！"
										+ "该方法对应SQL为："+tableUpdate.getSql()+"");
							} else if( (tableUpdate.getRemark() == null) ||
									(tableUpdate.getRemark().equals("")) ) {
									throw new RuntimeException(" config err , the mode update method remark doesn't exists , the model name is "
											+ tableModel.getModelName() + " , the update method is " +
											tableUpdate.getMethodName());
							}
						}

					}
				}

				if (deletes != null) {
					TableDelete tableDelete = null;
					for (int i = 0; i < deletes.length; i++) {
						if (deletes[i] == null) {
							break;
						} else {
							tableDelete = deletes[i];
							if ( (tableDelete.getMethodName() == null) ||
									(tableDelete.getMethodName().equals(""))) {
								LoggerManager.getLogger().error("DAO配置错误：model name为: "+tableModel.getModelName()+" 的 deletes中存在方法名（methodName）为空！"
										+ "该方法对应SQL为："+tableDelete.getSql()+"");
							} else if( (tableDelete.getRemark() == null) ||
									(tableDelete.getRemark().equals("")) ) {
								throw new RuntimeException(" config err , the mode delete method remark doesn't exists , the model name is "
										+ tableModel.getModelName() + " , the delete method is " +
										tableDelete.getMethodName());
							}
						}

					}
				}
				if (inserts != null) {
					TableInsert tableInsert = null;
					for (int i = 0; i < inserts.length; i++) {
						if (inserts[i] == null) {
							break;
						} else {
							tableInsert = inserts[i];
							if ( (tableInsert.getMethodName() == null) ||
									(tableInsert.getMethodName().equals(""))) {
								LoggerManager.getLogger().error("DAO配置错误：model name为: "+tableModel.getModelName()+" 的 inserts中存在方法名（methodName）为空！"
										+ "该方法对应SQL为："+tableInsert.getSql()+"");
							} else if( (tableInsert.getRemark() == null) ||
									(tableInsert.getRemark().equals("")) ) {
								throw new RuntimeException(" config err , the mode insert method remark doesn't exists , the model name is "
										+ tableModel.getModelName() + " , the insert method is " +
										tableInsert.getMethodName());
							}
						}

					}
				}

				if (procedures != null) {
					TableProcedure tableProcedure = null;
					for (int i = 0; i < procedures.length; i++) {
						if (procedures[i] == null) {
							break;
						} else {
							tableProcedure = procedures[i];
							if ((tableProcedure.getMethodName() == null) || (tableProcedure.getMethodName().equals(""))) {
								LoggerManager.getLogger()
										.error("DAO配置错误：model name为: " + tableModel.getModelName()
												+ " 的 procedures中存在方法名（methodName）为空！" + "该方法对应SQL为："
												+ tableProcedure.getSql() + "");
							} else if ((tableProcedure.getRemark() == null)
									|| (tableProcedure.getRemark().equals(""))) {
								throw new RuntimeException(
										" config err , the mode procedure method remark doesn't exists , the model name is "
												+ tableModel.getModelName() + " , the procedure method is "
												+ tableProcedure.getMethodName());
							}
						}

					}
				}

				if (tableModel != null) {
					ModelField[] fields = tableModel.getFields();
					if (fields != null) {
						int length = fields.length;
						// Only a logged warning: 101 fields logs it, 100 does not.
						if (length > 100) {
							LoggerManager.getLogger().error(" <Warning> model ["+tableModel.getModelName()+"] fileds of model is "
							+length+", more than 100 , please make sure ,And suggest that not more than 100 fields.");
						}
					}
				}
			}

		} catch (RuntimeException ex) {
			// Runtime exceptions reach parseXml unchanged; any other Throwable marks the load as
			// failed here.
			throw ex;
		} catch (Throwable e) {
			e.printStackTrace();
			parseOk = false;
			throw new RuntimeException("DAO parseXml() : parse xml failed!");
		}
	}

	/**
	 * Replaces the table with an empty one, discarding every loaded model while leaving parseOk
	 * unchanged.
	 */
	private void extendXml() {
		tableModels = new Hashtable();
	}

	/**
	 * Shares the class lock with reloadTableModels, so a lookup waits for a running reload to
	 * finish. It never returns null: it throws when the last load failed or the name is unknown.
	 */
	public static synchronized TableModel getTableModel(String name) {
		TableModel model = null;
		try {
			if(!parseOk) throw new RuntimeException(" get model named "+name+" failed , perhaps due to parse xml failed!");
			model = (TableModel) tableModels.get(name);
			if (model == null) {
				throw new RuntimeException("No xml definition for this model whose name is:" + name);
			}
		} catch (RuntimeException ex) {
			ex.printStackTrace();
			throw ex;
		} catch (Throwable e) {
			e.printStackTrace();
			parseOk = false;
			throw new RuntimeException(" get model named "+name+" failed , perhaps due to parse xml failed!");
		}
		return model;
	}

	/**
	 * Returns the live table itself, without the class lock; a reload assigns a new table, so a
	 * reference held from before keeps the old models.
	 */
	public static Hashtable getTableModels() throws Throwable {
		try {
			return tableModels;
		} catch (RuntimeException ex) {
			throw ex;
		} catch (Throwable e) {
			e.printStackTrace();
			parseOk = false;
			throw new RuntimeException("DAO parseXml() : parse xml failed!");
		}
	}
	
	/*
	 * 获取字段增加的属性
	 */
	public static Map getFieldProerty(Node node ) {
		// A null node gives null; otherwise the map is empty when there are no <property>
		// children, and a repeated name keeps the later value.
		Map proerty = null;
		if(node==null) {
			return proerty;
		}
		NodeList fieldList = node.getChildNodes();
		proerty = new HashMap();
    	
    	for(int k=0;k<fieldList.getLength();k++){
    		Node fieldNode = fieldList.item(k);
    		if(fieldNode.getNodeName().equals("property")){
            	Element el = (Element)fieldNode;
            	String name = el.getAttribute("name");
            	String value = el.getAttribute("value");
            	// The value attribute wins; when it is absent or empty the element text is used,
            	// so <property name="x">abc</property> maps x to "abc".
            	if(value==null || "".equals(value)) {
            		value = getNodeText(fieldNode);
            	}
            	proerty.put(name, value);
            	
    		}
        }
    	return proerty;
    }
	
	private static String getNodeText(Node fieldNode) {
		String value = null;
		// Returns the trimmed first child's value, and if that is blank, the second child's; e.g.
		// a newline before a CDATA section yields the CDATA text. Null when the node has no
		// children.
		if(fieldNode!=null && fieldNode.getChildNodes()!=null && fieldNode.getChildNodes().getLength()>=1 ) {
			value = fieldNode.getChildNodes().item(0).getNodeValue();
			value = value.trim();
			if("".equals(value)) {
				if(fieldNode.getChildNodes().getLength()>=2) {
					value = fieldNode.getChildNodes().item(1).getNodeValue();
					value = value.trim();
				}
			}
		}
		return value;
	}
	
	public static synchronized void reloadTableModels() throws Throwable{
		// The map is replaced before parsing; lookups wait until parseXml finishes, and a failed
		// parse puts the previous map back.
		Hashtable oldModels = tableModels;
		boolean oldParseOk = parseOk;
		// A fresh table is needed because parseXml adds to tableModels and rejects duplicates, so
		// parsing into the old table would treat every model as a duplicate.
		tableModels = new Hashtable();
		try {
			parseXml();
		} catch (Throwable e) {
			tableModels = oldModels;
			parseOk = oldParseOk;
			// Rethrows parseXml's generic RuntimeException after restoring the old table and flag,
			// so lookups keep answering from the previous load.
			throw e;
		}
	}
	
	public static void main(String[] args) {
		TableModel model = null;
		try {
			// Creating an instance triggers class initialization and with it the load; the lookup
			// then throws if that model is undefined, and the empty catch discards the error.
			new ModelXmlParser();
			model = getTableModel("XT_CSDY");
		}catch(Throwable e) {
			
		}
	}

}
