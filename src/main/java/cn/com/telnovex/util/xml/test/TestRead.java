/*
 * Loads the "1999" manager instance, finds "FEELLING" with a null second argument and logs the
 * result, logging any exception's stack trace at error level.
 */
package cn.com.telnovex.util.xml.test;

import cn.com.telnovex.util.xml.XMLDataManager;
import cn.com.telnovex.util.xml.XmlDataObject;
import cn.com.telnovex.util.xml.debug.Debug;

public class TestRead
{
	public static void main(String[] args)
	{
		XMLDataManager dm=XMLDataManager.getInstance("1999");
		try
		{
			XmlDataObject data=dm.find("FEELLING",null);
			Debug.println(data);

		} catch(Exception ex)
		{
  		Debug.error(ex);
		}
	}
}
