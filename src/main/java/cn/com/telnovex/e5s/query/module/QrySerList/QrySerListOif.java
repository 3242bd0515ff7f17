/*
 * Adds no members to QueryModuleOif; types the service-list module.
 */
package cn.com.telnovex.e5s.query.module.QrySerList;

import cn.com.telnovex.e5s.query.module.QueryModuleOif;

public interface QrySerListOif extends QueryModuleOif
{
}
