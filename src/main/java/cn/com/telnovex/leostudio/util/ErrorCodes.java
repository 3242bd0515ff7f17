/*
 * Shared string keys for framework messages, named by severity and area in a dotted form such as
 * sys.fatal.* or sys.error.config.*. Classes that implement or reference this interface use the
 * constants instead of literal strings. The values are keys rather than display text, so changing
 * one changes the key that every user of that constant passes on.
 */
package cn.com.telnovex.leostudio.util;

/**
 * <p>Description: 定义FrameWork内使用到的消息代码
 *  消息代码按以下GuideLine定义：
 *  存在多个等级：
 *  1、Fatal级/sys.fatal.等：此级错误比较严重，影响系统的运行。发生错误后一般中断服务并可以不再往下执行
 *  2、Error级／sys.error.等：此级错误一般系统可以不再往下执行，但不影响其他操作
 *  3、Info级／sys.info.等：普通信息，比如象登录到系统中去等一些信息。
 *  4、Audit级／sys.audit.等：（审计）此级代码记录一些系统审计的代码，比如人员操作代码等。
 *  5、Debug级／sys.debug.等：（调试）此级代码用于开发使用，调试的代码，当系统完成发布时建议去除对应配置。
 * </p>
 */

public interface ErrorCodes {
    /*SYS级错误代码*/
    public static final String SYS_SUCCESS = "sys.success"; //成功
    /**
     * Most keys follow sys.level.area.detail, where the level segment carries the severity
     * described above; SYS_SUCCESS and SYS_ERROR_NOTFINDEXCEPTION have fewer segments.
     */
    public static final String SYS_FATAL_GENERAL = "sys.fatal.general"; //系统级出现Exception,程序中断执行
    public static final String SYS_FATAL_CONFIG_SERVICEAGENT = "sys.fatal.config.serviceagent"; //由于无法正确初始化ServiceAgent而导致系统无法正常使用
    public static final String SYS_FATAL_MULTIPART_PROCESS = "sys.fatal.multipart.process"; //处理Multipart请求时出现异常
    /**
     * The sys.error keys below mark failures that stop the current operation but, by the level
     * scheme, not the system as a whole.
     */
    public static final String SYS_ERROR_DISPATCH_FORWARD = "sys.error.dispatch.forward"; //无法正确Forward到对应URL
    public static final String SYS_ERROR_REQUEST_NOSERVICEID = "sys.error.request.noserviceid"; //请求中未能找到对应ServiceID
    public static final String SYS_ERROR_CONFIG_NOSERVICE = "sys.error.config.noservice"; //未找到对应的Service配置
    public static final String SYS_ERROR_CONFIG_NOFORMBEAN = "sys.error.config.noformbean"; //未找到对应的FormBean配置
    public static final String SYS_ERROR_CONFIG_INVALIDFORMBEAN = "sys.error.config.invalidformbean"; //对应的FormBean无效
    public static final String SYS_ERROR_CONFIG_INVALIDFORMBEANPROPERTY = "sys.error.config.invalidformbeanproperty"; //FormBean中的配置无效
    public static final String SYS_ERROR_CONFIG_FORMBEANNOTEXIST = "sys.error.config.formbeannotexist"; //对应的FormBean无法找到
    public static final String SYS_ERROR_CONFIG_INVALIDACTION = "sys.error.config.invalidaction"; //对应的ActionClass无效
    public static final String SYS_ERROR_CONFIG_FORWARD = "sys.error.config.forward"; //对应的Forward配置错误
    public static final String SYS_ERROR_CONFIG_MULTIPARTHANDLER = "sys.error.config.multiparthandler"; //对应的MultipartHandler无效
    public static final String SYS_ERROR_CONFIG_VALIDATEMETHOD = "sys.error.config.validatemethod"; //对应的自定义校验方法无效
    public static final String SYS_ERROR_SECURITY_NOLOGIN = "sys.error.security.nologin"; //用户未登陆而试图直接访问系统中的资源
    public static final String SYS_ERROR_TRANSACTION_DUPLICATE = "sys.error.transaction.duplicate"; //用户的重复交易请求被拒绝执行
    public static final String SYS_ERROR_SERVICE_FORWARD = "sys.error.service.forward";   //Service Forward失败
    /**
     * These multipart keys report single-request upload failures, unlike the fatal multipart key,
     * which covers an exception during multipart processing itself.
     */
    public static final String SYS_ERROR_MULTIPART_OUTSIZELIMIT  = "sys.error.multipart.outsizelimit";  //上传文件大小超标
    public static final String SYS_ERROR_MULTIPART_PARSE  = "sys.error.multipart.parse";  //解析Multipart表单异常
    public static final String SYS_ERROR_MULTIPART_CREATELOCFILE  = "sys.error.multipart.createlocfile";  //存储上传文件时失败
    public static final String SYS_ERROR_FORMBEAN_POPULATE  = "sys.error.formbean.populate";  //不能将FormBean与Request数据绑定
    public static final String SYS_ERROR_NOTFINDEXCEPTION  = "sys.error.notfindexception";  //不能找到相应的异常映射
}
