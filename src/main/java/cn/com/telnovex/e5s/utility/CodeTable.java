/*
 * Caches code tables grouped by code type: addCodeItem appends CodeItem objects to a per-type list
 * in the order they arrive, and each lookup method scans that list from the front. getCodesGroup
 * filters by the n1..n8 fields through equals, getCodeItem and getCodeItemByNo return the first
 * item that matches an ID or a number, and getSubCodeListByFather collects the children of a
 * parent number. The map is shared state, and getCodes and getCode hand out the stored list and
 * map themselves, so changes a caller makes to them alter the table.
 */
package cn.com.telnovex.e5s.utility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 代码表类.
 * 保存从数据库读取的代码表，以便快速使用代码内容
 *
 */

public class CodeTable implements Serializable
{
    /**
     * Maps each code type to an ArrayList of CodeItem. Duplicates are kept, and lookups see items
     * in insertion order.
     */
    private HashMap codeTable = null;

    public CodeTable() {
        codeTable = new HashMap();
    }

    /**
     * 保存某代码项
     *
     * @param   codeType       代码表的主键.
     * @param   codeItem       代码项内容.
     */

    public void addCodeItem(String codeType, CodeItem codeItem)
    {
        // The first item of a new type creates its list and later items append to it, so no type
        // ever maps to an empty list.
        Collection codeItems = (Collection) codeTable.get(codeType);
        if (codeItems == null) {
            codeItems = new ArrayList();
            codeItems.add(codeItem);
            codeTable.put(codeType, codeItems);
        } else {
            codeItems.add(codeItem);
        }
    }
    /**
     * 获取所有代码项
     *
     * @param   codeType       代码表的主键.
     */
    public Collection getCodes(String codeType)
    {
        // Returns the stored list itself, or null for an unknown type.
        return (Collection) codeTable.get(codeType);
    }

    /**
     * Operator precedence makes this (n1 non-empty and coden1 equals n1 and equ is "1") or (n1
     * non-empty and coden1 non-null and different and equ is "0"). For example, n1 "A" against "A"
     * with equ "1" is true, and against "B" with equ "0" is true. A null or empty n1 is always
     * false.
     */
    protected boolean equals(String n1, String coden1, String equ){
        if(
            (n1!=null && !n1.equals("")) &&
             (coden1!=null && coden1.equals(n1)) && equ.equals("1") ||
             (n1!=null && !n1.equals("")) &&
             (coden1!=null && !coden1.equals(n1)) && equ.equals("0")
    ){
             return true;
          }
          else
             return false;
    }

    /**
     * 根据n1至n8条件获取代码项
     *
     * @param   codeType       代码表的主键.
     */
    public Collection getCodesGroup(String codeType,String n1,String n2,String n3,String n4,String n5,String n6,String n7,String n8,String equ)
    {
        // An unknown type gives null here, while getSubCodeListByFather returns an empty list for
        // the same case.
        Collection c=(Collection)codeTable.get(codeType);
        if(c==null)return null;
        ArrayList temp=new ArrayList();
        Iterator itr= c.iterator();
        CodeItem item;
        while(itr.hasNext()){
            item=(CodeItem)itr.next();
            // An item is added once if any of n1..n8 matches.
            if(equals(n1,item.getN1(),equ))temp.add(item);
            else if(equals(n2,item.getN2(),equ))temp.add(item);
            else if(equals(n3,item.getN3(),equ))temp.add(item);
            else if(equals(n4,item.getN4(),equ))temp.add(item);
            else if(equals(n5,item.getN5(),equ))temp.add(item);
            else if(equals(n6,item.getN6(),equ))temp.add(item);
            else if(equals(n7,item.getN7(),equ))temp.add(item);
            else if(equals(n8,item.getN8(),equ))temp.add(item);
        }
        // With equ "1", an item is kept when any non-empty criterion equals its field. Null or
        // empty criteria never select anything.
        return temp;

    }

    /**
     * 根据代码id号获取代码编号
     *
     * @param   codeType       代码表的主键.
     * @param   codeID         代码项的主键.
     *
     * @return  String     代码编号.
     */
    public String getCodeNo(String codeType, String codeID)
    {
        CodeItem item=getCodeItem(codeType,codeID);
        if(item!=null)
            return item.getCodeNo();
        else
            return null;
    }
    
    public CodeItem getCodeItem(String codeType, String codeID)
    {
    	Collection c = (Collection) codeTable.get(codeType);
        if (c == null) {
            return null;
        }

        Iterator codeItems = c.iterator();
        CodeItem item;
        while (codeItems.hasNext()) {
            item = (CodeItem) codeItems.next();
            // The first match is returned. Every stored item must have a non-null code ID, or this
            // throws NullPointerException.
            if (item.getCodeID().equals(codeID))
                return item;
        }
        return null;
    }

    public ArrayList getSubCodeListByFather(String codeType, String fatherNo){
        ArrayList sub=new ArrayList();

        Collection c = (Collection) codeTable.get(codeType);
        if (c == null) {
            return sub;
        }

        Iterator codeItems = c.iterator();
        CodeItem item;
        while (codeItems.hasNext()) {
            item = (CodeItem) codeItems.next();
            // Items without a father number are skipped, so a null fatherNo matches nothing.
            if (item.getFatherNo() != null && item.getFatherNo().equals(fatherNo))
                sub.add(item);
        }
        return sub;
    }

    public CodeItem getCodeItemByNo(String codeType, String codeNo){
         Collection c = (Collection) codeTable.get(codeType);
        if (c == null) {
            return null;
        }

        Iterator codeItems = c.iterator();
        CodeItem item;
        while (codeItems.hasNext()) {
            item = (CodeItem) codeItems.next();
            // The first match wins. Stored items need a non-null code number here, or this throws.
            if (item.getCodeNo().equals(codeNo))
                return item;
        }
        return null;
    }

    public Map getCode() {
      return codeTable;
    }
}
