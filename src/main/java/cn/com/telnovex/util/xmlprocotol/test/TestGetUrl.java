/*
 * Manual check that fetches the URL for service "test.get.url" twice and logs each returned map
 * and its "url" entry so the two can be compared. The first fetch is a Guest client request
 * through LinkClient.executeService, and the second reads it directly through
 * AcceptServlet.readServiceURL.
 */
package cn.com.telnovex.util.xmlprocotol.test;

import cn.com.telnovex.linker.client.LinkClient;
import cn.com.telnovex.linker.server.servlet.AcceptServlet;

import java.util.Map;

import javax.servlet.ServletException;

import org.apache.log4j.Category;

public class TestGetUrl {
	private transient Category cat = Category.getInstance(getClass());


	public void test() throws Exception {
		try {

			String serviceid = "test.get.url";
			String data = null;
			String userid = "Guest";
			//模拟从客户端请求信息
			Map datavalues = LinkClient.executeService(userid, serviceid, data);
			//返回数据
			cat.debug(datavalues);
			String url = (String) datavalues.get("url");
			cat.debug("url=" + url);

			cat.debug("----------------------------------------");
			datavalues = AcceptServlet.readServiceURL(serviceid);
			cat.debug(datavalues);
			url = (String) datavalues.get("url");
			cat.debug("url=" + url);

		} catch (ServletException e) {
			// Only ServletException is caught here; any other exception propagates out of test and
			// main.
			e.printStackTrace();
		
		}
	}

	public static void main(String[] args) throws Exception {
		TestGetUrl test = new TestGetUrl();
		for (int i = 0; i < 1; i++) {
			test.test();
		}
	}
}
