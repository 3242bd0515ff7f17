/*
 * Picks a grant type by reflection and returns the list that type parses from a DataGrant. Each
 * class name in the list is instantiated with its no-argument constructor and tried in order, and
 * the first one that accepts the token SQL wins. If nothing matches, or the list is null,
 * DefaultDataGrantType handles the DataGrant.
 */
package cn.com.telnovex.commons.dao;

import cn.com.telnovex.commons.dao.util.DataGrant;

import java.util.ArrayList;

public class DataGrantTypeMgr {

    public DataGrantTypeMgr() {
    }

    /**
     * parseDataGrant:
     *
     * @param grantTokenSql String
     * @param pDataGrant DataGrant
     * @param pDataGrantTypeAL ArrayList
     * @return ArrayList
     */
    public ArrayList parseDataGrant(String grantTokenSql, DataGrant pDataGrant, ArrayList pDataGrantTypeAL) {
        try {
            for (int i = 0; pDataGrantTypeAL != null && i < pDataGrantTypeAL.size(); i++) {
                String dataGrantImplClass = (String) pDataGrantTypeAL.get(i);
                IFDataGrantType grantType = (IFDataGrantType) Class.forName(dataGrantImplClass).newInstance();
                if (grantType.isSuitGrant(grantTokenSql)) {
                    return grantType.parseDataGrant(pDataGrant);
                }
                // A token with neither '(' nor ')' also goes to the first type in the list that
                // accepts "SWJG_DM".
                if (grantTokenSql.indexOf("(") < 0 && grantTokenSql.indexOf(")") < 0 && grantType.isSuitGrant("SWJG_DM")) {
                    return grantType.parseDataGrant(pDataGrant);
                }
            }
            // fall back to the default grant type
            IFDataGrantType grantType = (IFDataGrantType) Class.forName("cn.com.telnovex.commons.dao.DefaultDataGrantType").newInstance();
            return grantType.parseDataGrant(pDataGrant);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including an unknown class or a failing parse, is printed and rethrown
            // as an unchecked exception.
            throw new RuntimeException("解析岗位权限失败");
        }
    }

}
