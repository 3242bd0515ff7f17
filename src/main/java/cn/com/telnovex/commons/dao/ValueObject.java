/*
 * Map-backed record of one table row, keyed by column name, with conversions to and from JavaBeans
 * and other records. Equality and ordering come from the table's primary key columns, which are
 * looked up through ModelXmlParser by model name. Copies are made by clone or ConvertAnotherVO,
 * which carry the date and default fields along with the values. Bean conversions read or write
 * properties through Commons BeanUtils, either by the same name (lowercased unless isUpperCase is
 * set) or by the camel-case name from transPropertyName.
 */
package cn.com.telnovex.commons.dao;

import cn.com.telnovex.commons.dao.tablemodel.ContentModel;
import cn.com.telnovex.commons.dao.tablemodel.ModelXmlParser;
import cn.com.telnovex.commons.dao.tablemodel.TableModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;

public class ValueObject extends ContentModel implements Comparable {
    private transient int m_hashcode = -1;
    private String isChecked;
    private String temp;

    /**
     * Builds a copy with a new synchronized map holding the same value objects and a shallow clone
     * of the attribute list. Changing one copy's entries leaves the other's map alone, while
     * mutable values stay shared; any exception yields null.
     */
    public Object clone() {
        try {
            ValueObject vo = new ValueObject(modelName);
            Map values = Collections.synchronizedMap(new HashMap());
            Set keys = this.values.keySet();
            Iterator it = keys.iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                values.put(key, this.values.get(key));
            }
            vo.values = values;
            vo.modelAttrs = (ArrayList) modelAttrs.clone();
            vo.year = year;
            vo.month = month;
            vo.day = day;
            vo.defaultDouble = defaultDouble;
            vo.defaultInt = defaultInt;
            vo.isChecked = this.isChecked;
            return vo;
        } catch (Exception ex) {
            return null;
        }
    }
    /**
     * 清空valueobject中数据
     */
    public void clear() {
        try {
            // Swaps in a fresh synchronized map instead of emptying the old one, so a reference to
            // the old map held elsewhere keeps its entries; the model attributes are untouched.
            values = Collections.synchronizedMap(new HashMap());
        } catch (Exception e) {

        }
    }

    public ValueObject(String valueObjectName) {
       super(valueObjectName);

   }





  /**
   * 判断valueObject是否为空：没有任何属性的值非空时返回true
   * @return
   */
  public boolean isNull(){
    //当类中某个属性的值不为空时，就不是NULL类型
    boolean ifNull = true;
      // An empty map also counts as null, so {A: " ", B: null} and {} both give true, and a single
      // non-blank value gives false.
      if(this == null || values == null || values.isEmpty()){//空值
          ifNull = true;
      }
     Iterator vs = values.values().iterator();
      while(vs.hasNext()){
          Object v = vs.next();
          if(v != null && !v.toString().trim().equals("")){
              ifNull = false;
              break;
          }
      }
      return ifNull;
  }


  public boolean equals(Object o) {
    // Equality means compareTo returns 0, so two records of one model with equal key values are
    // equal even when other columns differ.
    if (compareTo(o) == 0)
      return true;
    else
      return false;

  }

  /**
   * Returns 0 only for the same model with matching keys; another model is ordered by model name;
   * another type or a table without primary keys gives -1.
   */
  public int compareTo(Object o) {

    int iRet = -1;
    if (this == o) {
      return 0;
    }

    if (o instanceof ValueObject) {
      ValueObject valueObject = (ValueObject) o;

      if (getModelName().equals(valueObject.getModelName())) {
        TableModel tableModel = ModelXmlParser.getTableModel(this.getModelName());
        String primaryKey[] = tableModel.getPrimaryKeys();
        String thisKey = "";
        String otherKey = "";
        // Because -1 is returned even for identical keys, such records are unequal under equals
        // unless they are the same instance.
        if (primaryKey == null || primaryKey.length == 0) {
          return -1;
        }
        for (int i = 0; i < primaryKey.length; i++) {
          String primarykey = primaryKey[i];
          // The text after the first '.' is the column name, so "T.ID" reads ID and a name without
          // a dot is used whole; the keys ID=5 and SEQ=2 join as "5.2.".
          String temp = primarykey.substring(primarykey.indexOf(".") + 1);
          thisKey += getString(temp);
          thisKey += ".";
          otherKey += valueObject.getString(temp);
          otherKey += ".";
        }
        iRet = thisKey.compareTo(otherKey);
      } else {
        iRet = getModelName().compareTo(valueObject.getModelName());
      }

    }
    return iRet;
  }

  public ValueObject ConvertAnotherVO(ValueObject convertToVO) {
    return ConvertAnotherVO(convertToVO, new ArrayList());
  }

  public ValueObject ConvertAnotherVO(ValueObject convertToVO,
                                      ArrayList egnoreAttrs) {
    try {
      if (egnoreAttrs == null) {
        egnoreAttrs = new ArrayList();
      }
      Map convertToVOValues = convertToVO.getValues();
      ArrayList convertToVOModelAttrs = convertToVO.getModelAttrs();
      if (convertToVOValues == null) {
        convertToVOValues = Collections.synchronizedMap(new HashMap());
      }
      Set keys = this.values.keySet();
      Iterator it = keys.iterator();
      while (it.hasNext()) {
        String key = (String)it.next();
        // A value is copied only when its key is one of the target's model attributes and is not
        // in egnoreAttrs; other entries in the target stay as they were.
        for (int i = 0; i < convertToVOModelAttrs.size(); i++) {
          if (egnoreAttrs.contains(key)) {
            continue;
          }
          else if (convertToVOModelAttrs.get(i).equals(key)) {
            convertToVOValues.put(key, this.values.get(key));
          }
        }
      }
      // The target is changed in place and returned; on any exception null is returned and the
      // target may be partly filled.
      convertToVO.values = convertToVOValues;
      convertToVO.year = this.year;
      convertToVO.month = this.month;
      convertToVO.day = this.day;
      convertToVO.defaultDouble = this.defaultDouble;
      convertToVO.defaultInt = this.defaultInt;
      return convertToVO;
    } catch (Exception ex) {
      return null;
    }
  }

  public void ConverFromBean(Object obj) {
    ConverFromBean(obj, false);
  }

  public void ConverFromBean(Object obj, boolean isUpperCase) {

    try{
       Map attriMap = PropertyUtils.describe(obj);
       List keys = getModelAttrs();
       int length = keys.size();
       for(int i=0;i<length;i++){
         String key = (String)keys.get(i);
         Object value = attriMap.get(key);
         // Unless isUpperCase is set, the lowercased key replaces the first lookup, so a column
         // USER_ID reads the bean property user_id.
         if(!isUpperCase){
           value = attriMap.get(key.toLowerCase());
         }
         // A null or missing property leaves any existing value for that column in place.
         if(value !=null ){
           values.put(key,value );
         }
       }
     }
     catch(Exception ex){
       // A failure is printed, and columns copied before it stay set.
       ex.printStackTrace();
     }
  }

  /**
   * 将pojo bean类转换到ValueObject类中
   * pojo bean为驼峰类型，而此类与此相反
   * @param obj
   */
  public void ConverFromPojoBean(Object obj){
      try{
          Map attriMap = PropertyUtils.describe(obj);
          List keys = getModelAttrs();
          int length = keys.size();
          for(int i=0;i<length;i++){
            String key = (String)keys.get(i);
            // A column USER_NAME reads the bean property userName; a null property leaves the
            // column unchanged.
            Object value = attriMap.get(transPropertyName(key));
            if(value !=null ){
              values.put(key,attriMap.get(transPropertyName(key)) );
            }
          }
        }
        catch(Exception ex){
          ex.printStackTrace();
        }
  }


  public Object ConvertAnotherBean(Object obj) {
    return ConvertAnotherBean(obj, false);
  }

  /**
   * Every non-null value goes through String.valueOf and a null value stays null; a property that
   * fails is printed and skipped.
   */
  public Object ConvertAnotherBean(Object obj, boolean isUpperCase) {

    Iterator it = values.keySet().iterator();
     while (it.hasNext()) {
       String key = (String) it.next();

       try {
         // BeanUtils converts the string to the property's type; keys are lowercased unless
         // isUpperCase is set.
         BeanUtils.
             setProperty(obj, isUpperCase ? key : key.toLowerCase(),
                         values.get(key) == null ? null : String.valueOf(values.get(key)));

       }
       catch (Exception ex1) {
         ex1.printStackTrace();
       }
     }
    return obj;
  }

  public Object ConvertAnotherPojoBean(Object obj) {

    Set keys = values.keySet();
    Iterator it = keys.iterator();
    while(it.hasNext()){
        String key = (String) it.next();

        try{
            // The raw value is set without conversion, so a type mismatch or a missing property is
            // skipped silently.
            PropertyUtils.setSimpleProperty(obj,transPropertyName(key),values.get(key));

        }
        catch (Exception ex1) {
        }
    }
    return obj;
  }

  public static ArrayList ConvertAnotherVOList(ArrayList convertFromVOList,
                                               ValueObject convertToVO,
                                               ArrayList egnoreAttrs) {
    try {

      if (egnoreAttrs == null) {
        egnoreAttrs = new ArrayList();
      }
      ArrayList convertedVOList;
      // A null or empty source list gives null rather than an empty list.
      if ( (convertFromVOList == null) || (convertFromVOList.size() == 0)) {
        return null;
      }
      else {
        convertedVOList = new ArrayList();
        ValueObject convertToVOTem = null;
        for (int i = 0; i < convertFromVOList.size(); i++) {
          ValueObject convertFromVO = (ValueObject) convertFromVOList.get(i);
          // Each element fills its own clone of convertToVO, so the template itself is left
          // unmodified.
          convertToVOTem = convertFromVO.ConvertAnotherVO( (ValueObject)
              convertToVO.clone(), egnoreAttrs);
          convertedVOList.add(convertToVOTem);
        }
      }
      return convertedVOList;
    }
    catch (Exception ex) {
      return null;
    }
  }

  public String getIsChecked(){
    return this.isChecked;
  }
  public String getTemp(){
      return this.temp;
  }
  public void setIsChecked(String isChecked){
      this.isChecked = isChecked;
  }
  public void setTemp(String temp){
      this.temp = temp;
  }

  // converts a field name like ABC_DEF into the camel case property name abcDef
  private String transPropertyName(String daoFieldName){
      if(daoFieldName == null){
          return null;
      }
      // Lowercases first, then uppercases the letter after each underscore and drops the
      // underscores: "ABC_DEF" becomes "abc_def", then "abc_Def", then "abcDef".
      daoFieldName = daoFieldName.toLowerCase();
      Pattern p = Pattern.compile("_.");
      Matcher m = p.matcher(daoFieldName);
      boolean result = m.find();
      int i=0;
      while(result){
          i++;
          for(int j=0;j<=m.groupCount();j++){
              // groupCount is 0 for this pattern, so the inner loop runs once per match; the
              // matched text, e.g. "_d", is used as a regex and its first occurrence is replaced.
              daoFieldName = daoFieldName.replaceFirst(m.group(), m.group().toUpperCase());
          }
          result = m.find();
      }

      // A trailing underscore has no following character to match, so it is simply removed, e.g.
      // "A_" gives "a".
      return daoFieldName.replaceAll("_","");
  }
}
