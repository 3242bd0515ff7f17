/*
 * Provides account calculations and lookups for insurance records. It computes interest and late
 * fees from a day count that treats every month as 30 days, and it derives settlement years. It
 * maps insurance-type codes to table names, runs small JDBC queries against the UT, PS, CODE,
 * UTISTP, WAGECR and DATAPARTITION tables, and reads configured values through ParameterAccess.
 * Some queries use a Connection passed in by the caller and leave it open; others open one from
 * the instance's DBConnectionMgr and close it themselves. Table-parameter getters write lookup
 * keys into one shared Hashtable on the instance, so keys set by one call stay in place for later
 * calls on the same object.
 */
package cn.com.telnovex.e5s.utility;

import cn.com.telnovex.e5s.constant.AccountConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.parameter.ParameterAccess;
import cn.com.telnovex.frame.utility.DateStyle;
import cn.com.telnovex.frame.valueobject.UserView;

import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

import org.apache.log4j.Category;

/**
 * <p>Title:基础数据的获取</p>
 * <p>Description: 提供基础数据的获取德功能</p>
 */
public class AccountUtil {
	//数据权限
	public static final String ALL = "all";
	public static final String DATAPART = "dataPartID";
	public static final String UNIT = "unitID";
	public static final String COLLECTION = "collection";
	public static final String CONSIGN = "consign";
	public static final String UPACCOUNT = "upaccount";

	//解释名称
	public static final String SETTLEYEARLY = "settleyear";
	public static final String SHIFTIN = "shiftin";
	public static final String SETTLE = "settle";
	public static final String ACCOUNTSTASTICS = "AccountStastics";
	public static final String PSACCOUNTSTASTICS = "PsAccountStastics";
	
	//统计表
	public static final String REDCONTOL="RedControl";
	/**
	 * The escaped backslashes make this value the directory c:\temp\ with a trailing separator, so
	 * a file name can be appended directly.
	 */
	public static final String FILEPATH ="c:\\temp\\";
	
	
	  /**
	   * Holds lookup keys for the table-parameter getters. Those getters add keys with put and
	   * never remove them, so the keys build up across calls until getRationSettleStandard
	   * replaces the whole table.
	   */
	  private Hashtable hs   = null;
	  /**
	   * Supplies connections only to the methods that take no Connection argument (getUintType,
	   * getUnitInjuredLevel, getBirthDay, getUnitOfPers). Each of those methods closes its
	   * connection in a finally block.
	   */
	  private DBConnectionMgr    dbConn = null;

	  private String joinInsurance = "";

	  /**
	   * Logs SQL errors and failures to close statements. In most methods a close failure is
	   * logged and then ignored.
	   */
	  private Category cat = null;
	  
	  /**
	   * Each instance gets its own connection manager and its own criteria table, so criteria put
	   * in by one instance never reach another.
	   */
	  public AccountUtil() throws GeneralException{
	    dbConn = new DBConnectionMgr();
	    hs     = new Hashtable();
	  
	    cat = Category.getInstance(AccountUtil.class.getName());
	  }
	  
	  /**
	   * Each of these getters returns the named simple parameter as a raw string. Callers do any
	   * numeric parsing, as calcCurrYearIntrests does with its rate.
	   */
	  public String getCurrentInterestRate(){
		  return ParameterAccess.getSimpleParameter("CurrentInterestRate");
	  }
	  public String getThreeMonthInterestRate(){
		  return ParameterAccess.getSimpleParameter("ThreeMonthInterestRate");
	  }
	  public String getMassMedicalAssistPayMoney(){
		  return ParameterAccess.getSimpleParameter("MassMedicalAssistPayMoney");
	  }
	  public String getMedicalSettleStartDate(){
		  return ParameterAccess.getSimpleParameter("MedicalSettleStartDate");
	  }
	  public String getMedicalSettleEndDate(){
		  return ParameterAccess.getSimpleParameter("MedicalSettleEndDate");
	  }
	  public String getOneOffPayMoney(){
		  return ParameterAccess.getSimpleParameter("OneOffPayMoney");
	  }
	  /**
	   * 判断是否为闰年
	   * @param sYear String 年份
	   * @return boolean  是闰年 true 否则 false
	   */
	  private boolean isLeapYear(String sYear) {
	    boolean sFlag = false;

	    int iYear = Integer.parseInt(sYear);

	    // Applies the Gregorian rule. For example, 2024 gives true, 1900 gives false (divisible by
	    // 100 but not by 400), and 2000 gives true. A non-numeric year makes parseInt throw
	    // NumberFormatException.
	    if (((iYear % 4 == 0) && (iYear % 100 != 0)) || (iYear % 400 == 0)) {
	      sFlag = true;
	    }

	    return sFlag;
	  }

	  /**
	   * 计算今年方式chargeaccount表中利息费
	   * @param startDate String 起始日期
	   * @param endDate String 结束日期
	   * @param rate String 当年利率
	   * @param principal double 当年本金
	   * @return double 当年利息费
	   */

	  public double calcCurrYearIntrests(String startDate, String endDate,
	                                     String rate, double principal) {

	    // Passing true counts both the start and end days in the 30-day-month count. For example,
	    // 2024-03-10 to 2024-05-20 gives 71 days.
	    int iDays=getDays(startDate,endDate,true);

	    //当年利息费
	    double curInterest = iDays * Double.parseDouble(rate) * 100 *
	        principal / 360;
	    // Rounds to two decimals. The formula already multiplies by 100, so the result is rounded
	    // to a whole number and then divided by 100. For example, 86 days at rate 0.0036 on
	    // principal 10000 gives 860, which becomes 8.6.
	    curInterest = new Long(Math.round(curInterest)).doubleValue() / 100;

	    return curInterest;

	  }

	  /*计算往年方式chargeaccount表中利息费
	   *
	   * 计算公式=计算月数 * 年利率* 本金/12
	   * */

	  public double calcLastYearIntrests(String startMonth, String endMonth,
	                                     String rate, double principal) {

	    // The month count comes from getMonths, which does not count the start month. For example,
	    // 6 months at rate 0.0225 on principal 1000 gives 6*0.0225*100*1000/12 = 1125, and
	    // rounding turns that into 11.25.
	    double lastInterest = getMonths(startMonth, endMonth) *
	        Double.parseDouble(rate) * 100 *
	        principal / 12;

	    lastInterest = new Long(Math.round(lastInterest)).doubleValue() / 100;

	    return lastInterest;

	  }

	  //获取相差月数
	  private int getMonths(String startMonth, String endMonth) {

	    // Only the start string's length picks the format, so both arguments must use the same
	    // format. Any length other than 6 or 7 leaves both counters at 0, and the method returns
	    // 0.
	    int iLen = startMonth.length();

	    int firstMonth = 0;
	    int secMonth = 0;

	    // Identical strings return 0 at once, before any parsing.
	    if (startMonth.equals(endMonth))
	      return 0;

	    if (iLen==7){//格式yyyy-MM
	      // Turns each month into one number, year*12+month, so subtracting works across a year
	      // change. For example, 2023-11 becomes 24287 and 2024-02 becomes 24290, which gives 3.
	      firstMonth = Integer.parseInt(startMonth.substring(0, 4)) * 12 + Integer.parseInt(startMonth.substring(5, 7));
	      secMonth = Integer.parseInt(endMonth.substring(0, 4)) * 12 + Integer.parseInt(endMonth.substring(5, 7));
	    }
	    else if (iLen==6){//格式yyyymm
	      firstMonth = Integer.parseInt(startMonth.substring(0, 4)) * 12 + Integer.parseInt(startMonth.substring(4, 6));
	      secMonth = Integer.parseInt(endMonth.substring(0, 4)) * 12 + Integer.parseInt(endMonth.substring(4, 6));
	    }

	    // The result is negative when the end month comes before the start month.
	    return (secMonth - firstMonth);

	  }

	  /**
	   * 计算相差日数 :
	   * @param startDate String
	   * @param endDate String
	   * @param isCalc boolean  是否计算头尾两日
	   * @return int
	   */
	  private int getDays(String startDate, String endDate,boolean isCalc) {

	    String startYear = "", startMonth = "", startDay = "";
	    String endYear = "", endMonth = "", endDay = "";

	    // Every slot holds 30, so each month counts as 30 days and a year counts as 360, which
	    // matches the /360 in calcCurrYearIntrests. The 18 slots allow end months shifted up to
	    // 18.
	    int[] days = {
	        30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30};

	    int[] months = { //起始日期从旧到新,共18月
	        1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18};

	    // Starts at 1 so that the start day itself is counted when isCalc is true, or at 0 when it
	    // is false.
	    int result = 1;

	    if (!isCalc)
	    	result = 0;

	    // The same date on both sides returns 1 (when counting both ends) or 0, and nothing is
	    // parsed.
	    if (startDate.equals(endDate))
	      return result;


	    // The start date's length picks the format, and the end date is assumed to use the same
	    // one. For any other length the parts stay empty, and parseInt throws
	    // NumberFormatException.
	    if (startDate.length()==8){ // 格式yyyymmdd
	      startYear = startDate.substring(0, 4);
	      startMonth = startDate.substring(4, 6);
	      startDay = startDate.substring(6, 8);

	      endYear = endDate.substring(0, 4);
	      endMonth = endDate.substring(4, 6);
	      endDay = endDate.substring(6, 8);
	    }
	    else if (startDate.length()==10){ // 格式yyyy-mm-dd
	      startYear = startDate.substring(0, 4);
	      startMonth = startDate.substring(5, 7);
	      startDay = startDate.substring(8, 10);

	      endYear = endDate.substring(0, 4);
	      endMonth = endDate.substring(5, 7);
	      endDay = endDate.substring(8, 10);

	    }

	    int iStartYear = Integer.parseInt(startYear);
	    int iStartMonth = Integer.parseInt(startMonth);
	    int iStartDay = Integer.parseInt(startDay);

	    int iEndYear = Integer.parseInt(endYear);
	    int iEndMonth = Integer.parseInt(endMonth);
	    int iEndDay = Integer.parseInt(endDay);

	    // 年份不同
	    if (iStartYear != iEndYear) {

	      // End months January to June move up by 12, so they come after the start month on one
	      // running month scale. For example, February of the next year becomes 14.
	      if (iEndMonth < 7) { // 下半年

	        iEndMonth += 12;
	      }

	      // Counts the days left in the start month. The slot index does not matter because every
	      // slot is 30. Worked through for 2023-11-15 to 2024-02-10: 1+(30-15)=16, the loop adds
	      // slots 11 and 12 to reach 76, and the end day 10 gives 86.
	      result += (days[iEndMonth - 1] - iStartDay);

	      // Adds 30 days for each whole month strictly between the start month and the (possibly
	      // shifted) end month.
	      for (int i = iStartMonth; i < iEndMonth -
	           1; i++) {
	        result += days[i];
	      }

	      result += iEndDay;

	      return result;
	    }

	    //同年同月
	    else if (startMonth.equals(endMonth)) {

	      // Within one month this is just the difference in days plus the base. For example, the
	      // 5th to the 20th gives 1+15=16.
	      result += (iEndDay - iStartDay);

	      return result;

	    }
	    else {

	      // For different months in the same year, the count is the rest of the start month, plus
	      // the whole months in between, plus the end day. For example, 03-10 to 05-20 gives
	      // 1+20+30+20=71.
	      result += (days[iEndMonth - 1] - iStartDay);

	      for (int i = iStartMonth; i < iEndMonth - 1; i++) {
	        result += days[i];
	      }

	      result += iEndDay;

	      return result;
	    }

	  }

	  /*计算结算年度
	   * 取样日期为7月到次年的6月
	   * */

	  public String getSettleYear(String sampleDate, boolean flag) {
	    // Reads the month from positions 5-7 and the year from 0-4, so sampleDate must start with
	    // yyyy-MM.
	    int sampleMonth = Integer.parseInt(sampleDate.substring(5, 7));
	    int sampleYear = Integer.parseInt(sampleDate.substring(0, 4));
	 
	    // The settlement start month is the first two characters of the MedicalSettleStartDate
	    // parameter, read as an integer. That parameter must therefore start with a two-digit
	    // month.
	    int settleStartMonth = Integer.parseInt(getMedicalSettleStartDate().substring(
	        0, 2));
	    String result = null;

	    // When flag is true, the calendar year is returned unchanged and the settlement rule is
	    // skipped.
	    if (flag)
	    	return new Integer(sampleYear).toString();
	    // Months before the start month belong to the previous settlement year. With a start month
	    // of 07, 2024-03 gives 2023 and 2024-09 gives 2024.
	    if (sampleMonth >= settleStartMonth) {
	      result = new Integer(sampleYear).toString();
	    }
	    else {
	      result = new Integer(sampleYear - 1).toString();
	    }
	    return result;
	  }

	  /**
	   * Uses exactly the same steps and results as getSettleYear for the same arguments.
	   */
	  public String getStartSettleYear(String sampleDate, boolean flag) {
		  

		    int sampleMonth = Integer.parseInt(sampleDate.substring(5, 7));
		    int sampleYear = Integer.parseInt(sampleDate.substring(0, 4));
		   
		    int settleStartMonth = Integer.parseInt(getMedicalSettleStartDate().substring(
		        0, 2));
		    String result = null;

		    if (flag)
		    	return new Integer(sampleYear).toString();
		    if (sampleMonth >= settleStartMonth) {
		      result = new Integer(sampleYear).toString();
		    }
		    else {
		      result = new Integer(sampleYear - 1).toString();
		    }
		    return result;
		  
	  }

	  /**
	   * 计算滞纳金
	   * @param startDate String
	   * @param endDate String
	   * @param principal double
	   * @return double
	   */
	  public double calcLastFee(String startDate, String endDate,
	                            double principal) {
		  
		//滞纳金比率=1/500  
	    double lastFeeRate = (double) 1 / (double) 500; 

	    // Both ends are counted in the 30-day-month count, so 2024-03-01 to 2024-03-10 gives 10
	    // days.
	    int betweenDays = getDays(startDate, endDate,true);

	    // The rate is 1/500 per day and the result is not rounded. For example, 10 days on 5000
	    // gives 10*0.002*5000 = 100.0.
	    return betweenDays * lastFeeRate * principal;

	  }

	  /**
	   * 根据“险种类型”及参数，返回相应的表名称
	   * @param insuCode String 险种类型
	   * @param sFlag String 取哪个表的标志 income=入账表，payout=付款表,shouldpay=应付表
	   * @return String
	   */
	  public String getDbName(String insuCode, String sFlag) {

	    // Returned when the flag is not one of the three known values, or when no insurance code
	    // matches.
	    String dbName = "";

	    if (sFlag.equals("income")) {
	      // Each comparison asks CodeManager for the type's code again, and the first match
	      // returns. The flag is compared with equals, so a null sFlag throws
	      // NullPointerException.
	      if (insuCode.equals(CodeManager.getInstance().getCodeNo(
	    		  AccountConstant.InsuranceTypeCode, AccountConstant.Medical)))
	        return "MACCIC";
	      else if (insuCode.equals(CodeManager.getInstance().getCodeNo(
	    		  AccountConstant.InsuranceTypeCode, AccountConstant.OfficerMedicalAssistance)))
	        return "OMAACCIC";
	      else if (insuCode.equals(CodeManager.getInstance().getCodeNo(
	    		  AccountConstant.InsuranceTypeCode, AccountConstant.Unemployed)))
	        return "UACCIC";
	      else if (insuCode.equals(CodeManager.getInstance().getCodeNo(
	    		  AccountConstant.InsuranceTypeCode, AccountConstant.Injured)))
	        return "IACCIC";
	      else if (insuCode.equals(CodeManager.getInstance().getCodeNo(
	    		  AccountConstant.InsuranceTypeCode, AccountConstant.ForAged)))
	        return "RACCIC";
	      else if (insuCode.equals(CodeManager.getInstance().getCodeNo(
	    		  AccountConstant.InsuranceTypeCode, AccountConstant.Generational)))
	        return "GACCIC";

	    }

	    // In the payout branch, Medical and OfficerMedicalAssistance both map to MACCTPM.
	    if (sFlag.equals("payout")) {
	      if (insuCode.equals(CodeManager.getInstance().getCodeNo(
	    		  AccountConstant.InsuranceTypeCode, AccountConstant.Medical)))
	        return "MACCTPM";
	      else if (insuCode.equals(CodeManager.getInstance().getCodeNo(
	    		  AccountConstant.InsuranceTypeCode, AccountConstant.OfficerMedicalAssistance)))
	        return "MACCTPM";
	      else if (insuCode.equals(CodeManager.getInstance().getCodeNo(
	    		  AccountConstant.InsuranceTypeCode, AccountConstant.Unemployed)))
	        return "UACCTPM";
	      else if (insuCode.equals(CodeManager.getInstance().getCodeNo(
	    		  AccountConstant.InsuranceTypeCode, AccountConstant.Injured)))
	        return "IACCTPM";
	      else if (insuCode.equals(CodeManager.getInstance().getCodeNo(
	    		  AccountConstant.InsuranceTypeCode, AccountConstant.ForAged)))
	        return "RACCTPM";
	      else if (insuCode.equals(CodeManager.getInstance().getCodeNo(
	    		  AccountConstant.InsuranceTypeCode, AccountConstant.Generational)))
	        return "GACCTPM";

	    }
	    // The shouldpay branch also covers Illness, and maps both RetiredMedical and
	    // ComplementarityMedical to SPARN.
	    if (sFlag.equals("shouldpay")) {
	      if (insuCode.equals(CodeManager.getInstance().getCodeNo(
	    		  AccountConstant.InsuranceTypeCode, AccountConstant.Medical)))
	        return "MPARN";
	      else if (insuCode.equals(CodeManager.getInstance().getCodeNo(
	    		  AccountConstant.InsuranceTypeCode, AccountConstant.OfficerMedicalAssistance)))
	        return "OMAARN";
	      else if (insuCode.equals(CodeManager.getInstance().getCodeNo(
	    		  AccountConstant.InsuranceTypeCode, AccountConstant.Illness)))
	        return "GMIARN";
	      else if (insuCode.equals(CodeManager.getInstance().getCodeNo(
	    		  AccountConstant.InsuranceTypeCode, AccountConstant.ForAged)))
	        return "RPARN";
	      else if (insuCode.equals(CodeManager.getInstance().getCodeNo(
	    		  AccountConstant.InsuranceTypeCode, AccountConstant.Unemployed)))
	        return "UPARN";
	      else if (insuCode.equals(CodeManager.getInstance().getCodeNo(
	    		  AccountConstant.InsuranceTypeCode, AccountConstant.Injured)))
	        return "IPARN";
	      else if (insuCode.equals(CodeManager.getInstance().getCodeNo(
	    		  AccountConstant.InsuranceTypeCode, AccountConstant.Generational)))
	        return "GPARN";
	      else if (insuCode.equals(CodeManager.getInstance().getCodeNo(
	    		  AccountConstant.InsuranceTypeCode, AccountConstant.RetiredMedical)) ||
	    		  insuCode.equals(CodeManager.getInstance().getCodeNo(
	    		          AccountConstant.InsuranceTypeCode, AccountConstant.ComplementarityMedical)))
	    	  return "SPARN";   
	    }

	    return dbName;
	  }

	  /**
	   * 判断一个日期(yyyy-MM)是否小于另一个日期(yyyy-MM)
	   * @param firstMonth String
	   * @param secondMonth String
	   * @return boolean
	   */
	  public boolean isLess(String firstMonth, String secondMonth) {

	    boolean bRes = false;

	    // The first argument's length picks the format for both strings, so they must use the same
	    // format. Other lengths leave all parts at 0, and the result is false.
	    int iLenth = firstMonth.length();

	    int firstYear = 0;
	    int frtMonth = 0;
	    int secYear = 0;
	    int secMonth = 0;

	    // Equal strings count as not less.
	    if (firstMonth.equals(secondMonth))
	      return bRes;

	    //格式yyyy-MM
	    if (iLenth==7) {
	      firstYear = Integer.parseInt(firstMonth.substring(0, 4));
	      frtMonth = Integer.parseInt(firstMonth.substring(5, 7));

	      secYear = Integer.parseInt(secondMonth.substring(0, 4));
	      secMonth = Integer.parseInt(secondMonth.substring(5, 7));

	    }
	    //格式yyyyMM
	    else if (iLenth==6){
	      firstYear = Integer.parseInt(firstMonth.substring(0, 4));
	      frtMonth = Integer.parseInt(firstMonth.substring(4, 6));

	      secYear = Integer.parseInt(secondMonth.substring(0, 4));
	      secMonth = Integer.parseInt(secondMonth.substring(4, 6));
	    }

	    // Years are compared first, and months only when the years are equal. For example, 2023-12
	    // is less than 2024-01, and 2024-05 is not less than 2024-03.
	    if (firstYear < secYear)
	      return true;

	    if (firstYear == secYear && frtMonth < secMonth) {
	      return true;
	    }

	    return false;

	  }

	  public String getInsuranceName(Connection conn, String insuCode) throws
	      GeneralException {

	    PreparedStatement ps = null;
	    ResultSet rs = null;
	    String sSql = "";
	    String insuName = "";

	    // Finds the display name in the CODE table, using the fixed code type InsuranceTypeCode.
	    sSql = "select CODENAME from CODE WHERE CODETYPE=? AND CODENO=?";

	    try {
	      // The caller owns the connection. Only the result set and the statement are closed here.
	      ps = conn.prepareStatement(sSql);
	      ps.setString(1, "InsuranceTypeCode");
	      ps.setString(2, insuCode);

	      rs = ps.executeQuery();

	      // Only the first row is read. When there is no row, the method returns "".
	      if (rs.next()) {
	        insuName = rs.getString(1);

	      }
	    }
	    catch (SQLException e) {
	      // SQL errors are turned into GeneralException by GeneralExceptionHandler.
	      throw GeneralExceptionHandler.Handle(e);
	    }
	    finally {
	      // The result set is closed before the statement that made it. A failure here is logged,
	      // and the value already found is still returned.
	      try {
	        if (rs != null) {
	          rs.close();
	        }
	        if (ps != null) {
	          ps.close();
	        }
	      }
	      catch (SQLException e) {
	        cat.error("getInsuranceName关闭失败");

	      }
	    }

	    return insuName;
	  }

	  /*获取数据部分中所有在确认状态的单位
	   * */
	 
	  public ArrayList getAllUnitsInDataPart(Connection conn,String dataPart) throws GeneralException {
	   
	    PreparedStatement ps = null;
	    ResultSet rs = null;
	    String sSql = "select UTID from UT where UTST=? and DATA_PART_ID=?";
	    ArrayList arrList=null;

	    String utid="";
	    
	    try {
	     // The list is created before the query runs, so a data part with no qualifying units
	     // gives an empty list, not null.
	     arrList=new ArrayList();

	      ps = conn.prepareStatement(sSql);
	 
	      // The state filter is the code CodeManager resolves for UnitState/UpToSnuff, not a
	      // literal value.
	      ps.setString(1,CodeManager.getInstance().getCodeNo("UnitState","UpToSnuff"));
	      ps.setString(2,dataPart);
	      rs=ps.executeQuery();
	      
	      while(rs.next()){
	    	  utid=rs.getString("UTID");
	    	  arrList.add(utid);
	      }
	    }
	    catch (SQLException e) {

	    	cat.error("getAllUnitsInDataPart:" + e.getMessage()+e.getErrorCode());
	      throw GeneralExceptionHandler.Handle(e);
	    }
	    finally {
	      try {
	        if (rs != null) {
	          rs.close();
	        }
	        if (ps != null) {
	          ps.close();
	        }
	      }
	      catch (SQLException e) {
	        cat.error("getAllUnitsInDataPart关闭失败");

	      }
	    }

	    return arrList;
	  }
	  
	  /**
	   * 利用“单位编号”获取“单位ID”
	   * @param conn Connection
	   * @param utcd String 单位编号
	   * @throws GeneralException
	   * @return String  单位ID
	   */
	  public String getUnitId(Connection conn, String utcd) throws
	      GeneralException {
	    PreparedStatement ps = null;
	    ResultSet rs = null;
	    String sSql = "select UTID from UT where UTCD=?";
	    String utid = "";
	    try {
	      ps = conn.prepareStatement(sSql);
	      ps.setString(1, utcd);
	      rs = ps.executeQuery();

	      // If several units share the code, the first row's UTID is taken. When no row matches,
	      // "" is returned.
	      if (rs.next()) {
	        utid = rs.getString("UTID");
	      }
	    }
	    catch (SQLException e) {
	      throw GeneralExceptionHandler.Handle(e);
	    }
	    finally {
	      try {
	        if (rs != null) {
	          rs.close();
	        }
	        if (ps != null) {
	          ps.close();
	        }
	      }
	      catch (SQLException e) {
	        cat.error("getUnitId关闭失败");

	      }
	    }
	    return utid;
	  }
	  
	  /**
	   * 获取单位的单位类型
	   * @param utid 单位ID
	   * @return 单位类型
	   * @throws GeneralException
	   */
	  public String getUintType(String utid) throws GeneralException{
		  Connection conn = null;
		  PreparedStatement ps = null;
		  ResultSet rs = null;
		  String utType = "";
		  String sSql = "SELECT UTTP FROM UT WHERE UTID = ?";
		  try{
			  // This lookup takes its own connection from the manager and closes it in the finally
			  // block, so callers do not pass one in.
			  conn = dbConn.getConnection();
			  ps = conn.prepareStatement(sSql);
			  ps.setString(1, utid);
			  rs = ps.executeQuery();
			  if (rs.next())
				  utType = rs.getString("UTTP");
		  } catch (SQLException sqlEx) {
			  cat.error("getUnitType:" + sqlEx.getMessage() + sqlEx.getErrorCode());
			  throw GeneralExceptionHandler.Handle(sqlEx);			
			  
		  } finally {
			  try {
				  if (rs != null)
					  rs.close();
				  if (ps != null)
					  ps.close();
				  // Checking isClosed first avoids calling close on a connection that is already
				  // closed.
				  if (conn != null && !conn.isClosed())
					  conn.close();
			  } catch (SQLException e) {
				  cat.error("getUnitType:关闭失败" + e.getMessage());
			  }
		  }
		  
		  return utType;
	  }
	  
	  /**
	   * 判断单位是否为机关
	   * @param unitId 单位ID
	   * @throws GeneralException
	   */
	  public boolean isOrgan(String unitId) throws GeneralException {
		  //机关或参公单位
		  String unitType = getUintType(unitId);
		  // Unit-type codes 20, 30, 40 and 50 count as an organ. Every other value, including ""
		  // for an unknown unit, returns false.
		  if (unitType.equals("20") || unitType.equals("30") || unitType.equals("40") || unitType.equals("50"))
			  return true;
		  else
			  return false;
	  }
	  
	  /**
	   * 获取单位的享受行政级别
	   * @param utid 单位ID
	   * @return 单位的享受行政级别
	   * @throws GeneralException
	   */
	  public String getUnitInjuredLevel(String utid) throws GeneralException{
		  Connection conn = null;
		  PreparedStatement ps = null;
		  ResultSet rs = null;
		  String utType = "";
		  // Same pattern as getUintType, but reads INJULEVEL.
		  String sSql = "SELECT INJULEVEL FROM UT WHERE UTID = ?";
		  try{
			  conn = dbConn.getConnection();
			  ps = conn.prepareStatement(sSql);
			  ps.setString(1, utid);
			  rs = ps.executeQuery();
			  if (rs.next())
				  utType = rs.getString("INJULEVEL");
		  } catch (SQLException sqlEx) {
			  cat.error("getUnitType:" + sqlEx.getMessage() + sqlEx.getErrorCode());
			  throw GeneralExceptionHandler.Handle(sqlEx);			
			  
		  } finally {
			  try {
				  if (rs != null)
					  rs.close();
				  if (ps != null)
					  ps.close();
				  if (conn != null && !conn.isClosed())
					  conn.close();
			  } catch (SQLException e) {
				  cat.error("getUnitInjuredLevel:关闭失败");
			  }
		  }
		  
		  return utType;
	  }


	  //返回所有数据块组成的ArrayList
	  
	  public ArrayList getAllDataPart(Connection conn) throws GeneralException{
	        PreparedStatement ps = null;
	        ResultSet rs = null;
	        // No filter is applied, so every partition ID is returned in database order.
	        String sSql="select DATA_PART_ID from DATAPARTITION";
	        String result="";
	        ArrayList arrList=null;
	        try {
	      
	          arrList=new ArrayList();
	          ps = conn.prepareStatement(sSql);
	         
	          rs = ps.executeQuery();
	          while(rs.next()){
	        	  result=rs.getString(1);
	        	  arrList.add(result);
	          }
	        }
	        catch (SQLException e) {
	          cat.error("getAllDataPart:" + e.getMessage()+e.getErrorCode());
	          throw GeneralExceptionHandler.Handle(e);
	        }
	        finally {
	          try {
	            if (rs != null) {
	              rs.close();
	            }
	            if (ps != null) {
	              ps.close();
	            }
	          }
	          catch (SQLException e) {
	            cat.error("getAllDataPart关闭失败");

	          }
	        }
	        return arrList;
	  }
	  
	  

	  /**
	   * 取出该单位所参加的所有险种
	   * @param utid String 单位id
	   * @return ArrayList 险种数组
	   * @throws GeneralException
	   */

	  public ArrayList getUnitAllInsuTypes(Connection conn, String utid) throws
	      GeneralException {

	    PreparedStatement ps = null;
	    ResultSet rs = null;
	    String sSql = "select ISTPCD from UTISTP where UTID=? and JIISST=?";

	    ArrayList arrList = null;

	    try {
	      arrList = new ArrayList();

	      ps = conn.prepareStatement(sSql);
	      ps.setString(1, utid);
	      // Only types whose state matches the JoinInsuranceState/JoinInsurance code are returned.
	      ps.setString(2,CodeManager.getInstance().getCodeNo("JoinInsuranceState","JoinInsurance"));//参保

	      rs = ps.executeQuery();
	      while (rs.next()) {
	        arrList.add(rs.getString("ISTPCD"));
	      }
	    }
	    catch (SQLException e) {
	      throw GeneralExceptionHandler.Handle(e);
	    }
	    finally {
	      try {
	        if (rs != null) {
	          rs.close();
	        }
	        if (ps != null) {
	          ps.close();
	        }
	      }
	      catch (SQLException e) {
	        cat.error("getUnitAllInsuTypes关闭失败");

	      }
	    }
	    return arrList;
	  }

	  /**
	   * 获取人员所属数据部分
	   * @param conn Connection
	   * @param psid String 人员ID
	   * @throws GeneralException
	   * @return String 数据部分ID
	   */
	  public String getPersonDartPart(Connection conn, String psid, UserView userView) throws
	      GeneralException {

	    PreparedStatement ps = null;
	    ResultSet rs = null;
	    String res = "";

	    String sSql1 = "select DATA_PART_ID from PS where PSID=?";

	    try {
	      //如果登录用户是全局数据的拥有者则从人员信息中查询数据部分
	      if (userView.isIsGlobalDataPart()) {
	        ps = conn.prepareStatement(sSql1);
	        ps.setString(1, psid);

	        rs = ps.executeQuery();

	        if (rs.next()) {
	          res = rs.getString(1);
	        }
	        else {
	          // This exception is not a SQLException, so it passes the catch below and reaches the
	          // caller. The finally block still closes the result set and the statement.
	          throw new GeneralException("err.Collection.PersonNotExists",
	                                     "系统中不存在该人的基本信息");
	        }
	      }
	      else {
	        //如果登录用户是数据局部的拥有者则取用户自己的数据部分
	        res = userView.getUserDataPart();
	      }
	    }
	    catch (SQLException e) {
	      e.printStackTrace();
	      throw GeneralExceptionHandler.Handle(e);
	    }
	    finally {
	      try {
	        if (rs != null) {
	          rs.close();
	        }
	        if (ps != null) {
	          ps.close();
	        }
	      }
	      catch (SQLException e) {
	        cat.error("getPersonDartPart关闭失败");

	      }
	    }

	    return res;
	  }

	  /**
	   * 获取单位所属数据部分
	   * @param conn Connection
	   * @param utid String 单位ID
	   * @throws GeneralException
	   * @return String 数据部分ID
	   */
	  public String getUnitDartPart(Connection conn, String utid, UserView userView) throws
	      GeneralException {

	    PreparedStatement ps = null;
	    ResultSet rs = null;
	    String res = "";

	    String sSql1 = "select DATA_PART_ID from UT where UTID=?";

	    try {
	      //如果登录用户是全局数据的拥有者则从单位信息中查询数据部分
	      if (userView.isIsGlobalDataPart()) {
	        ps = conn.prepareStatement(sSql1);
	        ps.setString(1, utid);

	        rs = ps.executeQuery();

	        if (rs.next()) {
	          res = rs.getString(1);
	        }
	        else {
	          throw new GeneralException("err.Collection.UnitNotExists",
	                                     "系统中不存在该单位的基本信息");
	        }
	      }
	      else {
	        //如果登录用户是数据局部的拥有者则取用户自己的数据部分
	        res = userView.getUserDataPart();
	      }
	    }
	    catch (SQLException e) {
	      e.printStackTrace();
	      throw GeneralExceptionHandler.Handle(e);
	    }
	    finally {
	      try {
	        if (rs != null) {
	          rs.close();
	        }
	        if (ps != null) {
	          ps.close();
	        }
	      }
	      catch (SQLException e) {
	        cat.error("getUnitDartPart关闭失败");

	      }
	    }

	    return res;
	  }

	  /**
	   * 获取该单位下每个人的工资
	   * @param conn Connection
	   * @param utid String
	   * @throws GeneralException
	   * @return Hashtable  key: 人员ID value: 工资
	   */
	  public Hashtable getPersonWage(Connection conn, String utid,String insuCode) throws GeneralException {

	    PreparedStatement ps = null;
	    ResultSet rs = null;
	    // Joins wage records to people and keeps only people with the Normal depletion flag, for
	    // the given unit and insurance type.
	    String sSql = "select a.PSID PSID,WAGECK from WAGECR a,PS b where a.PSID=b.PSID and UTID=? and ISTPCD=? and DCPSFG=?";

	    double wage = 0;
	    String psid = "";
	    // This local table hides the instance field, so the wage map is new on every call and the
	    // shared criteria are not touched.
	    Hashtable hs = null;
	    try {
	      hs=new Hashtable();
	      ps = conn.prepareStatement(sSql);
	      ps.setString(1, utid);
	      ps.setString(2, insuCode);
	      ps.setString(3,CodeManager.getInstance().getCodeNo("PersonDepletionFlag","Normal"));//正常
	      rs = ps.executeQuery();

	      while (rs.next()) {
	        //key:人员ID  value :工资
	        psid = rs.getString("PSID");
	        wage = rs.getDouble("WAGECK");

	        // A zero wage stops the whole call with an exception, so no partial map is returned.
	        if (wage==0)
	        	throw new GeneralException("err.Collection.NotExistPersonalWageInfo", "单位："+utid+"个人："+psid +"工资信息不存在！");
	        	
	        // If the same PSID comes back again, its earlier wage is replaced.
	        hs.put(psid, new Double(wage));
	      }

	    }
	    catch (SQLException e) {
	      throw GeneralExceptionHandler.Handle(e);
	    }
	    finally {
	      try {
	        if (rs != null) {
	          rs.close();
	        }
	        if (ps != null) {
	          ps.close();
	        }
	      }
	      catch (SQLException e) {
	        cat.error("getPersonWage关闭失败");

	      }
	    }

	    return hs;
	  }
	  
	  //获取单个人的出生日期
	  public String getBirthDay(String psId) throws GeneralException{
		  
		  Connection conn=null;
		  PreparedStatement ps = null;
		  ResultSet rs = null;
		  
		  String sSql="select BTD from PS where PSID=?";
		  String sBirthDay="";
		  try{
			  // Uses its own connection from the manager. A close failure here is rethrown, not
			  // just logged.
			  conn=dbConn.getConnection();
			  ps=conn.prepareStatement(sSql);
			  ps.setString(1,psId);
			  rs=ps.executeQuery();
			  
			  if(rs.next()){
				  sBirthDay=rs.getString("BTD");
			  }
		  }catch(SQLException sqlEx){
			  cat.error("getBirthDay:SQL异常"+sqlEx.getMessage());
			  throw GeneralExceptionHandler.Handle(sqlEx);
			  
		  }finally{
			  try{
				  if(rs!=null) rs.close();
				  if(ps!=null) ps.close();
				  if(conn!=null&&!conn.isClosed()) conn.close();
			  }catch(SQLException sqlEx){
				  cat.error("getBirthDay数据连接关闭失败!");
				  // The exception raised here replaces any exception already thrown from the try
				  // block.
				  throw GeneralExceptionHandler.Handle(sqlEx);
				  
			  }
		  }
		  
		  return sBirthDay;
	  }
	  
	  
      /**
       * 获取人员所属的单位ID
       * @param psId String  人员ID 
       * @return String  单位ID
       * @throws GeneralException
       */
	  public String getUnitOfPers(String psId)
		throws GeneralException{
		
		Connection conn=null;
	    PreparedStatement ps = null;
	    ResultSet rs = null;
	    String sSql="select UTID from PS where PSID=?";
	    String sUnitId="";
	    try{
	    	// Uses the same connection handling as getBirthDay. It returns "" when the person has
	    	// no row.
	    	conn=dbConn.getConnection();
	    	ps=conn.prepareStatement(sSql);
	    	ps.setString(1, psId);
	    	rs=ps.executeQuery();
	    	if(rs.next()){
	    		sUnitId=rs.getString("UTID");
	    	}
	    }catch(SQLException sqlEx){
	    	cat.error("getUnitOfPers:SQL异常"+sqlEx.getMessage());
	    	throw GeneralExceptionHandler.Handle(sqlEx);
	    	
	    }finally{
	    	try{
	    		if(rs!=null) rs.close();
	    		if(ps!=null) ps.close();
	    		if(conn!=null&&!conn.isClosed()) conn.close();
	    	}catch(SQLException sqlEx){
	    		cat.error("getUnitOfPers数据连接关闭失败!");
	    		throw GeneralExceptionHandler.Handle(sqlEx);
	    		
	    	}
	    }
	    
	    return sUnitId;
	}


 //获取个人缴费比例
	  public String getPersonalProportion(){
		// Reads a fixed parameter. The overload below reads whichever parameter ID the caller
		// supplies.
		String val = ParameterAccess.getSimpleParameter("MedicalPersonPayPercent");
		return val;	  
	  }
	  
  //获取个人缴费比例
	  public String getPersonalProportion(String paramId){
		String val = ParameterAccess.getSimpleParameter(paramId);
		return val;	  
	  }
	  
//获取单位缴费比例

public String getUnitProportion(String insuCode,String paymentState){
	// These keys go into the shared instance table and stay there, alongside any keys left by
	// earlier getters.
	hs.put("InsuranceType",insuCode);
	hs.put("CollectionState",paymentState);
	String val = ParameterAccess.getTableParameter("UnitPayPercent", hs,"UnitPayPercent");
	return val;	  
}
	  
	  /**
	   * Queries the caller's own criteria table, not the instance one, and reads the
	   * UnitPayPercent column.
	   */
	  public String getUnitProportion(String paramId,Hashtable hs){
		String val = ParameterAccess.getTableParameter(paramId, hs,"UnitPayPercent");
		return val;	  
	  }
	 
//获取从单位返回给个人的比例
	  public String getUnitToPerProportion(String paramId,Hashtable hs){
		// Reads the UnitToPerPercent column from the parameter table the caller names.
		String val = ParameterAccess.getTableParameter(paramId, hs,"UnitToPerPercent");
		return val;	  
	  }
	  
  //	获取从单位返回给个人的比例
	  public String getUnitToPersonProportion(String sequenceno){
		// Adds No to the shared table, where it is kept for later lookups.
		hs.put("No", sequenceno);
		String val = ParameterAccess.getTableParameter("MedicalUnitPayForPersonPercent", hs,"UnitPayForPersonPercent");
		return val;	  
	}
	  
	  //	城镇老镇单位返还比例
	  public String getOfficalUnitToPersonProportion(String sequenceno){
		// Uses the same shared-table pattern, with the ServantAssitForPersonPercent parameter and
		// column.
		hs.put("No", sequenceno);
		String val = ParameterAccess.getTableParameter("ServantAssitForPersonPercent", hs,"ServantAssitForPersonPercent");
		return val;  
	  }
	  
	  // 获取离休人员的医疗费缴纳的比例
	  public String getRetiredMedicalPay(){
		String val = ParameterAccess.getSimpleParameter("RetiredMedicalPay");
		return val;
	  }
	  
	  // 获取补充医疗费缴纳的比例
	  public String getComplementarityMedicalPay(){
		String val = ParameterAccess.getSimpleParameter("CompanyCompMedicalPay");
		return val;
	  }
	  
	  
	  public String getCurMonth() {
		// A new formatter is made on each call, in the JVM default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat(
		 "yyyy-MM");
		return formatter.format(new Date());
	  }
	  
	  public String getCurYear(){
		  SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
		  return formatter.format(new Date());
	  }


		// 获取医疗和基本住院保险结算年度
		public String getSiYear() {
			String siYear = getCurYear();
			// January to June belong to the settlement year that began in the previous July. For
			// example, 2024-03 gives 2023.
			if (Integer.parseInt(getCurMonth().substring(5, 7)) < 7)
				siYear = String.valueOf(Integer.parseInt(siYear) - 1);
			return siYear;
		}

	  // 根据年月(yyyyMM或yyyy-MM)获取结算年度
	  public String getSiYear(String sYM) {
		  String siYear = "";
		  String siMonth = "";
		  sYM = sYM.trim();
		  // A length of 6 means yyyyMM. Any other length is read as yyyy-MM at positions 5-7. For
		  // example, 202408 gives 2024 and 2024-02 gives 2023.
		  if (sYM.length() == 6) {
			  siYear = sYM.substring(0, 4);
			  siMonth = sYM.substring(4, 6);
		  } else {
			  siYear = sYM.substring(0, 4);
			  siMonth = sYM.substring(5, 7);
		  }
		  
		  if (Integer.parseInt(siMonth) < 7)
			  siYear = String.valueOf(Integer.parseInt(siYear) - 1);
		  return siYear;
	  }
	  
	   public String getCurTime(){
		   SimpleDateFormat formatter = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
			return formatter.format(new Date());   
	   }
	   
	   public String getCurDate(){
		   SimpleDateFormat formatter = new SimpleDateFormat(
			"yyyy-MM-dd");   
		   return formatter.format(new Date());
	   }
	   
        public long getDays(Date startDate , Date endDate){
		long time1 = startDate.getTime();
		long time2 = endDate.getTime();
		// Divides the millisecond difference by 86,400,000, and the result is cut toward zero. For
		// example, 36 hours gives 1, and an end date before the start date gives a negative count.
		long days = (time2-time1) / (24 * 60 * 60 * 1000);
		return days;
	   }
	   
	 public String  GBToUnicode(String strIn) {
		 // Null or blank input is returned unchanged.
		 if(strIn!=null && !strIn.trim().equals("")){
			 String strOut = null; 
			 try { 
				 // Takes the string's GBK bytes and reads each byte as one ISO-8859-1 character.
				 // The result can be turned back with UnicodeToGB. If the encoding is unsupported,
				 // null is returned.
				 byte[] b = strIn.getBytes("GBK"); 
				 strOut = new String(b, "ISO8859_1"); 
				 
			 } catch(UnsupportedEncodingException e) {
				 
			 } 
			 return strOut;
		 }else{
		     return strIn;
		 }
	 }

	public String UnicodeToGB(String strIn) {
	    if (strIn != null && ( !strIn.trim().equals(""))) {
	    String strOut = null;
	    try {
	      // Reverses GBToUnicode: each character becomes one byte, and the bytes are decoded as
	      // GBK.
	      byte[] b = strIn.getBytes("ISO8859_1");
	      strOut = new String(b, "GBK");
	    }
	    catch (Exception e) {

	    }
	     return strOut;
	    }
	    else {
	      return strIn;
	    }
	  }
	 
	//计算人员的实际年龄
	public int calcPerActualAge(String birthDate ,String payMonth){
		 String birthYear = birthDate.substring(0,4);
		 String rightYear = payMonth.substring(0,4);
		int actualAge = Integer.parseInt(rightYear) - Integer.parseInt(birthYear);
		    // Only the birth month is checked, and the pay month is ignored. A birth month after
		    // June takes one year off. For example, 1980-09 with pay month 2024-03 gives 43.
		    if(Integer.parseInt(birthDate.substring(5,7)) > 6)
			 actualAge = actualAge -1;
		return actualAge; 
	}
	
	//计算月份
	public int calcMonth(String startY, String startM, String endY, String endM){
		int years = Integer.parseInt(endY) - Integer.parseInt(startY);
		int months = Integer.parseInt(endM) - Integer.parseInt(startM);
		
		// Counts both end months. For example, 2023/11 to 2024/02 gives 12 + (2-11) + 1 = 4.
		int actulMonths = years * 12 + months + 1;
		return actulMonths;
	}
	/**
	 * 获取最低离退休金标准值
	 * @return 最低离退休金值
	 */
	public double getRetiredMoneyLowerPercent(){
		// A parameter value that is not numeric makes parseDouble throw NumberFormatException.
		return Double.parseDouble(ParameterAccess.getSimpleParameter("RetiredMoneyLowerPercent"));
	}
	  /**
		 * 获取平均工资
		 * @return 平均工资
		 */
	public double getAverageWage(){
		return Double.parseDouble(ParameterAccess.getSimpleParameter("AverageWage"));
	}
	/**
	 * 获取定额标准
	 * @param year 年份
	 * @param hosLevel 医院级别
	 * @return  定额标准
	 */
	public String getRationSettleStandard(String year, String hosLevel){
		// Replaces the shared table with an empty one, which drops keys left by earlier getters.
		// Later calls on this instance then add to this new table.
		hs = new Hashtable();
		hs.put("Year",year);
		hs.put("HospitalGrade",hosLevel);
		String val = ParameterAccess.getTableParameter("RationSettleStandard", hs,"RationSettleStandard");
		return val;
	}
	/**
	 * 获取当年历年每位参保人员支付总封顶线。
	 * @param sYear 年份
	 * @param UpMostPayType 封顶线类型
	 */
	public String getUpMostPayQuota(String sYear,String UpMostPayType){
		hs.put("Year",sYear);
		hs.put("UpMostPayType",UpMostPayType);
		// Shares the UpMostPayQuota parameter with getBusyUpMostPayQuota, but reads the
		// WholeFundPayQuota column.
		String val = ParameterAccess.getTableParameter("UpMostPayQuota", hs,"WholeFundPayQuota");
		return val;
	}
	
	
	/**
	 * 获取起付标准
	 * @param sYear 年份
	 * @param HospitalGrade 医院级别
	 * @param PersonType 人员类型
	 */
	public String getStarPayLevel(String sYear,String HospitalGrade,String PersonType){
		hs.put("Year",sYear);
		hs.put("HospitalGrade",HospitalGrade);
		hs.put("PersonType",PersonType);
		// Adds PersonType to the shared table along with Year and HospitalGrade before the lookup.
		String val = ParameterAccess.getTableParameter("StartPayStandard", hs,"StartPayStandard");
		return val;
	}
	/**
	 * 经济困难母减免比例
	 * @param sYear 年份
	 * @param Qfbzjsbllx 支付类型
	 */
	public String getStarPayReducePre(String sYear,String Qfbzjsbllx){
		hs.put("Year",sYear);
		hs.put("Qfbzjsbllx",Qfbzjsbllx);
		// Uses the shared table with the Year and Qfbzjsbllx keys, and reads the ReducePercent
		// column.
		String val = ParameterAccess.getTableParameter("StartPayStandardReducePercent", hs,"ReducePercent");
		return val;
	}
	/**
	 * 群体及意外事故封顶线
	 * @param sYear 年份
	 * @param UpMostPayType 支付类型
	 */
	public String getBusyUpMostPayQuota(String sYear,String UpMostPayType){
		hs.put("Year",sYear);
		hs.put("UpMostPayType",UpMostPayType);
		// Uses the same keys as getUpMostPayQuota, but reads the MassFundPayQuota column.
		String val = ParameterAccess.getTableParameter("UpMostPayQuota", hs,"MassFundPayQuota");
		return val;
	}
	/**
	 * 职工基本统筹基金支付比例
	 * @param sYear 年份
	 * @param No 序号
	 * @param PersonType 人员类型
	 */
	public String getBasePayPre(String sYear,String No,String PersonType){
		hs.put("Year",sYear);
		hs.put("No",No);
		hs.put("PersonType",PersonType);
		// Uses the same three keys as getStarPayMoney and getEndPayMoney against
		// WholeFundPayPercent. Only the column read is different.
		String val = ParameterAccess.getTableParameter("WholeFundPayPercent", hs,"WholeFundPayPercent");
		return val;
	}
	/**
	 * 统筹起付线
	 * @param sYear 年份
	 * @param No 序号
	 * @param PersonType 人员类型
	 */
	public String getStarPayMoney(String sYear,String No,String PersonType){
		hs.put("Year",sYear);
		hs.put("No",No);
		hs.put("PersonType",PersonType);
		// Reads the StartFee column of the same WholeFundPayPercent row.
		String val = ParameterAccess.getTableParameter("WholeFundPayPercent", hs,"StartFee");
		return val;
	}
	/**
	 * 统筹顶费线
	 * @param sYear 年份
	 * @param No 序号
	 * @param PersonType 人员类型
	 */
	public String getEndPayMoney(String sYear,String No,String PersonType){
		hs.put("Year",sYear);
		hs.put("No",No);
		hs.put("PersonType",PersonType);
		// Reads the EndFee column of the same WholeFundPayPercent row.
		String val = ParameterAccess.getTableParameter("WholeFundPayPercent", hs,"EndFee");
		return val;
	}
	/**
	 * 群体及意外事故基金支付比例
	 * @param sYear 年份
	 */
	public String getBusyMoneyPayPre(String sYear){
		hs.put("Year",sYear);
		// Only Year is set here, but any keys already in the shared table are passed along too.
		String val = ParameterAccess.getTableParameter("MassFundPayPercent", hs,"MassFundPayPercent");
		return val;
	}
	/**
	 * 获取结算年的结束时间例如传的参数年份是1999则应该返回2000年6月
	 */
	public String getSBEndYear(String year){
		// The settlement year ends in June of the next year. For example, 1999 sets year 2000 and
		// month 06.
		int temp = Integer.parseInt(year);
		temp++;
		String Ye = String.valueOf(temp);
		DateStyle End = new DateStyle();
		End.setYear(Ye);
		End.setMonth("06");
		End.setDate("");
		return End.getDateString();
	}
	/**
	 * 获取结算年的开始时间例如传的参数年份是1999则应该返回1999年7月
	 */
	public String getSBStarYear(String year){
		// The settlement year starts in July of the same year. For example, 1999 sets year 1999
		// and month 07.
		DateStyle Star = new DateStyle();
		Star.setYear(year);
		Star.setMonth("07");
		Star.setDate("");
		return Star.getDateString();
	}
	
	public static void main(String[] args) {
		try {
			// Only builds an instance, which creates the connection manager, the table and the
			// logger. Any GeneralException is printed.
			new AccountUtil();
		} catch (GeneralException e) {
			e.printStackTrace();
		}
	}  
}
