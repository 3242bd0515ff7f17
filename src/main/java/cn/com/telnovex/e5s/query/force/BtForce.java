/*
 * Builds a base-ratio table for one metric. The constructor pairs each new row of that metric with
 * the old row at the same index, divides value by base value to get a rate, and keeps the rows
 * sorted by rate from highest to lowest. btForce then puts the header names, the rows and a
 * summary sentence into one map. The summary treats the first row as largest and the last as
 * smallest, so it depends on that sort.
 */
package cn.com.telnovex.e5s.query.force;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BtForce {
  private ForceData forceData = new ForceData();
  private String facet = "";
  private String groupBy = "";
  private Map perHm = new HashMap();
  private List checkDataList = new ArrayList();
  public BtForce(String groupBy, String facet, ForceData forceData) {
    this.setGroupBy(groupBy);
    this.setFacet(facet);
    this.setForceData(forceData);
    // This must run after setFacet, since the row filter compares each row's metric with facet.
    this.addCheckDataList(forceData.getDataHM());
  }

  public HashMap btForce() {
    HashMap hm = new HashMap();
    // If groupBy and facet are the same string, the metric name overwrites the header name under
    // that key.
    hm.put(groupBy, forceData.getFacetValueName("groupby", groupBy));//表头栏目
    hm.put(facet, forceData.getFacetValueName("metric", facet));
    hm.put("dataList", getCheckDataList());
    // getResStr reads the first and last rows, so an empty list gets an empty summary instead of
    // an IndexOutOfBoundsException.
    String resStr = getCheckDataList().isEmpty() ? "" : getResStr();
    hm.put("resStr", resStr);
    return hm;
  }

  public String getResStr() {
    // With one row, the same entry is named as both largest and smallest.
    Map tmpMap1 = (Map) this.getCheckDataList().get(0);//基比第一
    Map tmpMap2 = (Map) this.getCheckDataList().get(this.getCheckDataList().size()-1);//基比最后一位

    String tmpStr = new StringBuilder("通过对[").
        append(forceData.getFacetValueName("metric", facet)).
        append("]的基比分析,得到各时间阶段的增长情况如上表所示: [").
        append(forceData.
               getFacetValueName(this.groupBy, (String) tmpMap1.get(this.groupBy))).
        append("]的基比值最大,是<font color='red'> ").append(tmpMap1.get("rate")).
        append(" </font>,[").
        append(forceData.
               getFacetValueName(this.groupBy, (String) tmpMap2.get(this.groupBy))).
        append("]的基比值最小,是<font color='red'> ").append(tmpMap2.get("rate")).
        append(" </font>.").toString();

    return tmpStr;
  }

  public void addCheckDataList(Map dataHM) {

    // New and old rows are matched by position, so the old list must be at least as long as the
    // new one and in the same order.
    ArrayList newDataList = (ArrayList) dataHM.get(Content.DATA_NEW);
    ArrayList oldDataList = (ArrayList) dataHM.get(Content.DATA_OLD);
    ArrayList tmpList = new ArrayList();
    Map tmpMap = new HashMap();
    for (int i = 0; i < newDataList.size(); i++) {
      Map tmp = (Map) newDataList.get(i);
      if (facet.equals(tmp.get(Content.INDEX_NAME))) { //判断是否是当前选择的指标
        tmpMap.putAll(tmp);
        String value = (String) ((Map) newDataList.get(i)).get("value");
        String forceValue = (String) ((Map) oldDataList.get(i)).get("value");
        String rate = "";
        // A zero on either side gives rate "0", which avoids dividing by zero; otherwise value 150
        // over base 100 passes 1.5 to getPercentStr. Non-numeric values throw
        // NumberFormatException.
        if (Double.parseDouble(forceValue) == 0 ||
            Double.parseDouble(value) == 0) {
          rate = "0";
        }
        else {
          rate = DevForce.getPercentStr(Double.parseDouble(value) /
                                        Double.parseDouble(forceValue));
        }
        tmpMap.put(Content.FORCE_VALUE, forceValue);
        tmpMap.put("rate", rate);
        tmpList.add(tmpMap);
        // A fresh map for each row keeps the added rows from sharing one map.
        tmpMap = new HashMap();
      }

    }
    checkDataList = new ArrayList();

    checkDataList.addAll(this.sortForList(tmpList));
  }

  public ArrayList sortForList(ArrayList dataList) {
    //按基比值从大到小排序
    for (int x = 0; x < dataList.size(); x++) {
      for (int y = 0; y < x; y++) {
        // Entry x is read again on every y because a swap replaces it with the smaller map.
        Map tmpMap1 = (Map) dataList.get(x);
        Map tmpMap2 = (Map) dataList.get(y);
        double d1 = Double.parseDouble(DevForce.getDoubleStr( (String) tmpMap1.get("rate")));
        double d2 = Double.parseDouble(DevForce.getDoubleStr( (String) tmpMap2.get("rate")));
        if (d1 > d2) {
          Map tmpMap3 = new HashMap();
          tmpMap3.putAll(tmpMap2);
          dataList.set(y, tmpMap1);
          dataList.set(x, tmpMap3);
        }
      }
    }
    return dataList;
  }

  public ForceData getForceData() {
    return forceData;
  }

  public void setForceData(ForceData forceData) {
    this.forceData = forceData;
  }

  public String getFacet() {
    return facet;
  }

  public void setFacet(String facet) {
    this.facet = facet;
  }

  public List getCheckDataList() {
    return checkDataList;
  }

  public void setCheckDataList(List checkDataList) {
    this.checkDataList = checkDataList;
  }

  public String getGroupBy() {
    return groupBy;
  }

  public void setGroupBy(String groupBy) {
    this.groupBy = groupBy;
  }

  public Map getPerHm() {
    return perHm;
  }

  public void setPerHm(Map perHm) {
    this.perHm = perHm;
  }

  public void addPerHm(String key,Object value){
    perHm.put(key,value);
  }

}
