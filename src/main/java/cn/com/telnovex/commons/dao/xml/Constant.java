/*
 * Holds the JDBC and output settings for the model XML generator as static fields, starting from
 * built-in defaults and overwriting each one from the genModelXml resource bundle when the class
 * is first loaded.
 */
package cn.com.telnovex.commons.dao.xml;

import cn.com.telnovex.commons.dao.util.LoggerManager;

import java.util.ResourceBundle;

/**
 * xml管理定义类
 */
public class Constant {
    public static String DBMS_NAME = "oracle";
    public static String DRIVER_NAME = "oracle.jdbc.OracleDriver";
    public static String DB_URL = "jdbc:oracle:thin:@203.0.113.10:1521:appdb";
    public static String USER = "app_user";
    public static String PASSWORD = "<password>";
    public static String CATALOG = "app_user";
    public static String SCHEMA = "app_user";
    public static String OUT_FILE = "d:\\model.xml";


    private static ResourceBundle resourceBundle = null;

    static {
        try {
            resourceBundle = ResourceBundle.getBundle("genModelXml");
            DRIVER_NAME = resourceBundle.getString("DRIVER_NAME");
            DB_URL = resourceBundle.getString("DB_URL");
            USER = resourceBundle.getString("USER");
            PASSWORD = resourceBundle.getString("PASSWORD");
            CATALOG = resourceBundle.getString("CATALOG");
            SCHEMA = resourceBundle.getString("SCHEMA");
            OUT_FILE = resourceBundle.getString("OUT_FILE");
            // getString throws rather than returning null for a missing key, so oracle is the
            // fallback only when the value is the text null. Otherwise the value is trimmed and
            // lowercased, so MySQL becomes mysql and matches the lowercase checks in GenModelXml.
            DBMS_NAME = resourceBundle.getString("DBMS_NAME") == null || resourceBundle.getString("DBMS_NAME").trim().equals("null") ? "oracle" : resourceBundle.getString("DBMS_NAME").trim().toLowerCase();
        } catch (Exception mre) {
            DBMS_NAME = "oracle";
            LoggerManager.getLogger().println(mre.getMessage());
            mre.printStackTrace();
            // A missing bundle or key aborts class initialization, so the first use of Constant
            // fails instead of running on the defaults.
            throw new RuntimeException("read properties file failed");
        }
    }

}
