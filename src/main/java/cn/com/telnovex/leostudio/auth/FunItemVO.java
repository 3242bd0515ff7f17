/*
 * Serializable holder for one function row of SYS_FUNITEM, as filled by FunItemsCache and read by
 * the function trees. Its string fields default to "", levelno to 0 and isleaf to "0", so an item
 * counts as non-leaf until setIsleaf says otherwise.
 */
package cn.com.telnovex.leostudio.auth;

import java.io.Serializable;

/**
 * <p>功能定义数据库信息实体类</p>
 */

public class FunItemVO implements Serializable {

  /**
   * 表的内码
   */
  private String funid = "";
  /**
   * 服务内码
   */
  private String serviceid = "";
  /**
   * 功能名称-显示
   */
  private String funname = "";
  /**
   * 功能状态
   */
  private String state = "";
  /**
   * 是否为菜单
   */
  private String ismenu = "";
  /**
   * 备注
   */
  private String remark = "";
  /**
   * 层次
   */
  private int levelno = 0;
  /**
   * 父功能ID
   */
  private String fatfunid = "";
  /**
   * 是否为叶子功能
   */
  private String isleaf = "0";
  /**
   * 所属子系统
   */
  private String subsys = "";

  /**
   * Leaves every field at its default: empty strings, levelno 0, isleaf "0".
   */
  public FunItemVO() {
  }
  /**
   * @param funid
   * @param serviceid
   * @param funname
   * @param state
   * @param ismenu
   * @param remark
   * @param levelno
   * @param fatfunid
   */
  public FunItemVO(String funid, String serviceid, String funname,String state, String ismenu, String remark, int levelno, String fatfunid) {
    // isleaf and subsys are not parameters, so an item built here, as FunItemsCache does, keeps
    // isleaf "0" and subsys "".
    this.funid = funid;
    this.serviceid = serviceid;
    this.funname = funname;
    this.state = state;
    this.ismenu = ismenu;
    this.remark = remark;
    this.levelno = levelno;
    this.fatfunid = fatfunid;
  }
  /**
   * Lists only the eight constructor fields and leaves out isleaf and subsys, e.g.
   * "FunItemVO[funid=01,serviceid=s1,funname=Main,state=1,ismenu=1,remark=,levelno=1,fatfunid=]".
   */
  public String toString(){

    StringBuffer sb = new StringBuffer("FunItemVO[");

    sb.append("funid=").append(funid);
    sb.append(",serviceid=").append(serviceid);
    sb.append(",funname=").append(funname);
    sb.append(",state=").append(state);
    sb.append(",ismenu=").append(ismenu);
    sb.append(",remark=").append(remark);
    sb.append(",levelno=").append(levelno);
    sb.append(",fatfunid=").append(fatfunid);
    sb.append("]");

    return sb.toString();

  }
  public String getFunid() {
    return funid;
  }
  public String getFunname() {
    return funname;
  }
  public String getIsmenu() {
    return ismenu;
  }
  public String getRemark() {
    return remark;
  }
  public String getServiceid() {
    return serviceid;
  }
  public String getState() {
    return state;
  }
  public String getFatfunid() {
    return fatfunid;
  }
  /**
   * FunTree and FunGrantTree pass this value straight to addNode as the node level.
   */
  public int getLevelno() {
    return levelno;
  }
  public void setFunid(String s) {
    funid = s;
  }
  public void setFunname(String s) {
    funname = s;
  }
  public void setIsmenu(String s) {
    ismenu = s;
  }
  public void setRemark(String s) {
    remark = s;
  }
  public void setServiceid(String l) {
    serviceid = l;
  }
  public void setState(String s) {
    state = s;
  }
  public void setFatfunid(String s) {
    fatfunid = s;
  }
  public void setLevelno(int i) {
    levelno = i;
  }
 
  /**
   * FunGrantTree adds a node only when this returns exactly "0"; any other value, including null,
   * hides the item but not its children.
   */
  public String getIsleaf() {
  	return isleaf;
  }
  /**
   * @return Returns the subsys.
   */
  public String getSubsys() {
  	return subsys;
  }
  /**
   * @param isleaf The isleaf to set.
   */
  public void setIsleaf(String isleaf) {
  	// Null is accepted; FunGrantTree checks for null before comparing.
  	this.isleaf = isleaf;
  }
  /**
   * @param subsys The subsys to set.
   */
  public void setSubsys(String subsys) {
  	this.subsys = subsys;
  }
}
