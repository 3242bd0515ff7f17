/*
 * Runs the same request-file round trip as the remote test, but calls QueryDataService.process in
 * the same JVM instead of going through LinkClient. Each service id's request text from FileRead
 * is processed, and the resulting XmlServiceData payload is saved as that id's response file.
 */
package cn.com.telnovex.util.xmlprocotol.test;

import cn.com.telnovex.e5s.query.data.service.QueryDataService;
import cn.com.telnovex.util.xmlprocotol.XmlServiceData;
import cn.com.telnovex.util.xmlprocotol.test.util.FileRead;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.log4j.Category;

public class TestService {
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
				QueryDataService querydata = new QueryDataService();
				// The service id and the return service id are both set to the same id before
				// process is called.
				querydata.setServiceId(serviceid);
				querydata.setReturnServiceId(serviceid);

				 XmlServiceData sdata=querydata.process(data);

				 data=sdata.getData();
				fileread.saveResponse(serviceid,data);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				// Errors are logged per id, so the loop moves on to the next one.
				e.printStackTrace();
			}
		}
	}

	public static void main(String[] args) throws FileNotFoundException, IOException {
		TestService test = new TestService();
		for (int i = 0; i < 1; i++) {
			test.test();
		}
	}
}
