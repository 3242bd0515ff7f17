/*
 * A table row whose identity is its primary key. equals, hashCode and compareTo look up the row's
 * table model by getModelName() through ModelXmlParser, take each primary key's column name after
 * its first ".", and compare or hash the row's values for those columns. All three depend on
 * ModelXmlParser returning a table model for this row's model name.
 */
package cn.com.telnovex.frame.commons.dao;

import cn.com.telnovex.frame.commons.dao.tablemodel.ContentModel;
import cn.com.telnovex.frame.commons.dao.tablemodel.ModelXmlParser;
import cn.com.telnovex.frame.commons.dao.tablemodel.TableModel;

/**
 * 持久类，表的映像
 *
 *
 */
public class ValueObject extends ContentModel implements Comparable{
    /** Hashcode */
    private transient int m_hashcode = -1;
    /**
     *
     * @param valueObjectName
     */
    public ValueObject(String valueObjectName){
        super(valueObjectName);
    }

    /**
     * Equal only when both rows have the same model name and every key column value matches,
     * compared from the last key to the first. A null value on the other side, or any mismatch,
     * returns false, and a model with no keys also yields false.
     */
    public boolean equals(Object o){
        boolean bRet = false;
        ValueObject valueObject = null;
        if(o instanceof ValueObject){
            valueObject = (ValueObject)o;
        }else{
            return bRet;
        }
        TableModel tableModel = ModelXmlParser.getTableModel(this.getModelName());
        String [] primaryKey = tableModel.getPrimaryKeys();
        if(this.getModelName().equals(valueObject.getModelName())){
            for(int i = 0, j=0; i < primaryKey.length; i ++){
                String temp = primaryKey[primaryKey.length-i-1].substring(primaryKey[primaryKey.length-i-1].indexOf(".") + 1);
                String otherValue = valueObject.getString(temp);
                String thisValue = getString(temp);
                if(otherValue == null)
                    return bRet;
                if(otherValue.equals(thisValue)){
                    // i and j advance together while keys match, so bRet turns true at the first
                    // match and stays true unless a later key returns early.
                    if(i == j){
                        bRet = true;
                        j++;
                    }
                }
                else
                    return bRet;
            }
        }
        return bRet;
    }

    /**
     * Once computed, the hash is kept, so later changes to key values do not change what is
     * returned.
     */
    public int hashCode(){
        if(-1 == m_hashcode){
            TableModel tableModel = ModelXmlParser.getTableModel(this.getModelName());
            String [] primaryKey = tableModel.getPrimaryKeys();
            String temp = primaryKey[0].substring(primaryKey[0].indexOf(".") + 1);
            
            // Seeded with the hash of the first key's column name rather than its value; the loop
            // then XORs in the values of keys from position length-2 down to 0. With keys [T.A,
            // T.B] the result is "A".hashCode() ^ getString("A").hashCode().
            m_hashcode = temp.hashCode();
            for(int i = 1; i < primaryKey.length; i ++){
                String temp1 = primaryKey[primaryKey.length-i-1].substring(primaryKey[primaryKey.length-i-1].indexOf(".") + 1);
                m_hashcode ^= this.getString(temp1).hashCode();
            }
        }
        return m_hashcode;
    }
    /**
     * A non-ValueObject argument gives -1. Rows of different models order by model name. Rows of
     * the same model order by the string made by joining key values from last key to first: keys
     * [T.A, T.B] with A="1" and B="23" give "231".
     */
    public int compareTo(Object o){
    	int iRet = -1;
    	ValueObject valueObject = null;
        if(o instanceof ValueObject){
            valueObject = (ValueObject)o;
        }else{
            return iRet;
        }
        if(this.getModelName().equals(valueObject.getModelName())){
        	TableModel tableModel = ModelXmlParser.getTableModel(this.getModelName());
        	String [] primaryKey = tableModel.getPrimaryKeys();	         
			String thisKey = "";
			String otherKey = "";
			for(int i = 0; i < primaryKey.length; i ++){
				String temp = primaryKey[primaryKey.length-i-1].substring(primaryKey[primaryKey.length-i-1].indexOf(".") + 1);
				// Joined with no separator, and string concatenation turns a null value into
				// "null".
				thisKey = thisKey + getString(temp);
				otherKey = otherKey + valueObject.getString(temp);
			}
			iRet = thisKey.compareTo(otherKey);
        }else{
        	iRet = this.getModelName().compareTo(valueObject.getModelName());
        }
        return iRet;
    }
}
