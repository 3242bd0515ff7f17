/*
 * Adds no members to QueryModuleOif; a type shared by the logging modules.
 */
package cn.com.telnovex.e5s.query.module.QryLog;

import cn.com.telnovex.e5s.query.module.QueryModuleOif;

public interface QryLogOif extends QueryModuleOif
{
}
