/*
 * Describes the columns of a table as parallel public arrays, where index i in each array refers
 * to the same column, and looks up a column's index by name.
 */
package cn.com.telnovex.leostudio.database;

/**
 * <p> Title: JLib
 * <p> Description: 数据表头结构，数据表字段结构描述                     
 */
public class TableHeader
{
    /** 字段名称 */
    public String[] fieldNames = null;
    /** 字段数据类型 */
    public int[] dataTypes = null;
    /** 字段数据长度 */
    public int[] valuesLength = null;
    /** 字段是否允许为空 */
    public boolean[] allowNull = null;

    /** 在当前TableHeader中，字段名称的位置。
     *  比较时不区分大小写。如fieldName="field"和
     *  fieldName="Field"是一致的。
     *  @param fieldName 字段名
     *  @return 位置。如果不存在字段名，则返回-1。
     */
    public int getFiledPos(String fieldName)
    {
        // A null or empty name, or a header with no names set, yields -1, the same result as an
        // absent field.
        if (fieldName==null||
            fieldName.length()==0||
            this.fieldNames==null)
            return -1;
        int pos = -1;
        // The first case-insensitive match wins, so with duplicate names the lower index is
        // returned.
        for (int i = 0; i < this.fieldNames.length; i++)
        {
            if (this.fieldNames[i].equalsIgnoreCase(fieldName))
            {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /** 得到表中字段的个数*/
    public int length()
    {
        // Returns -1 when no field names have been set, which is distinct from a header with zero
        // fields.
        if (this.fieldNames==null)
            return -1;
        return this.fieldNames.length;
    }

    //数据类型
    public static int  NUM = 1;
    public static int  STR =2;

}
