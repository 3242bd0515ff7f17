/*
 * Pairs a joined table name with its join condition; TableModel.getSelectSql adds the name to its
 * from list and chains the condition into the where clause with and, so the condition must be SQL
 * that can stand in such a chain.
 */
package cn.com.telnovex.frame.commons.dao.tablemodel;

import java.io.Serializable;

/**
 * <p>Title: 数据库表的操作关联模型</p>
 * <p>Description: 对于存在多个表操作的对象，保存多个表的关联关系</p>
 */
public class TableRelation implements Serializable {
    /** 表名称 */
    private String tableName;

    /** 表关联关系 */
    private String relation;

    public TableRelation(String tabName, String relation) {
        this.tableName = tabName;
        this.relation = relation;
    }

	public String getTableName() {
		return tableName;
	}

	public String getRelation() {
		return relation;
	}

    /**
     * <p>TableRelation对应的xml字符串</p>
     * 
     * @return xml字符串
     */
    @Override
    public String toString() {
        // Renders as a relation element with tabName and join attributes, values inserted as they
        // are.
        StringBuffer buffer = new StringBuffer();

        buffer.append("<relation ");
        buffer.append("tabName=\"");
        buffer.append(this.tableName);
        buffer.append("\" join=\"");
        buffer.append(this.relation);
        buffer.append("\"/>");

        return buffer.toString();
    }
}
