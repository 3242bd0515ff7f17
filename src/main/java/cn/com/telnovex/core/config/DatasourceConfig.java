/*
 * Describes one named data source, with its type and a default flag; connection settings are read
 * through getProperty using the key constants below.
 */
package cn.com.telnovex.core.config;

public interface DatasourceConfig 
{
	/**
	 * Property names for getProperty; for example, getProperty(JNDINAME) looks up the "JndiName"
	 * property.
	 */
	public static final String DRIVER = "Driver";
	public static final String CONNECTIONURL = "ConnectionURL";
	public static final String USERNAME = "Username";
	public static final String PASSWORD = "Password";
	public static final String JNDINAME = "JndiName";
	public static final String MAXCONN = "MaxConn";
	public static final String MINCONN = "MinConn";
	public static final String INITALSIZE = "InitialSize";
	public static final String MAXIDLE = "MaxIdle";
	public static final String MAXWAIT = "MaxWait";
	public static final String TRANSACTIONTIMEOUT = "TransactionTimeout";
	
    public String getName();
    public String getType();
    public boolean isDefault();
    public String getProperty(String prop);
}
