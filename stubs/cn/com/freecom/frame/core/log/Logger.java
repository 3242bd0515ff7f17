/*
 * Stand-in for the freecom framework's Logger interface (outside code that no registry serves):
 * its implementation in this project (CatLoggerWrap) gives exactly the members of commons-logging's
 * Log, so it is that interface under the framework's name.
 */
package cn.com.freecom.frame.core.log;

import org.apache.commons.logging.Log;

public interface Logger extends Log {
}
