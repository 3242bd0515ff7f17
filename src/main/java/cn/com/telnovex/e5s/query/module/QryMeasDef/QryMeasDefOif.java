/*
 * Adds no members to QueryModuleOif; types the measure-definition module.
 */
package cn.com.telnovex.e5s.query.module.QryMeasDef;

import cn.com.telnovex.e5s.query.module.QueryModuleOif;

public interface QryMeasDefOif extends QueryModuleOif
{
}
