/*
 * Shared string constants: configuration file names keyed by a client or server tag, log level
 * names, and the SQL used to insert a log row.
 */
package cn.com.telnovex.linker.util;

import java.util.HashMap;
import java.util.Map;

public class Constant {
	/**
	 * Mutable, unsynchronised map filled once by the static block when the class loads, mapping
	 * "client" and "server" to their properties file names.
	 */
	public static Map cfgFileMap = new HashMap();

	public static final String clientTag = "client";
	public static final String clientCfgFile = "LinkerConfig.properties";
	public static final String acceptServlet = "LinkServlet";

	public static final String serverTag = "server";
	public static final String serverCfgFile = "ServiceDSCofig.properties";
	public static final String dataSourceTag = "DataSource";
	public static final String INITIAL_CONTEXT_FACTORY_Tag = "INITIAL_CONTEXT_FACTORY";

	/**
	 * Binds four parameters in order: user ID, level, content, and a creation-time string that
	 * to_date parses as "YYYY-MM-DD HH24:MI:SS".
	 */
	public static final String log_sql_add = "insert into FR_LINK_LOG"
			+ "(userid,loglevel,content,createtime) values "
			+ "(?,?,?,to_date(?,'YYYY-MM-DD HH24:MI:SS'))";

	public static final String log_level_info = "info";
	public static final String log_level_debug = "debug";
	public static final String log_level_error = "error";

	static {
		cfgFileMap.put(clientTag, clientCfgFile);
		cfgFileMap.put(serverTag, serverCfgFile);
	}
}
