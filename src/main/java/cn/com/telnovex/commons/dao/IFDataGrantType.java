/*
 * Contract for grant types: isSuitGrant tests a token, and parseDataGrant builds the list.
 */
package cn.com.telnovex.commons.dao;

import java.util.ArrayList;

public interface IFDataGrantType {
    ArrayList parseDataGrant(Object pObj) throws Exception;

    boolean isSuitGrant(String grantType);
}
