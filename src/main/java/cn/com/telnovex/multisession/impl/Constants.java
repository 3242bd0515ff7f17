/*
 * Shared string keys for request parameters, configuration entries and session attributes, plus
 * the DEBUG switch that MulitSessionLog reads; all fields are static and not final, so any code
 * can change them at run time.
 */
package cn.com.telnovex.multisession.impl;

public class Constants
{
    /**
     * 请求参数窗口ID
     */
    public static String REQUEST_WINDOW_ID = "jwindowid";
    /**
     * 重定向到一个新窗口
     */
    public static String REQUEST_WINDOW_NEW = "jwindow.new";
    public static String REQUEST_WINDOW_NEW_VALUE = "true";
    public static String REQUEST_WINDOW_DELETE = "jwindow.delete";
    public static String REQUEST_QUERY_WINDOW_ID = "queryWinId";
    /**
     * 忽略的session属性名称，使用正则表达式
     */
    public static String CONFIG_IGNORE_SESSION_ID = "ignore-session";
    /**
     * The CONFIG_* keys name entries in the map passed to init; each value there is a
     * comma-separated list of regular expressions.
     */
    public static String CONFIG_REQUIRED_SESSION_ID = "required-session";
    public static String CONFIG_IGNORE_PATH_ID = "ignore-path";
    public static String CONFIG_REQUIRED_PATH_ID = "required-path";
    public static String SESSION_WINDOW_MANAGER_ID = "jsession_window_manager_id";
    
    public static boolean DEBUG = false;
    
    public static String MULTI_SESSION_FILTER_IGNORE = "multi_session_filter_ignore";

}
