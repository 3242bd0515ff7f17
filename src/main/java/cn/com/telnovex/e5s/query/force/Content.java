/*
 * String keys and type codes shared by the force classes. BtForce reads rows under DATA_NEW and
 * DATA_OLD, filters them by INDEX_NAME and stores each base value under FORCE_VALUE.
 */
package cn.com.telnovex.e5s.query.force;

public class Content {
  //角度类型编号
  public static final String ANGEL_TYPE = "1";
  //指标类型编号
  public static final String INDEX_TYPE = "2";
  //指标名称key
  public static final String INDEX_NAME = "metric";
  //取值方法后缀
  public static final String VALUE_SUM = "_sum";
  // newDataList 代码前缀
  public static final String DATA_NEW = "newSet";
  // oldDataList 代码前缀
  public static final String DATA_OLD = "oldSet";
  //lastDate 数据区间key
  public static final String DATE_BEGIN_ID = "dateBeginId";
  public static final String DATE_END_ID = "dateEndId";
  public static final String DATE_BEGIN = "dateBegin";
  public static final String DATE_END = "dateEnd";
  public static final String FORCE_VALUE = "forceValue";

  public final static String[] PARATP = {"4", "8", "9", "10", "11", "12", "13", "14"};
}
