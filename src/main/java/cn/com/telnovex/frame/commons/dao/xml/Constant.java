/*
 * Holds the JDBC driver class, connection URL, credentials, catalog, schema and output file path
 * used by the model XML generator. Each construction loads the genModelXml resource bundle and
 * overwrites all seven values from it, so the field initializers never survive a successful
 * construction; setters change values only on that one instance.
 */
package cn.com.telnovex.frame.commons.dao.xml;

import java.util.ResourceBundle;

/**
 * 一些oracle常量设置
 * 
 */
public class Constant {

	//基本参数
	private String DRIVER_NAME = "oracle.jdbc.driver.OracleDriver";

	private String DB_URL = "jdbc:oracle:thin:@10.20.100.3:1521:zzds";

	private String USER = "zzds";

	private String PASSWORD = "<PASSWORD>";

	/**
	 * Passed as the catalog and schema arguments of the JDBC metadata lookups, where null means
	 * they do not narrow the search.
	 */
	private String CATALOG=null;
	
	private String SCHEMA=null;
	
	//导出文件的路径
	private String OUT_FILE = "c:\\model.xml";

	public String getCATALOG() {
		return CATALOG;
	}

	public String getDB_URL() {
		return DB_URL;
	}

	public String getDRIVER_NAME() {
		return DRIVER_NAME;
	}

	public String getOUT_FILE() {
		return OUT_FILE;
	}

	public String getPASSWORD() {
		return PASSWORD;
	}

	public String getUSER() {
		return USER;
	}

	public String getSCHEMA() {
		return SCHEMA;
	}

	public void setSCHEMA(String SCHEMA) {
		this.SCHEMA = SCHEMA;
	}

	public void setUSER(String USER) {
		this.USER = USER;
	}

	public void setPASSWORD(String PASSWORD) {
		this.PASSWORD = PASSWORD;
	}

	public void setOUT_FILE(String OUT_FILE) {
		this.OUT_FILE = OUT_FILE;
	}

	public void setDRIVER_NAME(String DRIVER_NAME) {
		this.DRIVER_NAME = DRIVER_NAME;
	}

	public void setDB_URL(String DB_URL) {
		this.DB_URL = DB_URL;
	}

	public void setCATALOG(String CATALOG) {
		this.CATALOG = CATALOG;
	}     

    private ResourceBundle resourceBundle;
    
    /**
     * A missing bundle or any missing key lands in the catch, which prints the stack trace and
     * throws a RuntimeException, so a half-loaded Constant is never returned.
     */
    public Constant(){
        try {
            resourceBundle = ResourceBundle.getBundle("genModelXml");
            this.DRIVER_NAME=resourceBundle.getString("DRIVER_NAME");
            this.DB_URL=resourceBundle.getString("DB_URL");
            this.USER=resourceBundle.getString("USER");
            this.PASSWORD=resourceBundle.getString("PASSWORD");
            this.CATALOG=resourceBundle.getString("CATALOG");
            this.SCHEMA=resourceBundle.getString("SCHEMA");
            this.OUT_FILE=resourceBundle.getString("OUT_FILE");
        } catch (Exception mre) {
            mre.printStackTrace();
            throw new RuntimeException("read properties file failed");
        }
    }
}
