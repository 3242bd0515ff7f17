package cn.com.telnovex.frame.busirealization.utility;

/**
 * the definition of JNDI
 */
public class JNDINames
{
	/**
	 * the data source of TX
	 */
	public static String DATASOURCE = "TransactionDBTX";

	/**
	 * command
	 */
	public static String COMMAND_BEAN = "Command";

	/**
	 * Message Queue Connection
	 */
	public static String QUEUE_FACTORY = "QueueFactory";

	/**
	 * Lookup names; each value must match the name bound in the naming service.
	 */
	public static String SESSION_SERVER = "SessionServer";

	public static String MESSAGE_SERVER = "MessageServer";

}
