/*
 * Types the SQL translation step as a query module, without adding members.
 */
package cn.com.telnovex.e5s.query.module.SQLTranslate;

import cn.com.telnovex.e5s.query.module.QueryModuleOif;

public interface SQLTranslateOif extends QueryModuleOif
{
   
}
