/*
 * Describes a query for the data partitions the user may manage. execute fetches UserMgr from the
 * EJB factory singleton and writes a debug line. dataPartList is filled only through its setter or
 * by test. getDescription reports the list's length.
 */
package cn.com.telnovex.e5s.admin.command;

import cn.com.telnovex.e5s.admin.valueobject.DataPartView;
import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.EJBFactory;

import java.util.ArrayList;

import org.apache.log4j.Category;

public class GetAllDataPartationCmd extends CommandBase {

  Category cat = Category.getInstance(
      "cn.com.telnovex.e5s.fundcollection.command.GetAllDataPartationCmd ");
  public GetAllDataPartationCmd() {

  }

  /**
   * Only GeneralException can arise here, and no method is called on the UserMgr obtained.
   */
  public void execute() throws GeneralException {
    try {
      EJBFactory ejbFactory = EJBFactory.getSingleton();
      ejbFactory.getUserMgr();
      cat.debug(
    "\n\n start to make 获得所有数据分区 here add by jdoe");
    }
    catch (GeneralException ge) {
      throw ge;
    }

  }

  public boolean isReadyToCallExecute() {
    return true;
  }

  private int AUDITLEVEL = BusinessConstant.OTHERLEVEL;

  /**
   * Reports the list length, for example 6 after test, so dataPartList must be non-null when this
   * is called.
   */
  public String getDescription() {
    return "获得所有数据分区 :结果长度=" +
        dataPartList.size() + "\n";
  }

  /**
   * Fills six entries, where i from 0 to 5 gives ids "00" to "05" and names "datapart 0" to
   * "datapart 5".
   */
  public void test(){
    dataPartList = new ArrayList();
    for(int i=0;i<6;i++){
      DataPartView data = new DataPartView();
      data.setDataPartId("0"+i);
      data.setDataPartName("datapart "+i);
      dataPartList.add(data);
    }
  }

  public void setDataPartList(ArrayList dataPartList) {
    this.dataPartList = dataPartList;
  }

  public ArrayList getDataPartList() {
    return dataPartList;
  }


  private ArrayList dataPartList;

  public String getModuleName() {
    return "系统管理";
  }

  public String getCommandName() {
    return "查询用户可管理的所有的数据分区";
  }

  public int getAuditLevel() {
    return BusinessConstant.QUERYLEVEL;
  }

}
