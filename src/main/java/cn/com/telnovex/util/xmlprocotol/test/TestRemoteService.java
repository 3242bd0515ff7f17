/*
 * For each service id, reads the request text through FileRead and sends it as user "Guest"
 * through LinkClient.executeService. The map's "XML" entry is then saved as that id's response
 * file. WEB_HOME is set before any request is sent.
 */
package cn.com.telnovex.util.xmlprocotol.test;

import cn.com.telnovex.linker.client.LinkClient;
import cn.com.telnovex.util.xmlprocotol.test.util.FileRead;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;

import org.apache.log4j.Category;

public class TestRemoteService {
	private transient Category cat = Category.getInstance(getClass());
	String[] serviceids={
			"PANSKY.QUERY.GETDATA"};
	public void test() throws FileNotFoundException, IOException {
		System.setProperty("WEB_HOME", "D:\\bea81\\user_projects\\domains\\mydomain\\");
		FileRead fileread=new FileRead();
		for(int i=0;i<serviceids.length;i++){
			try {
				cat.debug("---------------------------------------------");
				String serviceid =serviceids[i];
				String data=fileread.getData(serviceid);
				String userid = "Guest";
				 Map datavalues=LinkClient.executeService(userid,serviceid,data);

				 data=(String)datavalues.get("XML");
				// A missing "XML" entry arrives as null, and saveResponse writes it as an empty
				// file.
				fileread.saveResponse(serviceid,data);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void main(String[] args) throws FileNotFoundException, IOException {
		TestRemoteService test = new TestRemoteService();
		for (int i = 0; i < 1; i++) {
			test.test();
		}
	}
}
