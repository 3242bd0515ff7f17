/*
 * Grant type that accepts any token containing "SWJG_DM" and returns a new list holding the
 * DataGrant's data group ids. Any other object, or a copy that fails, yields an empty list.
 */
package cn.com.telnovex.commons.dao;

import cn.com.telnovex.commons.dao.util.DataGrant;

import java.util.ArrayList;

public class DefaultDataGrantType implements IFDataGrantType
{
  private final static String tokenGrantType = "SWJG_DM";

  public DefaultDataGrantType()
  {
  }

  @Override
public ArrayList parseDataGrant(Object pObj) throws Exception {
 ArrayList results = new ArrayList();
 try {
  if (pObj instanceof DataGrant) {
   DataGrant tmpUser = (DataGrant) pObj;
   results = new ArrayList(tmpUser.getDataGroupids());
  }
 } catch (Exception ex) {
  ex.printStackTrace();
 }
 return results;
}

  @Override
public boolean isSuitGrant( String grantType )
  {
    if ( grantType.indexOf( tokenGrantType ) >= 0 )
    {
      return true;
    }
    return false;
  }

}
