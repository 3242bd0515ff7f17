/*
 * Describes one database table as attribute-to-column mappings, primary and unique keys, joined
 * tables and named queries, and turns that description into SQL text with ? placeholders for
 * insert, update, delete and select. Insert and update take a ContentModel and include only fields
 * of type 0 whose attribute is a key in its values map, in the order of the fields array, so
 * callers must bind parameters in that same order, followed by any primary key values. toString
 * renders the same description as an XML-like model element, delegating to the toString of each
 * field, relation and query.
 */
package cn.com.telnovex.frame.commons.dao.tablemodel;

import java.io.Serializable;
import java.util.Map;

/**
 * <p>
 * Title: 数据库表操作抽象模型类
 * </p>
 * <p>
 * Description: 提供数据库表的操作抽象对象
 * </p>
 */
public class TableModel implements Serializable {
	/** 抽象模型名称 */
	private String modelName;

	/** 表名称 */
	private String tableName;

	/** 表别名 */
	private String tableAlias;

	/** 抽象模型中的属性 */
	private ModelField[] fields;

	/** 表关联 */
	private TableRelation[] relations;

	/** 查询方法 */
	private TableQuery[] querys;

	/** 主键字段 */
	private String[] primaryKeys;

	/** 唯一性字段 */
	private String[] uniqueKeys;

	/** 同步字段 */
	private String syncField;

	/** 同步字段的数据类型 */
	private String syncFieldDataType;

	/**
	 * Stores each argument as given without copying, so later changes to the caller's arrays show
	 * through the getters. fields must be non-null for every SQL builder; relations and uniqueKeys
	 * may be null because select and toString check for it, and primaryKeys is read only by
	 * toString or when needPK is true.
	 */
	public TableModel(String modelName, String tableName, String tableAlias,
			ModelField[] fields, TableRelation[] relations,
			TableQuery[] querys, String[] primaryKeys, String[] uniqueKeys,
			String syncField, String syncFieldDataType) {
		this.modelName = modelName;
		this.tableName = tableName;
		this.tableAlias = tableAlias;
		this.fields = fields;
		this.relations = relations;
		this.querys = querys;
		this.primaryKeys = primaryKeys;
		this.uniqueKeys = uniqueKeys;
		this.syncField = syncField;
		this.syncFieldDataType = syncFieldDataType;
	}

	public String getModelName() {
		return modelName;
	}

	public String getTableName() {
		return tableName;
	}

	public String getTableAlias() {
		return tableAlias;
	}

	public ModelField[] getFields() {
		return this.fields;
	}

	public TableRelation[] getRelations() {
		return this.relations;
	}

	public TableQuery[] getQuerys() {
		return this.querys;
	}

	public String[] getPrimaryKeys() {
		return this.primaryKeys;
	}

	public String[] getUniqueKeys() {
		return this.uniqueKeys;
	}

	public String getSyncField() {
		return this.syncField;
	}

	public String getSyncFieldDataType() {
		return this.syncFieldDataType;
	}

	/**
	 * <p>
	 * 根据属性名，取得相应的的数据库字段同义名
	 * </p>
	 * 
	 * @param name
	 *            属性名
	 * @return 属性名所对应的字段名
	 */
	public String getTableField(String name) {
		String sRet = null;
		// Linear scan comparing attribute names case-insensitively; the first match wins, so a
		// duplicate attribute later in the array is never reached, e.g. name "userId" matches an
		// attribute "USERID".
		for (int i = 0; i < fields.length; i++) {
			if (fields[i].getAttribute().equalsIgnoreCase(name)) {
				sRet = fields[i].getTableField();
				break;
			}
		}

		// attribute not exist,throwsRuntimeException
		if (sRet == null) {
			throw new RuntimeException("the attribute of Model is not exist!->"
					+ name);
		}
		return sRet;
	}

	/**
	 * 取得插入操作的SQL语句
	 * 
	 * @param content
	 *            新增对象
	 * @return SQL语句
	 */
	public String getInsertSql(ContentModel content) {
		String sRet = "";
		String sQuotes = "";
		String sFields = "";
		String temp = "";

		Map values = content.getValues();

		// Only type 0 fields are written and other types are skipped; the attribute lookup here is
		// an exact containsKey, unlike the case-insensitive getTableField.
		for (int i = 0; i < fields.length; i++) {
			if (fields[i].getFieldType() != 0)
				continue;
			if (values.containsKey(fields[i].getAttribute())) {
				temp = fields[i].getTableField();
				// Each column and placeholder gets a leading comma that substring(1) strips below,
				// e.g. columns ID and NAME give "insert into T (ID,NAME) values(?,?) "; insert
				// uses the bare column, without the alias prefix that update adds.
				sFields += "," + temp;
				sQuotes += ",?";
			}
		}

		// If no type 0 attribute is present in values both strings are empty and substring(1)
		// throws StringIndexOutOfBoundsException.
		sRet = "insert into " + tableName + " (" + sFields.substring(1)
				+ ") values(" + sQuotes.substring(1) + ") ";
		return sRet;
	}

	/**
	 * 取得更新操作的SQL语句
	 * 
	 * @param content
	 *            更新对象
	 * @return SQL语句
	 */
	public String getUpdateSql(ContentModel content, boolean needPK) {
		String sRet = "";
		String sFields = "";
		String sPrimaryKeys = "";
		String temp = "";
		Map values = content.getValues();

		for (int i = 0; i < fields.length; i++) {
			if (fields[i].getFieldType() != 0)
				continue;
			if (values.containsKey(fields[i].getAttribute())) {
				// Columns are qualified through getFieldWholeName, e.g. alias a and column NAME
				// give "a.NAME= ?".
				sFields += "," + getFieldWholeName(fields[i]) + "= ?";
			}
		}

		// An update with no assignable column is rejected before any key clause is built.
		if (sFields.equals("")) {
			throw new RuntimeException("The value object not assigned");
		}

		// needPK is tested in the loop condition, so primaryKeys is not read when it is false; key
		// columns are used as written, not alias-qualified, and their placeholders follow the set
		// placeholders in array order.
		for (int i = 0; needPK && i < primaryKeys.length; i++) {
			sPrimaryKeys += "and " + primaryKeys[i] + "= ? ";
		}

		sRet = "update " + tableName;
		// The alias is appended only when it differs from the table name, giving e.g. "update T a
		// set ...".
		if (!tableName.equals(tableAlias)) {
			sRet += " " + tableAlias;
		}
		sRet += " set " + sFields.substring(1) + " ";

		if (needPK) {
			// substring(3) drops the leading "and" of the first condition, e.g. keys ID and VER
			// give " where  ID= ? and VER= ? "; without needPK there is no where clause and the
			// statement applies to every row.
			sRet += " where " + sPrimaryKeys.substring(3);
		}

		return sRet;
	}

	/**
	 * 
	 * @param needPK
	 *            是否用主键准备删除参数
	 * @return 删除的sql语句
	 */
	public String getDeleteSql(boolean needPK) {
		// Builds "delete from T" plus the alias when it differs, and with needPK a where clause
		// holding one "= ?" per primary key in array order; without needPK the statement applies
		// to every row.
		String sRet = "delete from " + tableName;

		if (!tableName.equals(tableAlias)) {
			sRet += " " + tableAlias;
		}

		if (!needPK)
			return sRet;

		sRet += " where ";

		String sPrimaryKeys = "";
		String temp = "";

		for (int i = 0; i < primaryKeys.length; i++) {
			sPrimaryKeys += "and " + primaryKeys[i] + "= ? ";
		}

		// Same leading-"and" trim as in getUpdateSql; an empty primaryKeys array makes
		// substring(3) throw StringIndexOutOfBoundsException.
		sRet += sPrimaryKeys.substring(3);

		return sRet;
	}

	/**
	 * <p>
	 * 取得查询SQL语句
	 * </p>
	 * 
	 * @return SQL语句
	 */
	public String getSelectSql() {
		String sRet = "";
		String sJoin = "";
		String sFrom = "";
		String sFields = "";

		// Every field is selected regardless of type: type 0 columns are qualified with alias or
		// table name, other types are emitted verbatim; an empty fields array makes substring(1)
		// below throw.
		for (int i = 0; i < fields.length; i++) {
			sFields += "," + getFieldWholeName(fields[i]);
		}

		if (tableName.equals(tableAlias)) {
			sFrom = " from " + tableName;
		} else {
			sFrom = " from " + tableName + " " + tableAlias;
		}

		// Each relation adds its table to a comma-separated from list and its join condition to an
		// and-chain; relations may be null.
		for (int i = 0; relations != null && i < relations.length; i++) {
			TableRelation rel = relations[i];
			sFrom += "," + rel.getTableName();
			sJoin += " and " + rel.getRelation();
		}

		if (relations != null && relations.length > 0) {
			// substring(4) removes the first "and", e.g. relation (B, "a.ID=B.AID") on table A
			// with alias a yields " from A a,B where  a.ID=B.AID".
			sJoin = " where " + sJoin.substring(4);
		}
		sRet = "select " + sFields.substring(1) + sFrom + sJoin + " ";
		return sRet;
	}

	/**
	 * <p>
	 * 数据模式对应的xml字符串
	 * </p>
	 * 
	 * @return xml字符串
	 */
	@Override
	public String toString() {
		// Values are appended as they are, so a null prints as the text null; nested elements come
		// from each object's own toString.
		StringBuffer buffer = new StringBuffer();

		buffer.append("<model name=\"");
		buffer.append(this.modelName);
		buffer.append("\">");
		buffer.append("\n<table>");
		buffer.append(this.tableName);
		buffer.append("</table>");
		buffer.append("\n<table-alias>");
		buffer.append(this.tableAlias);
		buffer.append("</table-alias>");

		buffer.append("\n<fields>");
		buffer.append(this.arrayToString(this.fields));
		buffer.append("\n</fields>");

		buffer.append("\n<relations>");
		buffer.append(this.arrayToString(this.relations));
		buffer.append("\n</relations>");

		buffer.append("\n<querys>");
		buffer.append(this.arrayToString(this.querys));
		buffer.append("\n</querys>");

		buffer.append("\n<primaryKeys>");
		buffer.append(this.keysToString(this.primaryKeys, 0));
		buffer.append("\n</primaryKeys>");

		buffer.append("\n<uniques>");
		buffer.append(this.keysToString(this.uniqueKeys, 1));
		buffer.append("\n</uniques>");

		buffer.append("\n<sync tabField=\"");
		buffer.append(this.syncField);
		buffer.append("\" dataType=\"");
		buffer.append(this.syncFieldDataType);
		buffer.append("\"/>");
		buffer.append("\n</model>");

		return buffer.toString();
	}

	/** 数组转成字符串 */
	private String arrayToString(Object[] array) {
		// A null array yields an empty string; each element goes on its own line indented by two
		// spaces.
		StringBuffer buffer = new StringBuffer();

		for (int i = 0; (array != null) && (i < array.length); i++) {
			buffer.append("\n  ");
			buffer.append(array[i].toString());
		}

		return buffer.toString();
	}

	/** primarykeys转换成字符串 */
	private String keysToString(String[] array, int type) {
		// type 0 produces primaryKey elements and any other value unique elements, matching the
		// two calls in toString.
		String prefix = "";

		if (type == 0) {
			prefix = "<primaryKey tabField=\"";
		} else {
			prefix = "<unique tabField=\"";
		}

		StringBuffer buffer = new StringBuffer();

		for (int i = 0; (array != null) && (i < array.length); i++) {
			buffer.append("\n  ");
			buffer.append(prefix);
			buffer.append(array[i]);
			buffer.append("\"/>");
		}

		return buffer.toString();
	}

	/**
	 * <p>
	 * 取得字段名称
	 * </p>
	 * 
	 * @param field
	 * @return 字段名称
	 */
	private String getFieldName(ModelField field) {
		String sRet = "";
		int iType = field.getFieldType();
		if (iType == 0) {
			sRet = field.getTableField();
		} else if (iType == 1) {
			String tempField = field.getTableField();
			if (tempField.toUpperCase().indexOf(" AS ") == 0) {
				throw new RuntimeException("The table field is wrong.");
			}
			tempField = tempField.substring(tempField.toUpperCase().indexOf(
					" AS ") + 4);
			sRet = tempField.trim();
		}
		return sRet;
	}

	/**
	 * <p>
	 * 取得字段的完整名称，包括表别名
	 * </p>
	 * 
	 * @param field
	 * @return 字段完整名称
	 */
	private String getFieldWholeName(ModelField field) {
		// For type 0 the column is prefixed with the alias, falling back to the table name when
		// the alias is null or empty, e.g. table T with no alias and column ID gives T.ID; any
		// other type returns the table field text unchanged.
		String sRet = "";
		int iType = field.getFieldType();
		if (iType == 0) {
			if (tableAlias != null && !tableAlias.equals("")) {
				sRet = tableAlias + "." + field.getTableField();
			} else {
				sRet = tableName + "." + field.getTableField();
			}
		} else {
			sRet = field.getTableField();
		}

		return sRet;
	}
}
