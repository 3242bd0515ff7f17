/*
 * Looks up the URL registered for a service id through AcceptServlet.readServiceURL and returns
 * the value stored under "url". Any exception from the lookup is printed and swallowed.
 */
package cn.com.telnovex.e5s.query.data.service;

import cn.com.telnovex.linker.server.servlet.AcceptServlet;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletException;

import org.apache.log4j.Category;

public class QueryUrlService {
	private transient  Category cat = Category.getInstance(this.getClass());
	public static final boolean LOCAL = true;
	public String getUrl(String serviceid,String userid,Map datavalue){

		Map datavalues =null;
		try {
			datavalues = AcceptServlet.readServiceURL(
					serviceid);
		} catch (ServletException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		String url;
		// A null map, as after a failed lookup, gives null, and a map without a "url" entry also
		// gives null.
		if(datavalues != null){

			cat.debug(datavalues);
			url = (String) datavalues.get("url");
			cat.debug("url="+url);
			return url;
		}
		return null;
	}
	
}
