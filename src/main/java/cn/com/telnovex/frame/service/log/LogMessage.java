package cn.com.telnovex.frame.service.log;

/**
 * 客户化模块抛出异常的同时，写日志输出处理。<br>
 * <ul style="padding-left: 20px;">
 * 如果客户没有进行实现，则系统将采用默认的方式产生日志，这些日志主要包括
 *   <li> 应用系统的请求时间、开始结束时间、打开关闭对象的名称、线程等信息。 </li>
 *   <li> 系统的OPEN SQL的入库和更新操作。 </li>
 *   <li> 用户执行前台界面的操作。 </li>
 *   <li> 事务(Tx)的执行时间。 </li>
 * </ul>
 */
public interface LogMessage{
    /**
     * Values for setApplicationType: web request, event, transaction, and the SELECT, INSERT,
     * UPDATE, DELETE and PROC database statement kinds.
     */
    public final static String appTypeWeb = "WEB";
    public final static String appTypeEvent = "EVENT";
    public final static String appTypeTX = "TX";
    public final static String appTypeDBSelect = "SELECT";
    public final static String appTypeDBInsert = "INSERT";
    public final static String appTypeDBUpdate = "UPDATE";
    public final static String appTypeDBDelete = "DELETE";
    public final static String appTypeDBProc = "PROC";

    /**
     * 设置应用类型
     */
    void setApplicationType(String appType);
    String getApplicationType();


    /**
     * 设置异常信息描述
     */
    void setMessage(Object message);
    /**
     * Typed Object rather than String, so any exception or payload can be attached.
     */
    Object getMessage();

    /**
        日志对象执行消耗的时间
     */
    void setTakeTime(long takeTime);
    long getTakeTime();

}
